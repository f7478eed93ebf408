package com.caldenex.mobilehospital.view;

import android.view.View;

/**
 * 第一个按钮被点击后的监听
 */
class SubmitClickListener implements View.OnClickListener {

    final TitleViewWithBack host;

    SubmitClickListener(TitleViewWithBack host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the choice area shows and submit is allowed.
        if (host.isChoiceShowing() && host.conditionsState.isSubmitAllowed()) {

        }

    }
}
