/*
 * Closes a dialog when the back key is pressed, even one set non-cancelable; returning false still
 * lets the dialog handle the key normally.
 */
package com.caldenex.oauth.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    final Dialog dialog;

    BackKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                         KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下“返回键”即取消
            dialog.dismiss();
        }
        return false;
    }
}
