/*
 * A tap in the first right list marks that child as selected, which redraws the list, and then
 * calls choose(). The selection is therefore already set when choose runs.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;
import android.widget.AdapterView;

class FirstRightItemClickListener implements AdapterView.OnItemClickListener {

    final ConditionsChoiceListView view;

    FirstRightItemClickListener(ConditionsChoiceListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        view.firstRightAdapter.setSelectedItem(view.firstRightAdapter.getItem(position));
        view.choose();
    }
}
