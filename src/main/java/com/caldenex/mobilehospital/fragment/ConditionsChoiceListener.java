/*
 * Reacts to the department and hospital filter on MainFragment. A selection updates both tab
 * labels, stores the chosen ids in the fragment and reloads the doctor list from page 1. Tapping a
 * tab only calls BridgeFacade.openPage with a fixed page key for that tab.
 */
package com.caldenex.mobilehospital.fragment;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.model.CommonStringEntry;
import com.caldenex.mobilehospital.view.ChoiceSelectionListener;
import com.caldenex.mobilehospital.view.ConditionsChoiceListView;
import com.caldenex.oauth.bridge.BridgeFacade;

/** 选择科室 */
class ConditionsChoiceListener implements ChoiceSelectionListener {
    final MainFragment mainFragment;

    ConditionsChoiceListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onChoiceSelected(CommonStringEntry leftSelectedItem, CommonStringEntry leftChildEntry, CommonStringEntry rightSelectedItem,
            CommonStringEntry rightChildEntry) {
        // Runs when any one of the four is non-null. The left tab holds the departments and the
        // right tab the hospitals; a side with nothing selected (its list is empty) keeps its tab
        // text and filters by nothing.
        if (leftSelectedItem != null || leftChildEntry != null || rightSelectedItem != null || rightChildEntry != null) {
            try {
                String leftItemName = leftSelectedItem != null ? leftSelectedItem.getName() : null;
                mainFragment.mMainView.setLeftTabText(leftItemName);
                String rightItemName = rightSelectedItem != null ? rightSelectedItem.getName() : null;
                mainFragment.mMainView.setRightTabText(rightItemName);
                // An unselected side becomes an empty id rather than null, while hospitalName may
                // still be null.
                mainFragment.departId = leftSelectedItem != null ? leftSelectedItem.getId() : "";
                mainFragment.hospitalId = rightSelectedItem != null ? rightSelectedItem.getId() : "";
                mainFragment.hospitalName = rightItemName;
                // The page is reset to 1 so DocListResponseHandler builds a new adapter instead of
                // appending to the previous filter's results; departName is passed as it stands
                // and is not set here.
                mainFragment.pageIndex = 1;
                mainFragment.loadDoctorList(mainFragment.departId, mainFragment.hospitalId, mainFragment.departName, mainFragment.hospitalName, mainFragment.pageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTabSelected(ConditionsChoiceListView.TabType type) {
        // The two checks are independent, and a tab type other than left or right calls nothing.
        if (type == ConditionsChoiceListView.TabType.left) {
            BridgeFacade.openPage(MHApplication.getContext(), "b_sy_ks");
        }
        if (type == ConditionsChoiceListView.TabType.right) {
            BridgeFacade.openPage(MHApplication.getContext(), "b_sy_yy");
        }
    }
}
