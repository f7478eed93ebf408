/*
 * Confirm handler for the logout dialog on SettingsActivity. It re-initialises BridgeFacade,
 * clears UserSession, removes the cached "TOKEN" entry and the login file, then closes the page;
 * cancel does nothing.
 */
package com.caldenex.oauth.activities;

import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.util.CacheUtils;
import com.caldenex.oauth.util.DualButtonCallback;

/**
 * 登出回调
 */
class LogoutCallback implements DualButtonCallback {

    final SettingsActivity activity;

    LogoutCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        BridgeFacade.initialize(activity);
        UserSession.getInstance().clear();
        CacheUtils.remove(activity, "TOKEN");

        UserSession.getInstance().deleteLoginFile();
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
