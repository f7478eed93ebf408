/*
 * Builds a title bar in code: the constructor adds two images and three text views to this
 * RelativeLayout, each placed by one layout rule and sized from a 48dp bar height, and gives each
 * clickable child a listener holding this bar. Those listeners read conditionsState, which stays
 * null until setTitleViewListener runs, and call isChoiceShowing. The public setters each change
 * only the text, picture, clickability or visibility of one child.
 */
package com.caldenex.mobilehospital.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.mobilehospital.R;

/**
 * The hospital screens' title bar: a back image and a text button on the left, the title, a text
 * button and an image on the right. Its clicks go to the ConditionsState that is set: back asks
 * isExitAllowed, the right image isSubmitAllowed, the left and right buttons isResetAllowed and
 * isConfirmAllowed.
 */
public class TitleViewWithBack extends RelativeLayout {

    /**
     * Package-private so the click listeners can read it; null until setTitleViewListener, and
     * while null isChoiceShowing returns false.
     */
    ConditionsState conditionsState;
    private final ImageView leftImage;
    private final TextView leftButton;
    private final TextView titleText;
    private final TextView rightButton;
    private final ImageView rightImage;

    public TitleViewWithBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.app_base_color));
        // 48dp in pixels for this screen, e.g. 144 px at a density of 3; it is the side of both
        // images and the height of the text views.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImage = image(R.drawable.title_back, size, ALIGN_PARENT_LEFT);
        leftImage.setOnClickListener(new BackClickListener(this));
        // The left button and the back image share the parent's left edge and would overlap, so
        // the button starts GONE and appears only through setLeftBtnVisibility.
        leftButton = text(ALIGN_PARENT_LEFT, size);
        leftButton.setOnClickListener(new ResetClickListener(this));
        titleText = text(CENTER_HORIZONTAL, size);
        titleText.setVisibility(VISIBLE);
        titleText.setTextSize(18);
        // Resource id 0 skips setImageResource, so the right image stays blank until
        // setRightImageRes gives it one.
        rightImage = image(0, size, ALIGN_PARENT_RIGHT);
        rightImage.setOnClickListener(new SubmitClickListener(this));
        rightButton = text(ALIGN_PARENT_RIGHT, size);
        rightButton.setOnClickListener(new ConfirmClickListener(this));
    }

    private ImageView image(int resId, int size, int rule) {
        ImageView view = new ImageView(getContext());
        if (resId != 0) {
            view.setImageResource(resId);
        }
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    private TextView text(int rule, int height) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Side padding is a quarter of the height, e.g. 36 px for a 144 px bar.
        view.setPadding(height / 4, 0, height / 4, 0);
        view.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    /**
     * Whether the bar shows with a ConditionsState to ask.
     */
    boolean isChoiceShowing() {
        // isShown is true only while this bar and all its ancestors are visible and attached to a
        // window.
        return conditionsState != null && isShown();
    }

    public void setTitleViewListener(ConditionsState conditionsState) {
        this.conditionsState = conditionsState;
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setLeftImageVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setLeftImageRes(Drawable drawable) {
        leftImage.setImageDrawable(drawable);
    }

    public void setLeftImageClickable(boolean clickable) {
        leftImage.setClickable(clickable);
    }

    public void setLeftBtnVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setRightBtnVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRightImageRes(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }
}
