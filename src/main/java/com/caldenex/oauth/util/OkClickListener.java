/*
 * Calls onConfirm without dismissing the dialog, so in showCancelPublishDialog the callback must
 * close it.
 */
package com.caldenex.oauth.util;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

    final DualButtonCallback callback;

    OkClickListener(DualButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onConfirm();
    }
}
