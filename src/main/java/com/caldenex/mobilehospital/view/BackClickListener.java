/*
 * Back-button handler for TitleViewWithBack: unless its choice area shows and exit is allowed, it
 * finishes the host context, which must be an Activity.
 */
package com.caldenex.mobilehospital.view;

import android.app.Activity;
import android.view.View;

/**
 * 返回按钮被点击的监听
 */
class BackClickListener implements View.OnClickListener {

    final TitleViewWithBack host;

    BackClickListener(TitleViewWithBack host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        //条件选择区域正在显示且允许处理时不退出
        if (host.isChoiceShowing() && host.conditionsState.isExitAllowed()) {

        } else {
            //否则表明直接退出
            ((Activity)host.getContext()).finish();
        }

    }
}
