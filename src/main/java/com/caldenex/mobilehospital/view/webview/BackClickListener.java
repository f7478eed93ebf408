/*
 * Sends back-button clicks to the owner's handleBack and ignores the boolean it returns.
 */
package com.caldenex.mobilehospital.view.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BaseTitleWebview owner;

	BackClickListener(BaseTitleWebview owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.handleBack();
	}

}
