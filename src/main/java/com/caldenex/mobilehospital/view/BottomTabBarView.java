/*
 * Builds its icon and label in code, stacked vertically and centered. The selected look comes only
 * from the view's selected state, which onSelected and onDeselected switch.
 */
package com.caldenex.mobilehospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.mobilehospital.R;

/**
 * One tab of the bottom bar: an icon over its label, drawn selected while its tab shows.
 */
public class BottomTabBarView extends LinearLayout {

    private final ImageView icon;
    private final TextView label;

    public BottomTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        // The size is in sp, the unit that setTextSize(float) uses.
        label.setTextSize(12);
        // The selector picks the label color from the label's selected state.
        label.setTextColor(getResources().getColorStateList(R.color.tab_text_selector));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconRes(int resId) {
        icon.setImageResource(resId);
    }

    public void setTypeName(int resId) {
        label.setText(resId);
    }

    public void onSelected() {
        // setSelected on this layout passes the state down to the icon and the label, so both
        // redraw in their selected look.
        setSelected(true);
    }

    public void onDeselected() {
        setSelected(false);
    }
}
