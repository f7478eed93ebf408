/*
 * Opens the phone dialer prefilled with the support number, then closes the dialog whose button
 * was tapped.
 */
package com.caldenex.mobilehospital.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldenex.mobilehospital.view.CommonDialog;

class DialPhoneListener implements View.OnClickListener {
    final AskOrderAdapter adapter;
    final CommonDialog dialog;


    DialPhoneListener(AskOrderAdapter adapter, CommonDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // ACTION_DIAL only fills in the number, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:010-12345678"));
        adapter.context.startActivity(intent);
        // The dialog is dismissed after the dialer is launched.
        dialog.dismiss();
    }
}
