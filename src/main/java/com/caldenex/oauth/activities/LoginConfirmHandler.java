/*
 * Two-button dialog callback for LoginActivity: confirm opens registration, and cancel sends the
 * login broadcast before finishing the activity.
 */
package com.caldenex.oauth.activities;

import com.caldenex.oauth.util.DualButtonCallback;

/**
 * 登录确认对话框回调
 */
class LoginConfirmHandler implements DualButtonCallback {

    final LoginActivity activity;

    LoginConfirmHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 跳转到注册页面
        activity.gotoRegister();
    }

    @Override
    public void onCancel() {
        // 发送登录广播并关闭页面
        activity.sendLoginBroadcast();
        activity.finish();
    }
}
