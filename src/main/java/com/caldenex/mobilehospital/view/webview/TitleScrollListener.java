/*
 * Shows the top title bar once the page has scrolled 80 dp or more, but only when the secondary
 * title layout is in use.
 */
package com.caldenex.mobilehospital.view.webview;

import android.view.View;

import com.caldenex.mobilehospital.utils.ScrollUtils;

class TitleScrollListener  implements ScrollCallback {

	final BaseTitleWebview owner;

	TitleScrollListener(BaseTitleWebview owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollChanged(int left, int top, int oldLeft,
			int oldTop, int scrollY) {
		if (owner.showSecondaryTitle) {
			int threshold = 80;
			int scrollDp = ScrollUtils.pxToDp(owner.context, scrollY);
			// For example, a scroll of 79 dp keeps the bar GONE, and 80 dp shows it.
			if (scrollDp >= threshold) {
				owner.commonTitle.setVisibility(View.VISIBLE);
			} else {
				owner.commonTitle.setVisibility(View.GONE);
			}
		}

	}
}
