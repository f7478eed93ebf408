/*
 * Button callback of the update-reminder dialog: confirm starts the download for action 2, and
 * cancel postpones the reminder.
 */
package com.caldenex.oauth.util;

class UpdateActionListener implements DualButtonCallback {

    final UpdateManager manager;
    final int action;
    final String url;

    UpdateActionListener(UpdateManager manager, int action, String url) {
        this.manager = manager;
        this.action = action;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        switch (action) {
            case 2:
                manager.showDownloadNotification();
                new ReminderDownloadThread(this).start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        // Only automatic checks store the postponement: isRemind plus today's day of month, which
        // onResponse compares so the dialog stays hidden for the rest of that day.
        if (!manager.manualCheck) {
            SharedPrefs.putValue("isRemind", true);
            SharedPrefs.putValue("remindDay", DateUtils.getCurrentDayOfMonth());
        }
    }
}
