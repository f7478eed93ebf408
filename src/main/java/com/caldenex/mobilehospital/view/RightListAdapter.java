package com.caldenex.mobilehospital.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.mobilehospital.model.CommonStringEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The second-level choices of a filter tab: the children of the first-level item chosen.
 */
class RightListAdapter extends BaseAdapter {

    final ConditionsChoiceListView view;
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> data = new LinkedHashMap<>();
    private final List<CommonStringEntry> items = new ArrayList<>();
    private CommonStringEntry selectedItem;

    RightListAdapter(ConditionsChoiceListView view) {
        this.view = view;
    }

    void setData(LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> data) {
        this.data = data;
    }

    /**
     * Shows the children of this first-level item; reset drops the second-level choice.
     */
    void setSelectedItem(CommonStringEntry parent, boolean reset) {
        items.clear();
        if (data.get(parent) != null) {
            items.addAll(data.get(parent));
        }
        if (reset) {
            selectedItem = null;
        }
        notifyDataSetChanged();
    }

    void select(CommonStringEntry item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    CommonStringEntry getSelectedItem() {
        return selectedItem;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommonStringEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return view.choiceRow(convertView, getItem(position), getItem(position).equals(selectedItem));
    }
}
