/*
 * Callback MyLoadMoreListView invokes when scrolling stops at the list's end.
 */
package com.caldenex.mobilehospital.view;

public interface LoadMoreListener {

    void onLoadMore();
}
