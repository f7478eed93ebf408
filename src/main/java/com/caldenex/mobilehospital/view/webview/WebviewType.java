/*
 * Chooses whether followed links open in a new activity (Single) or in place (Mutiple).
 */
package com.caldenex.mobilehospital.view.webview;

public enum WebviewType {
	WebviewTypeSingle, WebviewTypeMutiple
}
