/*
 * Set as the nickname page's right-button listener, it finishes the host activity, leaving the
 * flow without sending anything.
 */
package com.caldenex.oauth.fragments;

import android.view.View;

class NicknameBackListener implements View.OnClickListener {
    final CompleteNicknameFragment fragment;

    NicknameBackListener(CompleteNicknameFragment nicknameFragment) {
        fragment = nicknameFragment;
    }


    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
