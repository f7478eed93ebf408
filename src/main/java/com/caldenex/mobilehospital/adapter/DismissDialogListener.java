/*
 * Closes the given CommonDialog when its view is tapped, taking no other action.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;

import com.caldenex.mobilehospital.view.CommonDialog;

class DismissDialogListener implements View.OnClickListener {
    final AskOrderAdapter adapter;
    final CommonDialog dialog;

    DismissDialogListener(AskOrderAdapter adapter, CommonDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
