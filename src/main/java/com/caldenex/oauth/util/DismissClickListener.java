/*
 * Button handler that only dismisses the dialog; any dismiss listener set on it, such as the
 * logout one, still runs.
 */
package com.caldenex.oauth.util;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
