/*
 * A click listener that finishes whatever Activity it was given; DoctorDetailsActivity uses it for
 * its back image.
 */
package com.caldenex.mobilehospital;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen.
 */
class WebCloseListener implements View.OnClickListener {

    final Activity activity;

    WebCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
