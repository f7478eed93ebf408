/*
 * The spinner and the failure text sit centered in the same spot on a white frame that fills the
 * view. At most one of them is visible at a time.
 */
package com.caldenex.mobilehospital.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.mobilehospital.R;

/**
 * Covers a page while it loads (a spinner) or after it failed (a message); gone once it loaded.
 * Its content is the frame fl_loading_parent.
 */
public class CommonLoadingView extends FrameLayout {

    public enum LoadingState {
        LoadingStateLoading, LoadingStateFailed, LoadingStateSuccess
    }

    private final ProgressBar progress;
    private final TextView failed;

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout parent = new FrameLayout(context);
        parent.setId(R.id.fl_loading_parent);
        parent.setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        parent.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failed = new TextView(context);
        failed.setText(R.string.load_failed);
        parent.addView(failed, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(parent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so the view shows nothing until a caller sets it to loading or failed.
        setLoadingState(LoadingState.LoadingStateSuccess);
    }

    /**
     * Loading shows the view with the spinner, Failed shows the view with the text, and Success
     * hides the whole view. The checks are independent, so each state sets all three visibilities
     * at once.
     */
    public void setLoadingState(LoadingState state) {
        setVisibility(state == LoadingState.LoadingStateSuccess ? GONE : VISIBLE);
        progress.setVisibility(state == LoadingState.LoadingStateLoading ? VISIBLE : GONE);
        failed.setVisibility(state == LoadingState.LoadingStateFailed ? VISIBLE : GONE);
    }
}
