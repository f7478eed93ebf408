/*
 * Drives the order-list tab. createContentView builds its bottom-bar button, onCreateView inflates
 * and binds the list screen and wires pull-to-refresh and load-more listeners, and onViewCreated
 * fetches the first page. Paging state (pageIndex, pageSize, orderList, adapter, searchKey) is
 * package-visible, and the listener and response-handler classes are each given this fragment.
 * startPolling queues message 1 on a handler; every pending message is cleared on pause or when
 * the tab is hidden. The response handlers are created once and reused for every request.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.adapter.AskOrderAdapter;
import com.caldenex.mobilehospital.base.TabFragment;
import com.caldenex.mobilehospital.model.AskOrderEntity.DataBean;
import com.caldenex.mobilehospital.request.HospitalApi;
import com.caldenex.mobilehospital.view.BottomTabBarView;
import com.caldenex.mobilehospital.view.MyLoadMoreListView;
import com.caldenex.mobilehospital.view.TitleViewWithBack;
import com.caldenex.oauth.bridge.BridgeFacade;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends TabFragment {
    @Bind(R.id.title_bar)
    TitleViewWithBack titleBar;
    @Bind(R.id.lv_order)
    MyLoadMoreListView lvOrder;
    @Bind(R.id.noData)
    LinearLayout noData;
    @Bind(R.id.SwipeRefresh)
    SwipeRefreshLayout refreshLayout;
    private View rootView;
    /**
     * Passed as the query to getDoctorOnlineStatus in loadOrderDetail; starts empty.
     */
    String searchKey = "";
    /**
     * Read only in initViews, so setShowLeftImage must be called before onCreateView to have any
     * effect.
     */
    private boolean showLeftImage;
    private InfoFragmentHandler refreshHandler;
    /**
     * Page number sent with each list request, starting at 1; onHiddenChanged resets it to 1
     * before reloading.
     */
    int pageIndex = 1;
    int pageSize = 10;
    List<DataBean> orderList = new ArrayList<>();
    AskOrderAdapter adapter;
    private BottomTabBarView tabBar;
    private AskOrderResponseHandler orderListCallback;
    private DocStateResponseHandler docStateCallback;

    @Override
    public View createContentView(Context hostContext, LayoutInflater baseInflater, View hostBar) {
        tabBar = (BottomTabBarView) baseInflater
                .inflate(R.layout.main_tab_bar, (ViewGroup) hostBar, false);
        tabBar.setIconRes(R.drawable.tab_info_selector);
        tabBar.setTypeName(R.string.tab_bar_info);
        return tabBar;
    }

    @Override
    public void bindView(View view) {
        BridgeFacade.openPage(getHostContext(), "b_wz_wz");
        if (tabBar != null)
            tabBar.onSelected();
    }

    @Override
    public void unbindView(View view) {
        super.unbindView(view);
        if (tabBar != null)
            tabBar.onDeselected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info_layout, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts only if isReady() reports true; without this, nothing stays queued
        // after resuming, because onPause cleared every pending message.
        if (isReady())
            startPolling();
        BridgeFacade.trackEvent("p_wz_wzym");
    }

    @Override
    public void onPause() {
        // Removes all queued messages and callbacks (null matches any token) before the fragment
        // pauses, so no poll message stays pending while paused.
        if (refreshHandler != null)
            refreshHandler.removeCallbacksAndMessages(null);
        BridgeFacade.reportEvent("p_wz_wzym");
        super.onPause();
    }

    public void startPolling() {
        if (refreshHandler == null)
            refreshHandler = new InfoFragmentHandler(this);

        // The hasMessages check keeps a repeated start (resume, show, visibility hint) from
        // queuing a second message 1.
        if (!refreshHandler.hasMessages(1))
            refreshHandler.sendEmptyMessage(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Showing the tab again reloads from the first page, whereas setUserVisibleHint below
            // reloads without resetting pageIndex.
            pageIndex = 1;
            loadOrders();
            startPolling();
            BridgeFacade.trackEvent("p_wz_wzym");
        } else {
            BridgeFacade.reportEvent("p_wz_wzym");
            stopPolling();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadOrders();
            startPolling();
        } else {
            stopPolling();
        }
    }

    public void stopPolling() {
        if (refreshHandler != null)
            refreshHandler.removeCallbacksAndMessages(null);
    }

    final void loadOrders() {
        if (orderListCallback == null)
            orderListCallback = new AskOrderResponseHandler(this);
        // Requests page pageIndex with pageSize rows, e.g. page 1 of 10. The result goes to
        // AskOrderResponseHandler, which is created once above and reused.
        HospitalApi.getOrderList(pageIndex, pageSize, orderListCallback, null);
        showLoadingDialog();
    }

    final void loadOrderDetail() {
        if (docStateCallback == null)
            docStateCallback = new DocStateResponseHandler(this);
        HospitalApi.getDoctorOnlineStatus(searchKey, docStateCallback, null);
    }

    private void initViews() {

        titleBar.setTitleText("\u6211\u7684\u95ee\u8bca");
        // The back button and the right button are always hidden; only the left image depends on
        // showLeftImage.
        titleBar.setLeftBtnVisibility(View.GONE);
        if (showLeftImage) {
            titleBar.setLeftImageVisibility(View.VISIBLE);
        } else
            titleBar.setLeftImageVisibility(View.GONE);

        titleBar.setRightBtnVisibility(View.GONE);

        refreshLayout.setColorSchemeResources(R.color.app_base_color);
        // The swipe and load-more listeners are separate classes that each receive this fragment
        // instead of being inner classes.
        refreshLayout.setOnRefreshListener(new InfoRefreshListener(this));
        lvOrder.setLoadMoreListener(new InfoLoadMoreListener(this));
    }

    public void setShowLeftImage(boolean showLeftImage) {
        this.showLeftImage = showLeftImage;
    }

    private void releaseExtras() {

    }

    @Override
    public void onStop() {
        super.onStop();
        releaseExtras();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder once the view hierarchy is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
