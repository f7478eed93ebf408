/*
 * Runs a code-request button from a CountDownTimer: each tick disables the button and shows the
 * whole seconds left, and finish or an explicit reset enables it again.
 */
package com.caldenex.oauth.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button, which can't be pressed meanwhile, and gives the button its
 * text back at the end or on reset.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence buttonText;
    /**
     * The screen that counts: "dynamic_login" for the SMS login, null for the others.
     */
    private final String type;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView button, String type) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The text is captured once, so reset can bring it back after the ticks have overwritten
        // it.
        this.buttonText = button.getText();
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        reset();
    }

    public void reset() {
        button.setEnabled(true);
        button.setText(buttonText);
    }
}
