/*
 * Positive-button handler of the forced-update dialog: shows the download notification first,
 * because the download callbacks update it, then starts the download on a new thread.
 */
package com.caldenex.oauth.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;
    final String url;

    ConfirmClickListener(UpdateManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        manager.showDownloadNotification();
        new UpdateDownloadThread(this).start();
    }
}
