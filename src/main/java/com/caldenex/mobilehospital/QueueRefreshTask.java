/*
 * Runs on a java.util.Timer thread and only posts message 291 to the given handler, so any UI work
 * happens on that handler's thread.
 */
package com.caldenex.mobilehospital;

import android.os.Handler;

import java.util.TimerTask;

class QueueRefreshTask extends TimerTask {
    final QueueActivity queueActivity;
    final Handler handler;

    QueueRefreshTask(QueueActivity queueActivity, Handler handler) {
        this.queueActivity = queueActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(291);
    }
}
