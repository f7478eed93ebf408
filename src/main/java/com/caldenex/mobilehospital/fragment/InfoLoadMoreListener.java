/*
 * Forwards each load-more event of the list to InfoFragment.loadOrders, holding the fragment for
 * as long as the listener is kept.
 */
package com.caldenex.mobilehospital.fragment;

import com.caldenex.mobilehospital.view.LoadMoreListener;

/** 加载更多 */
class InfoLoadMoreListener implements LoadMoreListener {
    final InfoFragment infoFragment;

    InfoLoadMoreListener(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onLoadMore() {
        // Asks for the page in pageIndex, which AskOrderResponseHandler moved on after the last
        // reply.
        infoFragment.loadOrders();
    }
}
