/*
 * Gives activities a title bar listener whose back click finishes the held activity; the two
 * subclasses only pass their activity in.
 */
package com.caldenex.oauth.activities;

import android.app.Activity;

import com.caldenex.oauth.widget.titlebar.TitleBarListener;

/**
 * 标题栏监听：返回键关闭页面，其余按钮不处理
 */
class BasicTitleListener implements TitleBarListener {

    final Activity activity;

    BasicTitleListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLeftClick() {
        activity.finish();
        return true;
    }

    @Override
    public boolean onTitleClick() {
        // The other three clicks return false, unlike the back click's true.
        return false;
    }

    @Override
    public boolean onRightIconClick() {
        return false;
    }

    @Override
    public boolean onRightClick() {
        return false;
    }
}
