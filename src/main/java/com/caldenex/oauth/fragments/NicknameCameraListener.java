/*
 * Camera option of the avatar sheet: dismisses the sheet, then calls the host activity's
 * requestCameraPermission rather than opening a camera itself.
 */
package com.caldenex.oauth.fragments;

import android.app.Dialog;
import android.view.View;

class NicknameCameraListener implements View.OnClickListener {
    final CompleteNicknameFragment fragment;
    final Dialog dialog;

    NicknameCameraListener(CompleteNicknameFragment nicknameFragment, Dialog shownDialog) {
        fragment = nicknameFragment;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.activity.requestCameraPermission();
    }
}
