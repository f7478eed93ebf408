/*
 * Applies one page of doctors to MainFragment's view. Page 1 replaces the adapter and later pages
 * append to it; an empty or rejected reply either shows the no-result state or ends paging.
 * pageIndex is set before the request, reset to 1 by ConditionsChoiceListener or raised by
 * MainLoadMoreListener.
 */
package com.caldenex.mobilehospital.fragment;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.adapter.FamilyDocListAdapter;
import com.caldenex.mobilehospital.model.DocListEntity;
import com.caldenex.mobilehospital.request.RequestHelper;

/** 医生列表回调 */
class DocListResponseHandler implements ResponseCallback {
    final MainFragment mainFragment;

    DocListResponseHandler(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        mainFragment.hideLoadingDialog();
        if (RequestHelper.handleResultCode(mainFragment.getActivity(), response, false)) {
            DocListEntity docListEntity = (DocListEntity) response.getData();
            if (docListEntity.getData().size() > 0) {
                mainFragment.mMainView.setLoadResult(true);
                // A new adapter on page 1 drops rows from an earlier filter, while a later page
                // goes to the adapter that page 1 created.
                if (mainFragment.pageIndex == 1) {
                    mainFragment.docAdapter = new FamilyDocListAdapter(docListEntity.getData(), mainFragment.getContext());
                    mainFragment.mMainView.setMainAdapter(mainFragment.docAdapter);
                } else {
                    mainFragment.docAdapter.appendDocs(docListEntity.getData());
                }
                mainFragment.mMainView.mMainLV.onLoadComplete();
            } else {
                // An empty later page ends paging with onLoadComplete and setLoading(true), and
                // the rows already shown stay; an empty first page shows the no-result state
                // instead.
                if (mainFragment.pageIndex > 1) {
                    mainFragment.mMainView.mMainLV.onLoadComplete();
                    mainFragment.mMainView.mMainLV.setLoading(true);
                } else {
                    mainFragment.mMainView.setLoadResult(false);
                }
            }
        } else {
            mainFragment.mMainView.setLoadResult(false);
        }
    }
}
