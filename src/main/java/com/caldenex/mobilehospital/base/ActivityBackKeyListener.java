/*
 * Closes a BaseActivity's loading dialog on Back, which showDialog otherwise leaves open because
 * it makes the dialog non-cancelable.
 */
package com.caldenex.mobilehospital.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ActivityBackKeyListener implements DialogInterface.OnKeyListener {

    final BaseActivity activity;

    ActivityBackKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int id, KeyEvent event) {
        if (id == KeyEvent.KEYCODE_BACK) {
            activity.loadingDialog.dismiss();
        }
        // Returning false leaves the key event unconsumed.
        return false;
    }
}
