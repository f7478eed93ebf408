/*
 * Holds a DatePicker that can't go past the time the dialog was built, plus a confirm button. The
 * picker is made in the constructor, so setDate already works before the dialog is shown, while
 * onCreate assembles the layout only when the dialog is first displayed. The confirm button sends
 * the date as strings to the listener and leaves the dialog open.
 */
package com.caldenex.oauth.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.caldenex.oauth.StringResources;

import java.util.Locale;

/**
 * The birthday picker at the bottom of the screen: a date, and a button that hands it on.
 */
public class BirthdayPickerDialog extends Dialog implements View.OnClickListener {

    private final DatePicker datePicker;
    private DateSelectListener listener;

    public BirthdayPickerDialog(Context context) {
        super(context);
        datePicker = new DatePicker(context);
        // The upper limit is the moment of construction, so no later date can be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(datePicker);
        Button ok = new Button(getContext());
        ok.setText(StringResources.confirm);
        ok.setOnClickListener(this);
        content.addView(ok);
        setContentView(content);
    }

    /**
     * @param month 1 to 12
     */
    public void setDate(int year, int month, int day) {
        // DatePicker months start at 0, so a month of 3 goes in as 2.
        datePicker.updateDate(year, month - 1, day);
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // For example, 5 March 2001 is passed as "2001", "03", "05"; the month is turned back
            // into 1 to 12 before padding.
            listener.onDateSelected(String.valueOf(datePicker.getYear()),
                    String.format(Locale.US, "%02d", datePicker.getMonth() + 1),
                    String.format(Locale.US, "%02d", datePicker.getDayOfMonth()));
        }
    }
}
