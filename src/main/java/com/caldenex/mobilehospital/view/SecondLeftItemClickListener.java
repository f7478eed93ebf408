/*
 * Makes a tapped first-level item the selection of both lists of ConditionsChoiceListView and
 * clears the left tab's selection before deciding what to show.
 */
package com.caldenex.mobilehospital.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A first-level choice of the right tab: one with children opens them, one without is the choice.
 */
class SecondLeftItemClickListener implements AdapterView.OnItemClickListener {

    final ConditionsChoiceListView view;

    SecondLeftItemClickListener(ConditionsChoiceListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        view.secondLeftAdapter.setSelectedItem(view.secondLeftAdapter.getItem(position));
        view.secondRightAdapter.setSelectedItem(view.secondLeftAdapter.getItem(position), true);
        view.setLeftTabSelectedItem(null);
        // The count is read after the right adapter was given the tapped item, so it reflects that
        // item's children; zero ends the choice at once.
        if (view.secondRightAdapter.getCount() > 0) {
            view.mSecondRightLV.setVisibility(View.VISIBLE);
        } else {
            view.choose();
        }
    }
}
