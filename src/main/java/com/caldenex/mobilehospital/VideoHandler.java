/*
 * A handler on the main looper that timer tasks post to from their own thread, so video binding
 * and the no-video count run where views may be touched. Messages that arrive after the screen
 * starts finishing are dropped.
 */
package com.caldenex.mobilehospital;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The call screen's checks, on the main thread: 1 binds the videos once they run, 2 counts the
 * seconds without the doctor's video and hangs up after 30.
 */
class VideoHandler extends Handler {

    static final int BIND_VIDEO = 1;
    static final int SESSION_CHECK = 2;
    static final int NO_VIDEO_LIMIT = 30;

    final VideoActivity activity;

    VideoHandler(VideoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == BIND_VIDEO) {
            activity.bindVideoSurfaces();
        } else if (msg.what == SESSION_CHECK) {
            // Any check with the remote video set resets the count to 0; for example, 29 checks
            // without it followed by one with it start again from 0.
            activity.noVideoSeconds = activity.remoteVideoSet ? 0 : activity.noVideoSeconds + 1;
            // hangupPending keeps later checks from calling finish again.
            if (activity.noVideoSeconds >= NO_VIDEO_LIMIT && !activity.hangupPending) {
                activity.hangupPending = true;
                activity.finish();
            }
        }
    }
}
