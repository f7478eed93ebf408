/*
 * Builds a focusable popup menu in code with two vertically stacked text rows that share one click
 * listener. Each row carries its own view id, so that listener can tell gallery from camera. The
 * popup opens below an anchor view, and an outside touch dismisses it.
 */
package com.caldenex.oauth.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;

/**
 * The picture source menu under the "more" button: gallery (tv_from_gallery) or camera
 * (tv_from_camera); the choices go to the given listener.
 */
public class AvatarDialog {

    private final PopupWindow popup;

    public AvatarDialog(Context context, View.OnClickListener listener) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.addView(choice(context, ViewIds.tv_from_gallery, StringResources.question_album, listener));
        menu.addView(choice(context, ViewIds.tv_from_camera, StringResources.question_camera, listener));
        // The last argument makes the popup focusable, so it takes input until it is dismissed.
        popup = new PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
    }

    /**
     * Makes one menu row. The padding values are raw pixels, not dp, and the id given here is the
     * only thing that tells the rows apart.
     */
    private static TextView choice(Context context, int id, int text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(32, 24, 32, 24);
        view.setOnClickListener(listener);
        return view;
    }

    public void show(View anchor) {
        // The popup opens just below the anchor's bottom-left corner.
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
