/*
 * A click listener that holds the VideoActivity; a click only calls finish, so ending the call
 * rests entirely on that screen's closing path.
 */
package com.caldenex.mobilehospital;

import android.view.View;

/**
 * Hangs up: the screen closes, and closing ends the call and tells the server.
 */
class VideoCloseListener implements View.OnClickListener {

    final VideoActivity activity;

    VideoCloseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
