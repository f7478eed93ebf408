/*
 * Collects a request's form as a HashMap whose chained puts return the same object, so one
 * expression builds the whole form.
 */
package com.caldenex.oauth.service.network;

import com.caldenex.oauth.app.UserSession;

import java.util.HashMap;

/**
 * The parameters of one request, built by chained calls.
 */
public class ApiParams extends HashMap<String, String> {

    /**
     * The api version, and the signed-in user's token.
     */
    public ApiParams with(String version) {
        withNoToken(version);
        put("token", UserSession.getInstance().getToken());
        return this;
    }

    public ApiParams withNoToken(String version) {
        put("version", version);
        return this;
    }

    /**
     * A later call with the same key replaces the earlier value.
     */
    public ApiParams with(String key, String value) {
        put(key, value);
        return this;
    }
}
