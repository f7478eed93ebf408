/*
 * A countdown whose ticks do nothing; only onFinish acts, opening MainActivity on the MAIN tab and
 * then finishing the WelcomeActivity it was given.
 */
package com.caldenex.mobilehospital;

import android.os.CountDownTimer;

/**
 * The splash time: when it runs out the main screen opens and the splash closes.
 */
class WelcomeCountDownTimer extends CountDownTimer {

    final WelcomeActivity activity;

    WelcomeCountDownTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // start sets CLEAR_TOP and SINGLE_TOP, so an already open main screen is reused rather
        // than duplicated.
        MainActivity.start(activity, "MAIN");
        activity.finish();
    }
}
