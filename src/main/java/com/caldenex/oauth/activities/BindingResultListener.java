/*
 * Handles the reply to a phone-binding request from BindingPhoneActivity, reading the activity's
 * pwdVerified and phone fields. If RequestHelper.handleResultCode returns true, the data goes to
 * onBindSuccess and one of two follow-ups runs before the activity finishes. Either the session is
 * cleared and the change-binding success page opens, or a one-time complete-info page may open. A
 * non-null reply with isSuccess false sends its code to onBindError instead.
 */
package com.caldenex.oauth.activities;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.util.SharedPrefs;

/**
 * 绑定请求结果监听器
 */
public class BindingResultListener implements ResponseCallback {
    final BindingPhoneActivity activity;

    public BindingResultListener(BindingPhoneActivity bindingPhoneActivity) {
        this.activity = bindingPhoneActivity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (RequestHelper.handleResultCode(activity, response, false) && response != null) {
            activity.onBindSuccess(response.getData());

            // With pwdVerified set, SettingsActivity is closed and both the session and its login
            // file are cleared before the success page opens with the activity's phone.
            if (activity.pwdVerified) {
                activity.closeActivityOfClass(SettingsActivity.class);
                UserSession.getInstance().clear();
                UserSession.getInstance().deleteLoginFile();
                String phone = activity.phone;
                ChangeBindingSuccessActivity.start(activity, phone);
            } else {
                String userId = UserSession.getInstance().getUserId();
                // The key is the user id plus "_complete_info", so each user gets the prompt at
                // most once; the flag is stored before the page is started.
                boolean hasShown = (Boolean) SharedPrefs.getValue(userId + "_complete_info", false);
                if (!hasShown) {
                    SharedPrefs.putValue(userId + "_complete_info", true);
                    // 显示完善信息界面
                    int status = UserSession.getInstance().getProfileStatus();
                    // A profile status of -1 skips the page, yet the flag above is already set, so
                    // it will not be offered again.
                    if (status != -1) {
                        CompleteInfoActivity.start(activity, "login", status);
                    }
                }

            }

            activity.finish();
        } else if (response != null && !response.isSuccess()) {
            activity.onBindError(response.getCode());
        }
    }
}
