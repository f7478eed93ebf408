/*
 * Web view callbacks for load status; onUrlOverride returning true keeps the WebView from loading
 * url.
 */
package com.caldenex.mobilehospital.view.webview;

public abstract interface WebviewCallback {

	/**
	 * 状态改变
	 * 
	 * @param status
	 */
	public abstract void onStatusChanged(WebviewStatus status, String url);

	public abstract boolean onUrlOverride(String url);

}
