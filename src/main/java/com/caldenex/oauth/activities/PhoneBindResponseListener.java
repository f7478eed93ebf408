/*
 * Handles the reply to a send-code request on BindingPhoneActivity. When handleResultCode returns
 * true, the data goes to onSendCodeSuccess. A non-null reply with isSuccess false passes its code
 * as a string to onSendCodeError, and any other reply is ignored.
 */
package com.caldenex.oauth.activities;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.request.RequestHelper;

/**
* 获取验证码请求结果回调
*/
public class PhoneBindResponseListener implements ResponseCallback {
    final BindingPhoneActivity activity;

    public PhoneBindResponseListener(BindingPhoneActivity bindingPhoneActivity) {
        this.activity = bindingPhoneActivity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (RequestHelper.handleResultCode(activity, response, false) && response != null) {
            activity.onSendCodeSuccess(response.getData());
        } else if (response != null && !response.isSuccess()) {
            activity.onSendCodeError("" + response.getCode());
        }
    }
}
