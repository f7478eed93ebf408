/*
 * Listens to its own text: after every change it puts the clear drawable into the right compound
 * slot when there is text, removes it when the field is empty, and keeps the other three slots. A
 * touch released over that drawable sets empty text, which runs afterTextChanged and hides the
 * drawable again.
 */
package com.caldenex.oauth.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.caldenex.oauth.DrawableResources;

/**
 * An EditText with a clear mark at its end while it holds text; a touch on the mark empties it.
 */
public class ClearEditText extends EditText implements TextWatcher {

    private final Drawable clearMark;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = getResources().getDrawable(DrawableResources.input_clear);
        // setCompoundDrawables uses the bounds a drawable already has, so they are set here to its
        // intrinsic size.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        addTextChangedListener(this);
        // Applies the rule once, for any text the field already holds at construction.
        afterTextChanged(getText());
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearMark.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], s == null || s.length() == 0 ? null : clearMark, drawables[3]);
    }
}
