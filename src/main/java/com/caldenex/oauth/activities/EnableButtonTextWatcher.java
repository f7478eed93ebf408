/*
 * Sets a submit control enabled or dimmed after any change to the watched text. With a third
 * input, it needs a mobile number first, a non-empty second value and a third value of 6 to 15
 * characters. Without one, the first two only need to be non-empty. A failing check sets alpha 0.2
 * and makes the layout unclickable; a passing one restores alpha 1 and clickability.
 */
package com.caldenex.oauth.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.util.Validator;

/**
 * 使按钮有效话
 *
 */
final class EnableButtonTextWatcher implements TextWatcher {
    final EditText       firstInput;
    final EditText       secondInput;
    /**
     * May be null; null selects the two-field rule in afterTextChanged.
     */
    final EditText       thirdInput;
    final TextView       submitButton;
    final RelativeLayout submitLayout;

    EnableButtonTextWatcher(EditText firstInput, EditText secondInput, EditText thirdInput,
                                   TextView submitButton, RelativeLayout submitRl) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.submitButton = submitButton;
        this.submitLayout = submitRl;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The Editable argument is ignored and every field is re-read and trimmed, so the same watcher
     * gives the same answer whichever field changed.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String firstString = firstInput.getText().toString().trim();
        String secondString = secondInput.getText().toString().trim();
        if (thirdInput != null) {
            String thirdString = thirdInput.getText().toString().trim();
            if (!Validator.isMobileNumber(firstString) ||
                        TextUtils.isEmpty(secondString) || TextUtils.isEmpty(thirdString) ||
                        thirdString.length() < 6 || thirdString.length() > 15) {
                submitButton.setAlpha(0.2f);
                submitLayout.setClickable(false);
            } else {
                submitButton.setAlpha(1);
                submitLayout.setClickable(true);
            }
        } else {
            if (TextUtils.isEmpty(firstString) || TextUtils.isEmpty(secondString)) {
                submitButton.setAlpha(0.2f);
                submitLayout.setClickable(false);
            } else {
                submitButton.setAlpha(1);
                submitLayout.setClickable(true);
            }
        }
    }
}
