/*
 * Turns the department and hospital lists from the server into MainFragment's two choice maps,
 * caches them and hands them to the main view for the filter picker. Each department or hospital
 * becomes a CommonStringEntry of name and id, mapped to a new empty child list. Nothing happens
 * when the result code check fails or the payload holds no data.
 */
package com.caldenex.mobilehospital.fragment;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.model.CommonStringEntry;
import com.caldenex.mobilehospital.model.DepartHospitalEntity;
import com.caldenex.mobilehospital.model.DepartHospitalEntity.DataEntity.DepartEntity;
import com.caldenex.mobilehospital.model.DepartHospitalEntity.DataEntity.HospitalEntity;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.mobilehospital.utils.ObjectCache;

import java.util.ArrayList;
import java.util.List;

/** 科室医院列表回调 */
class DepartHospitalResponseHandler implements ResponseCallback {
    final MainFragment mainFragment;

    DepartHospitalResponseHandler(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (RequestHelper.handleResultCode(mainFragment.getActivity(), response, false)) {
            DepartHospitalEntity departHospitalEntity = (DepartHospitalEntity) response.getData();
            if (departHospitalEntity.getData() != null) {
                List<DepartEntity> departEntities = departHospitalEntity.getData().getDepart();
                List<HospitalEntity> hospitalEntities = departHospitalEntity.getData().getHospital();
                // Entries go into the fragment's existing maps, which are not cleared first.
                for (DepartEntity departEntity : departEntities) {
                    mainFragment.departMap.put(new CommonStringEntry(departEntity.getKsmc(), departEntity.getId()), new ArrayList<CommonStringEntry>());
                }
                for (HospitalEntity hospitalEntity : hospitalEntities) {
                    // The hospital id is turned into a string by concatenation before it goes into
                    // the entry.
                    mainFragment.hospitalMap.put(new CommonStringEntry(hospitalEntity.getName(), hospitalEntity.getId() + ""), new ArrayList<CommonStringEntry>());
                }
                // Both maps are cached under fixed keys before the view receives them and is told
                // to refresh its choices.
                ObjectCache.put("departKey", mainFragment.departMap);
                ObjectCache.put("hospitalKey", mainFragment.hospitalMap);
                mainFragment.mMainView.setData(mainFragment.departMap, mainFragment.hospitalMap);
                mainFragment.mMainView.refreshChoices();
            }
        }
    }
}
