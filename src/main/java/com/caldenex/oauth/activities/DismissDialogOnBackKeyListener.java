/*
 * Key listener that dismisses the activity's loadingDialog when the back key is reported. It
 * returns false, so the event is not marked as consumed.
 */
package com.caldenex.oauth.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 实现返回按钮隐藏对话框
 */
class DismissDialogOnBackKeyListener implements DialogInterface.OnKeyListener {

    final BaseActivity activity;

    DismissDialogOnBackKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.loadingDialog.dismiss();
        }
        return false;
    }
}
