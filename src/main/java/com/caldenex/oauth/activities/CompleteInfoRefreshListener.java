/*
 * Avatar-pick listener for CompleteInfoActivity whose only action on a pick is asking the activity
 * to open the camera.
 */
package com.caldenex.oauth.activities;

import com.caldenex.oauth.widget.AvatarPickListener;

/**
 * 完善信息页面的头像选择监听器
 */
class CompleteInfoRefreshListener implements AvatarPickListener {

    final CompleteInfoActivity activity;

    CompleteInfoRefreshListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick() {
        activity.openCamera();
    }
}
