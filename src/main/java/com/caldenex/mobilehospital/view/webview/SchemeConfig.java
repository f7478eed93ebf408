/*
 * Holds the custom URL scheme that SchemeWebViewClient treats as in-app navigation.
 */
package com.caldenex.mobilehospital.view.webview;

public abstract class SchemeConfig {

    public static String scheme = "mobilehospital";//WebView中应用内跳转链接的scheme

}
