/*
 * Closes a TabFragment's loading dialog on Back, since showLoadingDialog makes that dialog
 * non-cancelable. Returning false leaves the key event unconsumed.
 */
package com.caldenex.mobilehospital.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FragmentBackKeyListener implements DialogInterface.OnKeyListener {

    final TabFragment fragment;

    FragmentBackKeyListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int id, KeyEvent event) {
        if (id == KeyEvent.KEYCODE_BACK) {
            fragment.loadingDialog.dismiss();
        }
        return false;
    }
}
