/*
 * Turns a RequestBuilder into a Volley request and adds it to the shared queue inside the
 * constructor, so creating the object sends it. The URL comes from the builder's url, path and
 * params. The body is raw bytes, a multipart form when files are set, or url-encoded post params.
 * Volley asks WrappedRequest for headers and body, then hands the decoded text to ResponseHandler
 * and errors to ErrorResponseHandler; both hold this wrapper.
 */
package com.caldenex.component.datarequest.neworkWrapper;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caldenex.component.datarequest.core.RuntimeFlags;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

/**
 * One request of the app: building it from a {@link RequestBuilder} sends it through the app's
 * request queue. The reply reaches the builder's listener through {@link ResponseHandler} or
 * {@link ErrorResponseHandler}.
 */
public class DataRequestWrapper {

    public enum DataRequestMethod {
        GET, POST
    }

    /**
     * Given to Volley through setTag, so RuntimeFlags.cancel with the same object drops this
     * request.
     */
    Object tag;
    ResponseCallback listener;
    Request volleyRequest;
    Type type;

    public DataRequestWrapper(RequestBuilder builder) {
        // These fields are copied before WrappedRequest is built, because it hands this wrapper to
        // both handlers.
        tag = builder.tag;
        listener = builder.listener;
        type = builder.type;
        volleyRequest = new WrappedRequest(builder, this);
        volleyRequest.setTag(tag);
        RuntimeFlags.getRequestQueue().add(volleyRequest);
    }

    /**
     * The host and the path joined by exactly one "/", then the parameters as the query string.
     */
    static String buildUrl(String host, String path, Map<String, String> params) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        if (path != null && !path.isEmpty()) {
            boolean hostSlash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean pathSlash = path.startsWith("/");
            if (hostSlash && pathSlash) {
                url.setLength(url.length() - 1);
            } else if (!hostSlash && !pathSlash && url.length() > 0) {
                url.append('/');
            }
            url.append(path);
        }
        if (params != null && !params.isEmpty()) {
            char last = url.charAt(url.length() - 1);
            if (url.indexOf("?") < 0) {
                url.append('?');
            } else if (last != '?' && last != '&') {
                url.append('&');
            }
            url.append(encode(params));
        }
        return url.toString();
    }

    /**
     * Percent-encodes each key and value with Uri.encode and joins the key=value pairs with &, in
     * the map's iteration order. A null value becomes key= with nothing after it. The form body
     * uses this too.
     */
    public static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(entry.getKey())).append('=')
                    .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return query.toString();
    }

    static class WrappedRequest extends Request<String> {

        private final RequestBuilder builder;
        private final ResponseHandler responseHandler;
        /**
         * Each request gets a fresh random boundary: four dashes followed by 32 hex digits, with
         * the UUID's dashes removed.
         */
        private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

        WrappedRequest(RequestBuilder builder, DataRequestWrapper wrapper) {
            // Only POST maps to POST; GET and a null method both become GET.
            super(builder.method == DataRequestMethod.POST ? Method.POST : Method.GET,
                    buildUrl(builder.url, builder.path, builder.params), new ErrorResponseHandler(wrapper));
            this.builder = builder;
            this.responseHandler = new ResponseHandler(wrapper);
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // The builder's map replaces the default headers rather than adding to them.
            return builder.headers != null ? builder.headers : super.getHeaders();
        }

        @Override
        public String getBodyContentType() {
            if (builder.files != null) {
                return "multipart/form-data; boundary=" + boundary;
            }
            return super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            // Priority is raw bytes, then multipart, then form params; null means the request has
            // no body.
            if (builder.bytes != null) {
                return builder.bytes;
            }
            if (builder.files != null) {
                return multipartBody();
            }
            if (builder.postParams != null) {
                return bytes(encode(builder.postParams));
            }
            return null;
        }

        private byte[] multipartBody() {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Text fields come first, each as its own part with name and value written
                // unescaped, then one part per file, then the closing boundary with two trailing
                // dashes.
                if (builder.postParams != null) {
                    for (Map.Entry<String, String> entry : builder.postParams.entrySet()) {
                        out.write(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                                + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n"));
                    }
                }
                for (Map.Entry<String, File> entry : builder.files.entrySet()) {
                    File file = entry.getValue();
                    out.write(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + entry.getKey() + "\"; filename=\"" + file.getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
                    // Each file is read whole into memory.
                    out.write(Files.readAllBytes(file.toPath()));
                    out.write(bytes("\r\n"));
                }
                out.write(bytes("--" + boundary + "--\r\n"));
                return out.toByteArray();
            } catch (IOException e) {
                // A read failure becomes an unchecked exception thrown out of getBody.
                throw new IllegalStateException(e);
            }
        }

        private static byte[] bytes(String text) {
            try {
                return text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String text;
            try {
                // The charset comes from the reply's Content-Type header, with UTF-8 when none is
                // given. An unknown charset name falls back to the platform default below.
                text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                text = new String(response.data);
            }
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            // Volley calls this on its delivery thread, the main thread by default, and only for
            // requests that were not cancelled.
            responseHandler.onResponse(response);
        }
    }
}
