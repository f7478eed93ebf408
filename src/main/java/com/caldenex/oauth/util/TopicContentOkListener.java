/*
 * Confirm handler for showTopicDialogByText: dismisses the dialog, then calls onConfirm, which for
 * the update reminder can start the download.
 */
package com.caldenex.oauth.util;

import android.app.AlertDialog;
import android.view.View;

final class TopicContentOkListener implements View.OnClickListener {

    final AlertDialog dialog;
    final DualButtonCallback callback;

    TopicContentOkListener(AlertDialog dialog, DualButtonCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.onConfirm();
    }
}
