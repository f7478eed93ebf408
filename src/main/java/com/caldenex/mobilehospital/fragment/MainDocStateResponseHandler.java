/*
 * Passes the doctors' online states from the server to MainFragment's doctor adapter once the
 * result code check succeeds; a rejected check changes nothing.
 */
package com.caldenex.mobilehospital.fragment;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.model.DocStateListEntity;
import com.caldenex.mobilehospital.request.RequestHelper;

/** 医生在线状态回调 */
class MainDocStateResponseHandler implements ResponseCallback {
    final MainFragment mainFragment;

    MainDocStateResponseHandler(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (RequestHelper.handleResultCode(mainFragment.getActivity(), response, false)) {
            DocStateListEntity docStates = (DocStateListEntity) response.getData();
            // docAdapter is created by the first non-empty doctor page, so this relies on that
            // page having arrived.
            mainFragment.docAdapter.updateDocStates(docStates);
        }
    }
}
