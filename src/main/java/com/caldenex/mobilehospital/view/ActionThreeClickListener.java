package com.caldenex.mobilehospital.view;

import android.view.View;

class ActionThreeClickListener implements View.OnClickListener {

    final TitleViewWithBack host;

    ActionThreeClickListener(TitleViewWithBack host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the choice area shows and confirm is allowed.
        if (host.isChoiceShowing() && host.conditionsState.isConfirmAllowed()) {

        }

    }
}
