/*
 * Volley success listener for one DataRequestWrapper. It parses the raw response as JSON, fills an
 * ApiResponse with the "code", "msg" and optional "total" values, and sets the payload, either
 * parsed by Gson into the request's type or as the raw string. Any parse failure becomes a
 * negative code. The finally block then reports non-10000 codes through ErrorReporter and passes
 * the response to the callback.
 */
package com.caldenex.component.datarequest.neworkWrapper;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caldenex.component.datarequest.base.ResultBody;
import com.caldenex.component.datarequest.core.RuntimeFlags;
import com.caldenex.component.datarequest.json.JsonUtils;
import com.caldenex.component.datarequest.report.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler implements Response.Listener {

    final DataRequestWrapper request;

    public ResponseHandler(DataRequestWrapper request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object o) {
        Log.d("NETWORK_TAG", "url response: " + o.toString());
        ApiResponse<Object> response = new ApiResponse<>();
        if (this.request.tag instanceof String) {
            response.setTag((String) this.request.tag);
        }
        // This early data is kept only if the later steps throw. A successful parse overwrites it.
        if (o instanceof ResultBody) {
            response.setData(((ResultBody) o).data);
        }
        try {
            JSONObject jo = JsonUtils.toJsonObject(o.toString());
            // Returning here still runs the finally block, so the callback receives code -1 and a
            // null message.
            if (jo == null) {
                return;
            }
            // getInt and getString throw JSONException when the key is missing, which leads to the
            // catch that sets code -1.
            int code = jo.getInt("code");
            String msg = jo.getString("msg");
            if (jo.has("total")) {
                response.setTotal(jo.getInt("total"));
            }
            response.setCode(code);
            if (TextUtils.isEmpty(msg)) {
                response.setMsg("HAS_NO_MSG");
            } else {
                response.setMsg(msg);
            }
            // A String tag on the Volley request replaces the builder's tag that was set earlier.
            if (this.request.volleyRequest.getTag() instanceof String) {
                response.setTag(this.request.volleyRequest.getTag().toString());
            }
            if (this.request.type != null) {
                Gson gson = new Gson();
                // Gson parses the entire response text, not only its data field. A mismatch with
                // the type throws JsonSyntaxException, which gives code -2.
                Object obj = gson.fromJson(o.toString(), this.request.type);
                response.setData(obj);
            } else {
                response.setData(o.toString());
            }

        } catch (JSONException e) {
            response.setCode(-1);
            response.setMsg("CATCH_A_EXCEPTION");
        } catch (JsonSyntaxException ce) {
            response.setCode(-2);
            response.setMsg("CATCH_A_EXCEPTION");
        } catch (Exception e) {
            response.setCode(-1);
            response.setMsg("CATCH_A_EXCEPTION");
        } finally {
            Log.d("NETWORK_TAG", String.format("response builder : code = %d, msg = %s", response.getCode(), response.getMsg()));
            // Because success stays false here, every code other than 10000 is reported, including
            // -1 and -2 from the catches.
            if (!response.isSuccess() && response.getCode() != 10000) {
                ErrorReporter.report(this.request.volleyRequest.getUrl(), response.getCode() + "");
            }
            if (this.request.listener != null) {
                // In debug builds, exceptions thrown by the callback propagate so they surface. In
                // other builds they are caught and reported along with the URL and code.
                if (RuntimeFlags.isDebug()) {
                    this.request.listener.onResponse(response);
                } else {
                    try {
                        this.request.listener.onResponse(response);
                    } catch (Exception e) {
                        ErrorReporter.report(this.request.volleyRequest.getUrl(), response.getCode() + "", e);
                    }
                }
            }
        }
    }
}
