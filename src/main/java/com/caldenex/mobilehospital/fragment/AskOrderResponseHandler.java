/*
 * Handles the reply to a paged request for consultation orders and writes it into InfoFragment's
 * fields: pageIndex, pageSize, orderList, adapter, lvOrder and searchKey. A successful page is
 * merged into orderList, and the list view is told whether more pages may follow. Either the empty
 * view or the list is then shown. The doctor ids of the page just received are joined into
 * searchKey.
 */
package com.caldenex.mobilehospital.fragment;

import android.view.View;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.adapter.AskOrderAdapter;
import com.caldenex.mobilehospital.model.AskOrderEntity;
import com.caldenex.mobilehospital.model.AskOrderEntity.DataBean;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.mobilehospital.utils.ToastHelper;

/** 问诊订单回调 */
class AskOrderResponseHandler implements ResponseCallback {
    final InfoFragment infoFragment;

    AskOrderResponseHandler(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The loading dialog and the refresh spinner are cleared before anything else, so neither
        // stays on screen after a null or rejected reply.
        infoFragment.hideLoadingDialog();

        if (infoFragment.refreshLayout.isRefreshing()) {
            infoFragment.refreshLayout.setRefreshing(false);
        }

        if (response != null) {
            if (RequestHelper.handleResultCode(infoFragment.getContext(), response, false)) {
                AskOrderEntity orderEntity = (AskOrderEntity) response.getData();
                if (infoFragment.pageIndex == 1) { //首次加载或刷新清空列表
                    infoFragment.orderList.clear();
                }
                // Raised after each successful page, so the next request asks for the following
                // one; after page 1 arrives, pageIndex becomes 2.
                infoFragment.pageIndex++;
                infoFragment.orderList.addAll(orderEntity.getData());
                // A page shorter than pageSize is treated as the last one. With pageSize 10 and 4
                // rows, the load is completed and setLoading(true) is set; a full page of 10 only
                // completes the load.
                if (orderEntity.getData().size() < infoFragment.pageSize) {
                    infoFragment.lvOrder.onLoadComplete();
                    infoFragment.lvOrder.setLoading(true);
                } else {
                    infoFragment.lvOrder.onLoadComplete();
                }
                if (infoFragment.orderList == null || infoFragment.orderList.isEmpty()) {
                    infoFragment.noData.setVisibility(View.VISIBLE);
                    infoFragment.lvOrder.setVisibility(View.GONE);
                } else {
                    infoFragment.noData.setVisibility(View.GONE);
                    infoFragment.lvOrder.setVisibility(View.VISIBLE);
                    // The adapter is created once, from the first non-empty result; later pages
                    // hand the whole accumulated orderList to replaceOrders.
                    if (infoFragment.adapter == null) {
                        infoFragment.adapter = new AskOrderAdapter(infoFragment.getContext(), orderEntity.getData());
                        infoFragment.lvOrder.setAdapter(infoFragment.adapter);
                    } else {
                        infoFragment.adapter.replaceOrders(infoFragment.orderList);
                    }
                    // Only this page's doctor ids go into searchKey: ids 12 and 30 give "12,30".
                    // The length check keeps an empty page from trimming anything.
                    final StringBuilder builder = new StringBuilder();
                    for (DataBean item : orderEntity.getData()) {
                        builder.append(item.getDoctorid());
                        builder.append(",");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    infoFragment.searchKey = builder.toString();
                }
            } else {
                // On a rejected result code the load is still completed. Code 50000 shows the
                // empty view, and any other response that reports failure shows the no-network
                // toast.
                infoFragment.lvOrder.onLoadComplete();
                if (response.getCode() == 50000) {
                    infoFragment.noData.setVisibility(View.VISIBLE);
                    infoFragment.lvOrder.setVisibility(View.GONE);
                } else if (!response.isSuccess()) {
                    ToastHelper.showResource(MHApplication.getContext(), R.string.common_no_net);
                }
            }
        }
    }
    
}
