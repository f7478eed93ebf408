/*
 * Stand-in for xUtils 2's HttpHandler (see HttpUtils): runs one download and can cancel it.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {

    private final String url;
    private final File target;
    private final boolean autoResume;
    private final RequestCallBack<T> callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public HttpHandler(String url, File target, boolean autoResume, RequestCallBack<T> callBack) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.callBack = callBack;
    }

    /**
     * Stops the download; the callback hears nothing more.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        try {
            long have = autoResume && target.isFile() ? target.length() : 0;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int status = connection.getResponseCode();
            if (status == 416 || status >= 400) {
                fail(new HttpException(status), connection.getResponseMessage());
                return;
            }
            boolean append = status == 206;
            long start = append ? have : 0;
            long total = start + connection.getContentLengthLong();
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                long current = start;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    // Posts onLoading after every buffer read, whereas xUtils 2 posts it at most
                    // once per the callback's rate, which is a second by default.
                    progress(total, current);
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(new ResponseInfo<T>((T) target));
                }
            });
        } catch (IOException e) {
            fail(new HttpException(0), e.getMessage());
        }
    }

    private void progress(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private void fail(final HttpException error, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void post(final Runnable step) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    step.run();
                }
            }
        });
    }
}
