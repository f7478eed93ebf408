/*
 * The reset click: its check reads the host's choice-area visibility and conditionsState.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;

/**
 * The left text button of the title bar: reset.
 */
class ResetClickListener implements View.OnClickListener {

    final TitleViewWithBack host;

    ResetClickListener(TitleViewWithBack host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the choice area shows and reset is allowed.
        if (host.isChoiceShowing() && host.conditionsState.isResetAllowed()) {

        }

    }
}
