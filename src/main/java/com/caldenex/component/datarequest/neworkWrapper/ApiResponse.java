/*
 * Plain result object that both Volley listeners fill in and pass to a ResponseCallback. It
 * carries the server code, message, typed payload, tag and item total.
 */
package com.caldenex.component.datarequest.neworkWrapper;

public class ApiResponse<T> {

    /**
     * Starts at -1, so a response whose code was never parsed reads the same as a network or parse
     * failure.
     */
    private int code = -1;
    private String msg;
    private T data;
    private String tag;
    private int total; // 总数量
    /**
     * Nothing in the response handlers sets this to true, so callers should judge results by code
     * rather than by this flag.
     */
    private boolean success = false;
    private boolean handled = false;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
