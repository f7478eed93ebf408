/*
 * Stand-in for xUtils 2's HttpUtils (not served by any registry): a small working replacement,
 * written from this app's callers, that really downloads a file over HTTP, resuming by Range.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {

    /**
     * Downloads url into target in the background; the callback hears of progress, success and
     * failure on the main thread. With autoResume an existing part of the file is kept and only
     * the rest is asked for; a file that is already whole fails with code 416.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        // autoRename is ignored, whereas xUtils 2 renames the saved file after the file name in
        // the response headers.
        HttpHandler<File> handler = new HttpHandler<>(url, new File(target), autoResume, callBack);
        new Thread(handler, "download").start();
        return handler;
    }
}
