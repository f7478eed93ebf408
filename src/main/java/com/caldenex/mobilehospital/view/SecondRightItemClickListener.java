/*
 * Handles a tap in the second-level list: the tapped item becomes that list's selection, and
 * choose() then runs, so the selection must be set first.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;
import android.widget.AdapterView;

class SecondRightItemClickListener implements AdapterView.OnItemClickListener {

    final ConditionsChoiceListView view;

    SecondRightItemClickListener(ConditionsChoiceListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        view.secondRightAdapter.setSelectedItem(view.secondRightAdapter.getItem(position));
        view.choose();
    }
}
