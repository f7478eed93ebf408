/*
 * Confirm handler for the password dialog on BindingPhoneActivity. It reads the input field inside
 * the activity's inputDialog. If the text is more than whitespace, it starts loading, sends a
 * password check whose reply goes to the activity and closes the dialog. Otherwise it shows a
 * toast and leaves the dialog open.
 */
package com.caldenex.oauth.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.oauth.util.DualButtonCallback;

/**
 * 验证密码弹出框的确定按钮监听器
 */
class ConfirmPasswordCallback implements DualButtonCallback {
    final BindingPhoneActivity activity;

    ConfirmPasswordCallback(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        EditText inputText = (EditText) activity.inputDialog.findViewById(ViewIds.input);
        String inputPwd = inputText.getText().toString();
        // Only the emptiness test trims; the password is sent as typed, so " abc " is checked with
        // its spaces.
        if (!TextUtils.isEmpty(inputPwd.trim())) {
            activity.startLoading();
            OauthApi.checkPassword(inputPwd, activity, DatabaseRequestType.CheckUserPwd);
            activity.inputDialog.dismiss();
        } else {
            activity.showToastRes(StringResources.input_empty_check_pwd);
        }
    }

    @Override
    public void onCancel() {
    }
}
