/*
 * Keeps the whole filter map but lists only the children of one parent. Unlike the left list, it
 * has no default selection.
 */
package com.caldenex.mobilehospital.view;

import com.caldenex.mobilehospital.model.CommonStringEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The second-level choices of a filter tab: the children of the first-level item chosen. Nothing
 * counts as selected until one is chosen.
 */
class RightListAdapter extends LeftListAdapter {

    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> data = new LinkedHashMap<>();

    RightListAdapter(ConditionsChoiceListView view) {
        super(view);
    }

    @Override
    void setData(LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> data) {
        // Only stores the map; the shown items change only when setSelectedItem(parent, reset)
        // runs.
        this.data = data;
    }

    /**
     * Shows the children of this first-level item; reset drops the second-level choice.
     */
    void setSelectedItem(CommonStringEntry parent, boolean reset) {
        items.clear();
        // A parent with no entry in the map leaves the list empty.
        if (data.get(parent) != null) {
            items.addAll(data.get(parent));
        }
        // Without reset, the earlier child stays selected even if it is not among the new items.
        if (reset) {
            selectedItem = null;
        }
        notifyDataSetChanged();
    }

    @Override
    CommonStringEntry getSelectedItem() {
        return selectedItem;
    }
}
