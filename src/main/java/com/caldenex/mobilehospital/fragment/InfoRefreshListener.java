/*
 * On pull-to-refresh, resets InfoFragment to page 1 and reloads the orders, which makes
 * AskOrderResponseHandler clear the old list before adding the reply.
 */
package com.caldenex.mobilehospital.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/** 刷新列表 */
class InfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InfoFragment infoFragment;

    InfoRefreshListener(InfoFragment infoFragment) {

        this.infoFragment = infoFragment;
    }

    @Override
    public void onRefresh() {
        infoFragment.pageIndex = 1;
        infoFragment.loadOrders();
    }
}
