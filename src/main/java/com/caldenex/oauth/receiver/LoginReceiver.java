/*
 * Forwards matching login broadcasts to the one listener set by setListener.
 */
package com.caldenex.oauth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the login broadcast (action "com.caldenex.oauth.receiver.LoginReceiver", login_tag 1) that
 * the login screen sends, and tells its listener.
 */
public class LoginReceiver extends BroadcastReceiver {

    private LoginListener listener;

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0 and is ignored, as is any broadcast arriving before a
        // listener is set.
        if (listener != null && intent.getIntExtra("login_tag", 0) == 1) {
            listener.onLogin();
        }
    }
}
