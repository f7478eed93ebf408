/*
 * Click listener that finishes the BindingPhoneActivity it was built with, whichever view was
 * clicked.
 */
package com.caldenex.oauth.activities;

import android.view.View;

/**
 * 关闭当前页面的监听器
 *
 */
class CloseActivityClickListener implements View.OnClickListener {
    final BindingPhoneActivity activity;

    CloseActivityClickListener(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
