package com.caldenex.mobilehospital.view.webview;

/**
 * All five values are int, so the compiler cannot catch swapped arguments.
 */
public interface IntValuesCallback {
    public void onValues(int r,int g,int b,int l,int alpha);
}
