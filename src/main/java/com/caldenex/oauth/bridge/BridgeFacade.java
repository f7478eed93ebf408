/*
 * Static entry point that forwards page, event and initialization calls to a single BridgeHandler
 * registered with setHandler. Until a handler is set, or after it is set to null, every call is
 * silently dropped. So setHandler has to run before initialize or any other call that must take
 * effect.
 */
package com.caldenex.oauth.bridge;

import android.content.Context;

/**
 * 统一桥接门面
 * 提供各种桥接功能的入口
 */
public final class BridgeFacade {

    private static BridgeHandler handler;

    public static void setHandler(BridgeHandler h) {
        handler = h;
    }

    public static void openPage(Context context, String url) {
        if (handler != null) {
            handler.openPage(context, url);
        }
    }

    public static void showPage(Context context, String url) {
        if (handler != null) {
            handler.showPage(context, url);
        }
    }

    public static void notifyPage(Context context, String url) {
        if (handler != null) {
            handler.notifyPage(context, url);
        }
    }

    public static void trackEvent(String eventName) {
        if (handler != null) {
            handler.trackEvent(eventName);
        }
    }

    public static void reportEvent(String eventName) {
        if (handler != null) {
            handler.reportEvent(eventName);
        }
    }

    public static void initialize(Context context) {
        if (handler != null) {
            handler.initialize(context);
        }
    }
}
