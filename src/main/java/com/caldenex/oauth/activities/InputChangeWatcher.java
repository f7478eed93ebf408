/*
 * Enables the bind screen's send-code button while the watched field has text; only
 * afterTextChanged acts.
 */
package com.caldenex.oauth.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入监听：有输入时"获取验证码"可点，为空时变暗不可点
 */
class InputChangeWatcher implements TextWatcher {

    final BindingPhoneActivity activity;

    InputChangeWatcher(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed first, so spaces alone count as empty: the button goes to 0.2 alpha and stops
        // taking clicks.
        boolean filled = s.toString().trim().length() > 0;
        activity.sendCodeButton.setAlpha(filled ? 1f : 0.2f);
        activity.sendCodeButton.setClickable(filled);
    }
}
