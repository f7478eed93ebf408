/*
 * Checks the account field when it loses focus and shows a toast if its content is all digits but
 * fails Validator.isMobileNumber.
 */
package com.caldenex.oauth.activities;

import android.text.TextUtils;
import android.view.View;

import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.util.Validator;

/**
 * 手机号焦点变化监听
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    PhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Empty or non-digit content is skipped, so a non-numeric username in this field is not
        // flagged; nothing runs while the field has focus.
        if (!hasFocus && !TextUtils.isEmpty(activity.userInputWidget.getContent())
                && Validator.isDigits(activity.userInputWidget.getContent())) {
            if (!Validator.isMobileNumber(activity.userInputWidget.getContent())) {
                activity.showToastRes(StringResources.toast_right_phone);
            }
        }
    }
}
