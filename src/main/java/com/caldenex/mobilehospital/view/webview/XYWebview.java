/*
 * WebView subclass that takes focus on touch and reports itself as a text editor so a keyboard can
 * attach. It forwards each scroll change to one optional ScrollCallback.
 */
package com.caldenex.mobilehospital.view.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class XYWebview extends WebView {

	public XYWebview(Context context) {
		this(context, null);
	}

	public XYWebview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XYWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The four-argument WebView constructor exists only from API 21.
	 */
	@TargetApi(21)
	public XYWebview(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		// Telling the framework this view is a text editor lets input methods connect to form
		// fields in pages.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// Taking focus on press and release lets page inputs receive keys; the event still
			// reaches WebView's own handling.
			if (!hasFocus()) {
				requestFocus();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private ScrollCallback scrollCallback;

	public void setXYWebviewScrollCallback(ScrollCallback callback) {
		this.scrollCallback = callback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallback != null) {
			scrollCallback.onScrollChanged(l, t, oldl, oldt, getScrollY());
		}
	}

}
