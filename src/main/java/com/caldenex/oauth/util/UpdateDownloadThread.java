/*
 * Background thread that starts the APK download chosen in the forced-update dialog, using the
 * listener's manager and URL, without a progress dialog.
 */
package com.caldenex.oauth.util;

class UpdateDownloadThread extends Thread {

    final ConfirmClickListener listener;

    UpdateDownloadThread(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.startDownload(listener.url, false);
    }
}
