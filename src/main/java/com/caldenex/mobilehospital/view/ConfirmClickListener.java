/*
 * A click listener held by a TitleViewWithBack; its check reads the host's choice-area visibility
 * and conditionsState.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final TitleViewWithBack host;

    ConfirmClickListener(TitleViewWithBack host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the choice area shows and confirm is allowed.
        if (host.isChoiceShowing() && host.conditionsState.isConfirmAllowed()) {

        }

    }
}
