/*
 * Load phases a web view client reports through WebviewCallback.onStatusChanged.
 */
package com.caldenex.mobilehospital.view.webview;

public enum WebviewStatus {
	WebviewDonloading,
	WebviewLoadSucessed, 
	WebviewLoadFailed
}
