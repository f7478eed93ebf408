/*
 * A global layout listener that, on its first call, unregisters itself from the local area's tree
 * observer and sizes the local preview for the current orientation.
 */
package com.caldenex.mobilehospital;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

/**
 * Sizes the local preview once the call screen is laid out.
 */
class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoActivity activity;

    VideoLayoutListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes it run once, so later layouts, including the one the resize
        // causes, do not call it again.
        activity.findViewById(R.id.frame_local_area).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.adjustLocalPreview(activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
    }
}
