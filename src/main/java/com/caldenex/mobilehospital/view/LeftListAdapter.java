/*
 * Lists the keys of a filter map in their insertion order. Each row is built by the owning view's
 * choiceRow and is flagged when it equals the selection.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.mobilehospital.model.CommonStringEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The first-level choices of a filter tab: the keys of its map. Until one is chosen the first,
 * "all", counts as selected.
 */
class LeftListAdapter extends BaseAdapter {

    final ConditionsChoiceListView view;
    final List<CommonStringEntry> items = new ArrayList<>();
    CommonStringEntry selectedItem;

    LeftListAdapter(ConditionsChoiceListView view) {
        this.view = view;
    }

    void setData(LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> data) {
        items.clear();
        // Only the keys are kept, in the map's insertion order; selectedItem is left as it was.
        items.addAll(data.keySet());
    }

    void setSelectedItem(CommonStringEntry item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    CommonStringEntry getSelectedItem() {
        // With no choice yet, the first item counts as selected; an empty list with no choice
        // gives null.
        return selectedItem != null || items.isEmpty() ? selectedItem : items.get(0);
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
        // Equality goes by name and id, so a different but equal entry still marks its row as
        // selected.
        return view.choiceRow(convertView, getItem(position), getItem(position).equals(getSelectedItem()));
    }
}
