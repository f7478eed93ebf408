/*
 * Merges doctors' online states from the server into the order rows that InfoFragment's adapter
 * already holds, then redraws the list. States are indexed by doctor id in a HashMap, so each row
 * needs one lookup. A row whose doctor has no state keeps its previous online value.
 */
package com.caldenex.mobilehospital.fragment;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.model.AskOrderEntity.DataBean;
import com.caldenex.mobilehospital.model.DocStateListEntity;
import com.caldenex.mobilehospital.model.DocStateListEntity.DataEntity;
import com.caldenex.mobilehospital.request.RequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 医生咨询状态回调 */
class DocStateResponseHandler implements ResponseCallback {
    final InfoFragment infoFragment;

    DocStateResponseHandler(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null && RequestHelper.handleResultCode(MHApplication.getContext(), response, false)) {
            final List<DataEntity> docStates = ((DocStateListEntity) response.getData()).getData();
            Map<String, DataEntity> infoMap = new HashMap<>();
            for (DataEntity state : docStates) {
                // If two states share a doctor id, the later one in the list wins.
                infoMap.put(state.getDoctor_id(), state);
            }
            // An empty state list, or no adapter yet, leaves the rows and the list untouched.
            if (!docStates.isEmpty() && infoFragment.adapter != null) {
                final List<DataBean> existItems = infoFragment.adapter.getOrderList();
                for (int index = 0; index < existItems.size(); index++) {
                    // The order's doctor id is turned into a string to match the map keys; an
                    // order for doctor 42 looks up "42".
                    DataEntity info = infoMap.get(existItems.get(index).getDoctorid() + "");
                    if (info != null) {
                        existItems.get(index).setOnline(info.getOnline());
                    }
                }
                infoFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
