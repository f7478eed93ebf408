/*
 * Title bar listener for SettingsActivity: it hands the activity to BasicTitleListener and adds no
 * behaviour of its own.
 */
package com.caldenex.oauth.activities;

/**
 * 设置页标题栏监听：返回键关闭页面
 */
class SettingsTitleBarListener extends BasicTitleListener {

    SettingsTitleBarListener(SettingsActivity activity) {
        super(activity);
    }
}
