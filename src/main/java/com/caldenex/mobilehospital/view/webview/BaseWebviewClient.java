/*
 * WebView client that routes links, reports load progress to the owning BaseWebview's callback,
 * and cancels pages with certificate errors. External schemes go to other apps, URLs Validator
 * accepts go to onUrlOverride, and all other links are dropped. loadFailed carries an error from
 * onReceivedError to onPageFinished, so a failed page is not then reported as loaded.
 */
package com.caldenex.mobilehospital.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.caldenex.mobilehospital.R;
import com.caldenex.oauth.util.Validator;

public class BaseWebviewClient extends WebViewClient {

	final BaseWebview webView;

	public BaseWebviewClient(BaseWebview webView) {
		this.webView = webView;
	}
	/**
	 * Set by onReceivedError and cleared by onPageStarted. For example, the sequence start, error,
	 * finish leaves the last status at WebviewLoadFailed.
	 */
	private boolean loadFailed = false;
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// mailto, geo and tel go to an external app through ACTION_VIEW; returning true keeps the
		// WebView from loading them. Without such an app the link does nothing.
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				webView.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			return true;
		} else if (Validator.isUrl(url)){
			boolean response = false;
			if (webView.callbackRef != null && webView.callbackRef.get() != null) {
				response = webView.callbackRef.get().onUrlOverride(url);
			}
			return response;
		} else {
			return true;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		 super.onPageFinished(view, url);
		if(!loadFailed&&webView.callbackRef != null && webView.callbackRef.get() != null){
			webView.callbackRef.get().onStatusChanged(WebviewStatus.WebviewLoadSucessed, url);
		}
		webView.innerWebView.requestFocus(View.FOCUS_DOWN);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		loadFailed = false;
		// Starts of about:blank are not reported as WebviewDonloading.
		if(!url.equals("about:blank")&&(webView.callbackRef != null && webView.callbackRef.get() != null)){
			webView.callbackRef.get().onStatusChanged(WebviewStatus.WebviewDonloading, url);
		}
		webView.innerWebView.requestFocus(View.FOCUS_DOWN);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		loadFailed = true;
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(webView.getContext(), R.string.no_network, 0).show();
		if (webView.callbackRef != null && webView.callbackRef.get() != null) {
			webView.callbackRef.get().onStatusChanged(WebviewStatus.WebviewLoadFailed, failingUrl);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling the handler stops the load of any page whose certificate has an error.
		handler.cancel();
	}

}
