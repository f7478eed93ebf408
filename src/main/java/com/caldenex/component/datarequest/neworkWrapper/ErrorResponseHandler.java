/*
 * Volley error listener for one DataRequestWrapper. It turns every failure into an ApiResponse
 * with code -1 and message "network error", reports the URL and code through ErrorReporter, and
 * then hands the response to the request's callback. The success path goes through ResponseHandler
 * instead.
 */
package com.caldenex.component.datarequest.neworkWrapper;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldenex.component.datarequest.report.ErrorReporter;

public class ErrorResponseHandler implements Response.ErrorListener {

    final DataRequestWrapper request;

    public ErrorResponseHandler(DataRequestWrapper request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.d("NETWORK_TAG", "url response error: " + volleyError.toString());
        // The tag is copied only when it is a String, because ApiResponse stores tags as text.
        ApiResponse<Object> response = new ApiResponse<>();
        response.setCode(-1);
        response.setMsg("network error");
        if (request.tag instanceof String) {
            response.setTag((String) request.tag);
        }
        // This reads volleyRequest before the callback runs, so the wrapper must already hold its
        // Volley request.
        ErrorReporter.report(request.volleyRequest.getUrl(), response.getCode() + "");
        if (request.listener != null) {
            request.listener.onResponse(response);
        }
    }
}
