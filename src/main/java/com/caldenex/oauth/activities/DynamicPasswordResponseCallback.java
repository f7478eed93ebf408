/*
 * Handles the reply to a request for a dynamic password. On success it shows a confirmation toast.
 * On failure it cancels and resets the activity's countdown timer, then reports the cause by
 * result code. Code 31004 opens a one-button dialog that uses DynamicPasswordDialogListener, and a
 * null reply is ignored.
 */
package com.caldenex.oauth.activities;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.StringResources;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.util.DialogUtils;

/**
 * 动态密码获取回调处理器
 */
public class DynamicPasswordResponseCallback implements ResponseCallback {

    final LoginActivity activity;

    public DynamicPasswordResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(activity, response, false)) {
                // 获取动态密码成功
                activity.showToast("获取动态密码成功");
            } else {
                // 获取动态密码失败
                if (activity.countDownTimer != null) {
                    // The timer is cancelled and reset only on failure, so a successful request
                    // leaves the countdown running.
                    activity.countDownTimer.cancel();
                    activity.countDownTimer.reset();
                }
                int errorCode = response.getCode();
                if (errorCode == 31004) {
                    // 获取次数过多
                    DialogUtils.showOnlySureDialog(activity,
                            StringResources.dynamic_password_too_much_title,
                            StringResources.dynamic_password_hint,
                            "好的",
                            true,
                            new DynamicPasswordDialogListener(this));
                } else if (errorCode == 32005) {
                    // Codes 32005 and 30000 each map to a fixed message; any other failure code
                    // falls through to the generic toast.
                    activity.showToast("图形验证码输入错误");
                } else if (errorCode == 30000) {
                    activity.showToast("该IP当天发送超过最大数量");
                } else {
                    activity.showToast("获取动态密码失败");
                }
            }
        }
    }
}
