/*
 * Two-button callback: onConfirm from ConfirmCallback plus onCancel for the second button.
 */
package com.caldenex.oauth.util;

public interface DualButtonCallback extends ConfirmCallback {
	
	void onCancel();

}
