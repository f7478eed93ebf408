/*
 * Collects the settings for one network request and turns them into a DataRequestWrapper. The
 * constructor takes the three required values: method, host URL and callback. The chained setters
 * fill in the optional ones. The fields are package-private so that the DataRequestWrapper
 * constructor can read them straight from the builder. The maps and arrays are stored as given,
 * not copied.
 */
package com.caldenex.component.datarequest.neworkWrapper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import android.graphics.Bitmap;

public class RequestBuilder {

    /**
     * Fields left unset stay null, or false for flag, and DataRequestWrapper receives them that
     * way.
     */
    DataRequestWrapper.DataRequestMethod method;
    String url;
    String path;
    ResponseCallback listener;
    Map<String, String> params;
    Map<String, String> postParams;
    Object tag;
    Map<String, String> headers;
    Map<String, File> files;
    Map<String, Bitmap> bitmaps;

    boolean flag;
    byte[] bytes;
    /**
     * When set, ResponseHandler uses Gson to parse the raw response into this type. Otherwise the
     * callback gets the raw string.
     */
    Type type;
    Object body;

    public RequestBuilder(DataRequestWrapper.DataRequestMethod method, String url, ResponseCallback listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    /**
     * Each call creates a new wrapper from the builder's current fields, so one builder can
     * produce several requests.
     */
    public DataRequestWrapper build() {
        return new DataRequestWrapper(this);
    }

    /**
     * The path under the host that the constructor received.
     */
    public RequestBuilder setUrl(String path) {
        this.path = path;
        return this;
    }

    /**
     * The form body of a POST request.
     */
    public RequestBuilder setPostParams(Map<String, String> postParams) {
        this.postParams = postParams;
        return this;
    }

    /**
     * Only String tags reach the ApiResponse. Tags of any other type are ignored by both
     * listeners.
     */
    public RequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder setFiles(Map<String, File> files) {
        this.files = files;
        return this;
    }

    public RequestBuilder setBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public RequestBuilder setType(Type type) {
        this.type = type;
        return this;
    }

    public RequestBuilder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public RequestBuilder setBody(Object body) {
        this.body = body;
        return this;
    }
}
