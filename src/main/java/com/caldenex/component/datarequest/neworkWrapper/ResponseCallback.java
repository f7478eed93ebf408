package com.caldenex.component.datarequest.neworkWrapper;

/**
 * 请求回调的处理类型
 * <p/>
 */
public interface ResponseCallback {


    /**
     * 请求回调接口<br/>
     *
     * @param response 请求返回的数据
     */
    void onResponse(ApiResponse response);

}
