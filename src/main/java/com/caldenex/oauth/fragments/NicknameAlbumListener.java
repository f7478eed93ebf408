/*
 * Album option of the avatar sheet: dismisses the sheet first, then asks the host
 * CompleteInfoActivity to pick an image.
 */
package com.caldenex.oauth.fragments;

import android.app.Dialog;
import android.view.View;

class NicknameAlbumListener implements View.OnClickListener {
    final CompleteNicknameFragment fragment;
    final Dialog dialog;

    NicknameAlbumListener(CompleteNicknameFragment nicknameFragment, Dialog shownDialog) {
        fragment = nicknameFragment;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.activity.pickImage();
    }
}
