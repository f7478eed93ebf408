/*
 * Builds the title bar in code with four children 48 dp high: the back image at the left, the
 * title in the middle, and a text button and an image at the right. The image starts hidden and
 * gets no picture here. The bar is itself the click listener of all four children and routes each
 * click by which child it came from.
 */
package com.caldenex.oauth.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.ColorResources;
import com.caldenex.oauth.DrawableResources;

/**
 * The account screens' title bar: a back image on the left, the title, a text button and an image
 * on the right.
 */
public class TitleViewWithBack extends RelativeLayout implements View.OnClickListener {

    private final ImageView leftImage;
    private final TextView titleText;
    private final TextView rightButton;
    private final ImageView rightImage;
    private TitleBarListener listener;
    private View.OnClickListener rightButtonListener;

    public TitleViewWithBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(ColorResources.app_base_color));
        // This converts 48 dp to pixels; at xhdpi, density 2, it is 96. The value sets the square
        // image sizes, the height of every child and, divided by four, the text button's side
        // padding.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImage = new ImageView(context);
        leftImage.setImageResource(DrawableResources.title_back);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftImage, rule(new LayoutParams(size, size), ALIGN_PARENT_LEFT));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(18);
        addView(titleText, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, size), CENTER_IN_PARENT));
        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        rightImage.setVisibility(GONE);
        // Both right-hand children align to the parent's right edge, so they take the same place.
        addView(rightImage, rule(new LayoutParams(size, size), ALIGN_PARENT_RIGHT));
        rightButton = new TextView(context);
        rightButton.setTextColor(Color.WHITE);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(size / 4, 0, size / 4, 0);
        addView(rightButton, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, size), ALIGN_PARENT_RIGHT));
        // Every child gets this view as its click listener and is centered vertically, on top of
        // the rule added when it was placed.
        for (View view : new View[]{leftImage, titleText, rightButton, rightImage}) {
            view.setOnClickListener(this);
            ((LayoutParams) view.getLayoutParams()).addRule(CENTER_VERTICAL);
        }
        // The title box is 48 dp high, so this mostly centers the text vertically;
        // CENTER_IN_PARENT places the box itself.
        titleText.setGravity(Gravity.CENTER);
    }

    /**
     * Adds one rule and returns the same params, so each addView call above can set its rule
     * inline.
     */
    private static LayoutParams rule(LayoutParams params, int verb) {
        params.addRule(verb);
        return params;
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setLeftImageVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setRightBtnText(String text) {
        rightButton.setText(text);
    }

    public void setRightBtnVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    /**
     * Takes the right text button's clicks before the title bar listener.
     */
    public void setRightButtonListener(View.OnClickListener listener) {
        rightButtonListener = listener;
    }

    public void setTitleViewListener(TitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == leftImage) {
            // The screen closes when there is no listener or the listener returns false, but only
            // when the context is an Activity; otherwise the click goes no further.
            if ((listener == null || !listener.onLeftClick()) && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v == titleText) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (v == rightButton) {
            // When this listener is set, onRightClick of the TitleBarListener is never called.
            if (rightButtonListener != null) {
                rightButtonListener.onClick(v);
            } else if (listener != null) {
                listener.onRightClick();
            }
        } else if (listener != null) {
            listener.onRightIconClick();
        }
    }
}
