/*
 * Confirm-button handler for showOnlySureDialog: dismisses the dialog, then calls onConfirm, so
 * the callback always runs after it is closed.
 */
package com.caldenex.oauth.util;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {

    final AlertDialog dialog;
    final ConfirmCallback callback;

    ConfirmDismissListener(AlertDialog dialog, ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.onConfirm();
    }
}
