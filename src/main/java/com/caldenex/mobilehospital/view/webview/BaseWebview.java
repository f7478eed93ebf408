/*
 * Wraps one XYWebview filling this FrameLayout, with JavaScript and DOM storage on,
 * BaseWebviewClient attached and a chrome client that opens the file chooser. A file input's
 * request runs through onShowFileChooser, which keeps the page's callback and starts the chooser
 * from the set activity; the host activity must then pass the result to onActivityResult, which
 * hands it to the page. The remaining methods forward loading, reload, back navigation and scroll
 * callbacks to the inner view.
 */
package com.caldenex.mobilehospital.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The web view of a web screen: an XYWebview with BaseWebviewClient, which reports the page's
 * load states to the listener, and a file chooser for the page's file inputs (request 20012).
 */
public class BaseWebview extends FrameLayout implements Refreshable {

    /**
     * Request code of the chooser; the host must forward only results of this code to
     * onActivityResult, which does not check it.
     */
    public static final int FILE_CHOOSER_REQUEST = 20012;

    /**
     * Weak, so this view does not keep the listener alive; null until setListener.
     */
    WeakReference<WebviewCallback> callbackRef;
    final XYWebview innerWebView;
    private Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerWebView = new XYWebview(context);
        WebSettings settings = innerWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        innerWebView.setWebViewClient(new BaseWebviewClient(this));
        innerWebView.setWebChromeClient(new FileChooserClient());
        addView(innerWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private class FileChooserClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // With no activity set, returning false tells the WebView the chooser was not handled,
            // and the callback is not kept.
            if (activity == null) {
                return false;
            }
            filePathCallback = callback;
            activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
            return true;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(WebviewCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public void setXYWebviewScrollCallback(ScrollCallback callback) {
        innerWebView.setXYWebviewScrollCallback(callback);
    }

    /**
     * Replacing the client drops BaseWebviewClient, so load states no longer reach the listener.
     */
    public void setWebViewClient(WebViewClient client) {
        innerWebView.setWebViewClient(client);
    }

    /**
     * Replacing it also removes the file chooser.
     */
    public void setWebChromeClient(WebChromeClient client) {
        innerWebView.setWebChromeClient(client);
    }

    public void loadPage(String url) {
        innerWebView.loadUrl(url);
    }

    @Override
    public void refresh() {
        innerWebView.reload();
    }

    public String getUrl() {
        return innerWebView.getUrl();
    }

    public String getWebTitle() {
        return innerWebView.getTitle();
    }

    public boolean canNavigateBack() {
        return innerWebView.canGoBack();
    }

    public void navigateBack() {
        innerWebView.goBack();
    }

    /**
     * Hands the file that the chooser returned (or none) to the page.
     */
    public void onActivityResult(int resultCode, Intent data, Activity activity) {
        if (filePathCallback != null) {
            // parseResult gives null when nothing was picked; clearing the field afterwards makes
            // a second result for the same request do nothing.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
