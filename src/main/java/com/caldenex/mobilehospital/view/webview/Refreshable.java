/*
 * Contract for objects whose content can be reloaded on demand.
 */
package com.caldenex.mobilehospital.view.webview;

public interface Refreshable {
	/**
	 * 刷新
	 */
	public abstract void refresh();
}
