/*
 * Title-bar click handler for LoginActivity: left and right clicks are consumed by returning true,
 * while title and right-icon clicks return false.
 */
package com.caldenex.oauth.activities;

import android.text.TextUtils;

import com.caldenex.oauth.widget.titlebar.TitleBarListener;

/**
 * 登录标题栏点击监听
 */
class LoginTitleBarListener implements TitleBarListener {

    final LoginActivity activity;

    LoginTitleBarListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLeftClick() {
        // With a non-empty url, the left click only sends the login broadcast and the activity
        // stays open. Without one it finishes, and it also broadcasts when navigatorTag is exactly
        // "TOKEN".
        if (!TextUtils.isEmpty(activity.url)) {
            activity.sendLoginBroadcast();
        } else {
            activity.finish();
            if ("TOKEN".equals(activity.navigatorTag)) {
                activity.sendLoginBroadcast();
            }
        }
        return true;
    }

    @Override
    public boolean onTitleClick() {
        return false;
    }

    @Override
    public boolean onRightIconClick() {
        return false;
    }

    @Override
    public boolean onRightClick() {
        activity.gotoRegister();
        return true;
    }
}
