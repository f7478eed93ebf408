/*
 * A tapped item is first made the left tab's selection before any branch runs.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A first-level choice of the left tab: one with children opens them, one without is the choice.
 */
class FirstLeftItemClickListener implements AdapterView.OnItemClickListener {

    final ConditionsChoiceListView view;

    FirstLeftItemClickListener(ConditionsChoiceListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        view.setLeftTabSelectedItem(view.firstLeftAdapter.getItem(position));
        // An empty first right list makes the tapped item the final choice, so choose() runs at
        // once; otherwise the right list shows and waits for a second tap.
        if (view.firstRightAdapter.getCount() > 0) {
            view.mFirstRightLV.setVisibility(View.VISIBLE);
        } else {
            view.choose();
        }
    }
}
