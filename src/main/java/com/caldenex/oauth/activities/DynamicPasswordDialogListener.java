/*
 * Confirm callback that DynamicPasswordResponseCallback hands to its too-many-requests dialog;
 * onConfirm takes no action of its own.
 */
package com.caldenex.oauth.activities;

import com.caldenex.oauth.util.ConfirmCallback;

/**
 * 动态密码获取次数过多对话框监听
 */
class DynamicPasswordDialogListener implements ConfirmCallback {

    final DynamicPasswordResponseCallback owner;

    DynamicPasswordDialogListener(DynamicPasswordResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }
}
