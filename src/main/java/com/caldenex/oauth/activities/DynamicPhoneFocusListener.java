/*
 * Checks the dynamic-password phone field of LoginActivity when it loses focus and shows a toast
 * for a non-empty value that is not a mobile number.
 */
package com.caldenex.oauth.activities;

import android.text.TextUtils;
import android.view.View;

import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.util.Validator;

/**
 * 动态密码手机号焦点变化监听
 */
class DynamicPhoneFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    DynamicPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Unlike the account field, any non-empty input is checked here, so letters also trigger
        // the phone-number toast.
        if (!hasFocus && !TextUtils.isEmpty(activity.dynamicUserInputWidget.getContent())) {
            // Gaining focus or leaving the field empty shows nothing; e.g. "abc" on leaving shows
            // the toast.
            if (!Validator.isMobileNumber(activity.dynamicUserInputWidget.getContent())) {
                activity.showToastRes(StringResources.toast_right_phone);
            }
        }
    }
}
