/*
 * Called by LoginReceiver when a broadcast with login_tag 1 arrives.
 */
package com.caldenex.oauth.receiver;

public interface LoginListener {

    void onLogin();
}
