/*
 * Maps each BridgeFacade handler call onto a MobileAgent statistics call. openPage records an
 * event. showPage and notifyPage, which BaseActivity sends on resume and pause, go to onResume2
 * and onPause2. trackEvent and reportEvent go to onPageStart2 and onPageEnd2.
 */
package com.caldenex.mobilehospital.base;

import android.content.Context;

import com.caldenex.oauth.bridge.BridgeHandler;
import com.caldenex.sdk.stats.MobileAgent;

final class StatsListener implements BridgeHandler {


    @Override
    public void openPage(Context context, String pageName) {
        MobileAgent.onEvent2(context, pageName);
    }

    @Override
    public void showPage(Context context, String pageName) {
        // The application context is passed here rather than the caller's context.
        MobileAgent.onResume2(context.getApplicationContext(), pageName);
    }

    @Override
    public void notifyPage(Context context, String pageName) {
        MobileAgent.onPause2(pageName);
    }

    @Override
    public void initialize(Context context) {
        // Empty strings are passed with the context.
        MobileAgent.getUserInfo("", "", context);
    }


    @Override
    public void trackEvent(String value) {
        MobileAgent.onPageStart2(value);
    }

    @Override
    public void reportEvent(String value) {
        MobileAgent.onPageEnd2(value);
    }
}
