/*
 * Requests the next doctor page when the list asks for more. pageIndex is raised first, so from
 * page 1 the call asks for page 2, using the filter values the fragment already holds.
 */
package com.caldenex.mobilehospital.fragment;

import com.caldenex.mobilehospital.view.LoadMoreListener;

/** 更多 */
class MainLoadMoreListener implements LoadMoreListener {
    final MainFragment mainFragment;

    MainLoadMoreListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onLoadMore() {
        mainFragment.pageIndex++;
        mainFragment.loadDoctorList(mainFragment.departId, mainFragment.hospitalId, mainFragment.departName, mainFragment.hospitalName, mainFragment.pageIndex);
    }
}
