/*
 * A timer task that, from the timer thread, posts BIND_VIDEO to the call screen's main-thread
 * handler.
 */
package com.caldenex.mobilehospital;

import java.util.TimerTask;

class VideoTickTask extends TimerTask {

    final VideoActivity activity;

    VideoTickTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(VideoHandler.BIND_VIDEO);
    }
}
