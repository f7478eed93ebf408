/*
 * Stand-in for xUtils 2's ResponseInfo (see HttpUtils): what a finished request gives back.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /**
     * Holds only the result, whereas xUtils 2's ResponseInfo also gives the status code and
     * headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
