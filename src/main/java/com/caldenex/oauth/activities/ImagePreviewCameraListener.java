/*
 * Connects ImagePreviewActivity's avatar picker to its camera: onPick forwards straight to the
 * held activity, with no check of its state.
 */
package com.caldenex.oauth.activities;

import com.caldenex.oauth.widget.AvatarPickListener;

/**
 * 图片预览页面第二个监听器
 */
class ImagePreviewCameraListener implements AvatarPickListener {

    final ImagePreviewActivity activity;

    ImagePreviewCameraListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * The second option opens the camera.
     */
    @Override
    public void onPick() {
        activity.openCamera();
    }
}
