/*
 * Holds the network layer's global state: a constant debug flag, so isDebug always returns false,
 * and one lazily built Volley queue that every request shares. Because the queue is shared, a tag
 * given when a request is sent can later be cancelled here.
 */
package com.caldenex.component.datarequest.core;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * The network core's run-time state: the debug flag and the one request queue of the app.
 */
public final class RuntimeFlags {

    private static final boolean debug = false;
    private static RequestQueue requestQueue;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Synchronized so that two first callers cannot build two queues. The queue uses NoCache and
     * HttpURLConnection and is started at once, so added requests run with no further call.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * Cancels the queued and running requests that carry this tag; their listeners are not called.
     */
    public static void cancel(Object tag) {
        // Volley's cancelAll throws on a null tag, so null is treated as a no-op.
        if (tag != null) {
            getRequestQueue().cancelAll(tag);
        }
    }
}
