/*
 * Connects ImagePreviewActivity's avatar picker to its gallery: onPick forwards straight to the
 * held activity, with no check of its state.
 */
package com.caldenex.oauth.activities;

import com.caldenex.oauth.widget.AvatarPickListener;

/**
 * 图片预览页面第一个监听器
 */
class ImagePreviewAlbumListener implements AvatarPickListener {

    final ImagePreviewActivity activity;

    ImagePreviewAlbumListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * The first option picks from the gallery.
     */
    @Override
    public void onPick() {
        activity.pickFromGallery();
    }
}
