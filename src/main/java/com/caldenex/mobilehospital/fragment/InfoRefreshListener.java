package com.caldenex.mobilehospital.fragment;

import android.support.v4.widget.ch;

/** 刷新列表 */
class InfoRefreshListener implements ch {
    final InfoFragment infoFragment;

    InfoRefreshListener(InfoFragment infoFragment) {

        this.infoFragment = infoFragment;
    }

    @Override
    public void a() {
        // Going back to page 1 makes AskOrderResponseHandler clear the list before adding the
        // reply.
        infoFragment.pageIndex = 1;
        infoFragment.loadOrders();
    }
}
