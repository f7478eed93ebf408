/*
 * Builds an Envelope with the URL as title, the code as message and an optional stack trace as
 * data, serializes it with Gson and only writes it to the log as a warning.
 */
package com.caldenex.component.datarequest.report;

import android.util.Log;

import com.caldenex.component.datarequest.report.model.Envelope;
import com.google.gson.Gson;

/**
 * Reports a failed reply: the request URL, the reply code and, where there is one, the exception,
 * written to the log as one JSON record.
 */
public final class ErrorReporter {

    public static void report(String url, String code) {
        report(url, code, null);
    }

    public static void report(String url, String code, Exception e) {
        // A new Gson is made on every call. Without an exception, data stays null, and Gson leaves
        // null fields out by default.
        Envelope<String> record = new Envelope<>();
        record.setTitle(url);
        record.setMessage(code);
        if (e != null) {
            record.setData(Log.getStackTraceString(e));
        }
        Log.w("NETWORK_TAG", "error report: " + new Gson().toJson(record));
    }
}
