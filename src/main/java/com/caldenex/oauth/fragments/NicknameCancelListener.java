/*
 * Closes the nickname fragment's shown dialog on a click of its cancel view.
 */
package com.caldenex.oauth.fragments;

import android.app.Dialog;
import android.view.View;

class NicknameCancelListener implements View.OnClickListener {
    final CompleteNicknameFragment fragment;
    /**
     * The dialog this listener was made for; a click dismisses only this one.
     */
    final Dialog dialog;

    NicknameCancelListener(CompleteNicknameFragment nicknameFragment, Dialog shownDialog) {
        fragment = nicknameFragment;
        dialog = shownDialog;
    }

    /**
     * Closes the picker sheet and picks nothing.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
