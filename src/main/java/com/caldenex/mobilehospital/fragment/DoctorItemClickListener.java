/*
 * Opens the details screen for the doctor tapped in MainFragment's list, then calls
 * BridgeFacade.openPage with a fixed page key. The position is resolved through the fragment's
 * docAdapter, so that adapter must exist and hold the position when the click arrives.
 */
package com.caldenex.mobilehospital.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caldenex.mobilehospital.DoctorDetailsActivity;
import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.oauth.bridge.BridgeFacade;

/** 选择医生 */
class DoctorItemClickListener implements AdapterView.OnItemClickListener {

    final MainFragment mainFragment;

    DoctorItemClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int doctorId = Integer.valueOf(mainFragment.docAdapter.getDoc(position).getId());
        DoctorDetailsActivity.start(mainFragment.getActivity(), doctorId);
        BridgeFacade.openPage(MHApplication.getContext(), "b_sy_ysmp_yyjs");
    }

}
