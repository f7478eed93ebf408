/*
 * Implemented by the host of a ConditionsChoiceListView, which gets each tab's left and right
 * entries in one call.
 */
package com.caldenex.mobilehospital.view;

import com.caldenex.mobilehospital.model.CommonStringEntry;

/**
 * Hears the filter list: the four selections once a choice is made, and the tab tapped.
 */
public interface ChoiceSelectionListener {

    void onChoiceSelected(CommonStringEntry firstLeft, CommonStringEntry firstRight,
                          CommonStringEntry secondLeft, CommonStringEntry secondRight);

    void onTabSelected(ConditionsChoiceListView.TabType tabType);
}
