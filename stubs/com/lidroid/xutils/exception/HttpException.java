/*
 * Stand-in for xUtils 2's HttpException (see HttpUtils): a failed request and its HTTP status.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode) {
        super("HTTP " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
