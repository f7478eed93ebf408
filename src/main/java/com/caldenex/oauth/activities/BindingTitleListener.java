/*
 * Adds nothing to BasicTitleListener; it only accepts a BindingPhoneActivity.
 */
package com.caldenex.oauth.activities;

/**
 * 绑定手机页标题栏监听：返回键关闭页面
 */
class BindingTitleListener extends BasicTitleListener {

    BindingTitleListener(BindingPhoneActivity activity) {
        super(activity);
    }
}
