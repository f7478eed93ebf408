/*
 * A timer task that posts SESSION_CHECK to the call screen's handler, which adds one to the
 * no-video count for each post.
 */
package com.caldenex.mobilehospital;

import java.util.TimerTask;

class VideoTimeoutTask extends TimerTask {

    final VideoActivity activity;

    VideoTimeoutTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(VideoHandler.SESSION_CHECK);
    }
}
