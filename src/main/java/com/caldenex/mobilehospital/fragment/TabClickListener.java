/*
 * Switches TabsFragment to the tapped tab, which is read from the view's tag. A tap on an untagged
 * view or on the current tab is ignored. The ME and INFO tabs open the login screen instead when
 * no user is logged in.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.activities.LoginActivity;

class TabClickListener implements View.OnClickListener {

    final TabsFragment tabsFragment;

    TabClickListener(TabsFragment tabsFragment) {
        this.tabsFragment = tabsFragment;
    }

    @Override
    public void onClick(View v) {
        final String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag) && !tag.equals(tabsFragment.currentTag)) {
            // When the login screen is started, currentTag is left unchanged, so the tab shown
            // before the tap stays selected.
            if ((tag.equals("ME") || tag.equals("INFO")) && !UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start((Context) tabsFragment.getActivity());
            } else {
                tabsFragment.showTab(tag);
            }
        }
    }
}
