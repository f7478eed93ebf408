/*
 * Opens the online chat page at WebUrls.chatUrl after passing an event name to BridgeFacade.
 * Unlike the other doctor listeners, it checks no login state, so getUserId is passed whatever the
 * session holds.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.WebActivity;
import com.caldenex.mobilehospital.base.WebUrls;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.bridge.BridgeFacade;

class DocConsultClickListener implements View.OnClickListener {
    final FamilyDocListAdapter adapter;

    DocConsultClickListener(FamilyDocListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        BridgeFacade.openPage(MHApplication.getContext(), "b_sy_ysmp_zxzx");
        WebActivity.startActivity(adapter.context, WebUrls.chatUrl, UserSession.getInstance().getUserId());
    }
}
