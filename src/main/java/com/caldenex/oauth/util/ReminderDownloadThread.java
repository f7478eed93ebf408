/*
 * Background thread that starts the APK download confirmed in the update-reminder dialog, without
 * a progress dialog.
 */
package com.caldenex.oauth.util;

class ReminderDownloadThread extends Thread {

    final UpdateActionListener callback;

    ReminderDownloadThread(UpdateActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.startDownload(callback.url, false);
    }
}
