/*
 * Handles the reply to a verification-code send on RegisterActivity. When handleResultCode returns
 * true, the sms_send_ok text is shown. A reply with isSuccess false instead cancels and resets the
 * activity's countdown timer and shows the message getErrorMessage maps from the reply code.
 */
package com.caldenex.oauth.activities;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.StringResources;
import com.caldenex.mobilehospital.request.RequestHelper;

/**
 * SMS send callback.
 */
class RegisterSmsCodeCallback implements ResponseCallback {

    final RegisterActivity activity;

    RegisterSmsCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(activity, response, false)) {
                activity.showToast(activity.getResources().getString(StringResources.sms_send_ok));
            } else {
                // A reply rejected by handleResultCode while isSuccess is true changes nothing: no
                // toast and no timer reset.
                if (!response.isSuccess()) {
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.cancel();
                        activity.countDownTimer.reset();
                    }
                    String errorMessage = activity.getErrorMessage(String.valueOf(response
                                                                                   .getCode()));
                    activity.showToast(errorMessage);
                }
            }
        }
    }
}
