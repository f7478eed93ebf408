/*
 * Listens to the title bar's right image for TitleViewWithBack, which creates it with itself as
 * host; a click reads the host's conditionsState field directly.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;

/**
 * The right image of the title bar: submit.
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
