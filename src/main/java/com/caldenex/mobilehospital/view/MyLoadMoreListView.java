/*
 * A ListView that asks for more rows when the user stops scrolling at the bottom. onScroll records
 * how far down the visible rows reach and the total row count; onScrollStateChanged compares them
 * once scrolling goes idle. If they match, no load is running and a LoadMoreListener is set, it
 * shows the footer with its progress bar, marks isLoading and calls onLoadMore. The caller must
 * then call onLoadComplete, which hides the footer and clears isLoading, before another load can
 * start.
 */
package com.caldenex.mobilehospital.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.mobilehospital.R;

/**
 * 滚动到底部时加载更多的listview
 */
public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    // Footer
    private View footerView;
    private LinearLayout footerLayout;
    private TextView footerTextView;
    private ProgressBar footerProgressBar;
    private LayoutInflater inflater;

    // 数据
    private int lastVisibleItem;
    private int totalItemCount;
    private boolean isLoading ;

    private ScrollStateListener scrollStateListener;

    private LoadMoreListener loadMoreListener;

    public MyLoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    public ScrollStateListener getScrollStateListener() {
        return scrollStateListener;
    }

    public void setScrollStateListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    /**
     * 初始化加载
     *
     */
    @SuppressLint("InflateParams")
    private void initFooter(Context context) {
        inflater = LayoutInflater.from(context);

        footerView = inflater.inflate(
                R.layout.refresh_footerview, null,true);
        footerLayout = new LinearLayout(context);
        // Added as a non-selectable footer with no data, so the footer row counts in
        // totalItemCount even while GONE.
        addFooterView(footerView, null, false);

        footerTextView = (TextView) footerView.findViewById(R.id.footerTitle);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pro);

        setOnScrollListener(this);

        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible position: first 10 and 5 visible give 15, equal to a total of
        // 15 when the footer row is on screen.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到最后一行的事件处理
        if (totalItemCount == lastVisibleItem
                && scrollState == SCROLL_STATE_IDLE) {
            // isLoading blocks repeated calls from further idle scrolls at the bottom.
            if (!isLoading && loadMoreListener != null) {
                footerTextView.setText("正在加载中...");
                footerProgressBar.setVisibility(VISIBLE);
                isLoading = true;

                footerView.setVisibility(View.VISIBLE);

                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * 设置加载更多监听
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void onLoadComplete() {
        footerView.setVisibility(View.GONE);
        isLoading = false;
    }

    /**
     * 设置是否在加载状态
     */
    public void setLoading(boolean loading) {
        // Only the flag changes; the footer is untouched, and true stops loads until cleared.
        this.isLoading = loading;
    }
}
