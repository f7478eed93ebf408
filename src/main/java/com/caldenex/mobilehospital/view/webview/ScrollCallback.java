/*
 * Receives each scroll of the inner web view, set through BaseWebview.setXYWebviewScrollCallback.
 */
package com.caldenex.mobilehospital.view.webview;

/**
 * A scroll of the web view: the offsets that onScrollChanged gives, then the vertical scroll.
 */
public interface ScrollCallback {
    public void onScrollChanged(int left,int top,int oldLeft,int oldTop,int scrollY);
}
