/*
 * Callback run when a dialog's single confirm button is pressed.
 */
package com.caldenex.oauth.util;

public interface ConfirmCallback {

    void onConfirm();
}
