/*
 * Handles the date picked in the birthday dialog: joins year, month and day with hyphens into the
 * fragment's birthday, derives the age text from it, shows that age and closes the dialog.
 */
package com.caldenex.oauth.fragments;

import com.caldenex.oauth.util.DateUtils;
import com.caldenex.oauth.widget.BirthdayPickerDialog;
import com.caldenex.oauth.widget.DateSelectListener;

class AgeSelectListener implements DateSelectListener {
    final CompleteAgeFragment fragment;
    final BirthdayPickerDialog dialog;

    AgeSelectListener(CompleteAgeFragment ageFragment, BirthdayPickerDialog pickerDialog) {
        fragment = ageFragment;
        dialog = pickerDialog;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        // Parts are joined as given, with no padding: 1990, 5, 3 gives 1990-5-3.
        fragment.birthday = (new StringBuilder()).append(year).append("-").append(month).append("-").append(day).toString();
        fragment.age = (new StringBuilder()).append(DateUtils.getYearsSince(fragment.birthday)).toString();
        fragment.ageText.setText((new StringBuilder()).append(fragment.age).toString());
        dialog.dismiss();
    }
}
