/*
 * Contract that BridgeFacade forwards to: three page methods taking a Context and URL, two event
 * methods taking a name, and one initializer.
 */
package com.caldenex.oauth.bridge;

import android.content.Context;

/**
 * 桥接处理器接口
 */
public interface BridgeHandler {

    void openPage(Context context, String url);

    void showPage(Context context, String url);

    void notifyPage(Context context, String url);

    void trackEvent(String eventName);

    void reportEvent(String eventName);

    void initialize(Context context);
}
