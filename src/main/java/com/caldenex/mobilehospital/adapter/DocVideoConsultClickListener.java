/*
 * Handles a tap on a doctor's video-consult button. A user who is not logged in is sent to the
 * login screen. Otherwise an event name goes to BridgeFacade, then the instant-diagnosis page for
 * this doctor's id opens with the current user id.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.WebActivity;
import com.caldenex.mobilehospital.base.WebUrls;
import com.caldenex.mobilehospital.model.DocListEntity;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.bridge.BridgeFacade;

class DocVideoConsultClickListener implements View.OnClickListener {
    final FamilyDocListAdapter adapter;
    final DocListEntity.DataEntity entity;

    DocVideoConsultClickListener(FamilyDocListAdapter adapter, DocListEntity.DataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(adapter.context);
        } else {
            BridgeFacade.openPage(MHApplication.getContext(), "b_sy_ysmp_spzx");
            // The id fills the %1$s slot of instantDiagUrl; for example, id 7 gives a path ending
            // in instant-diag-7.htm.
            WebActivity.startActivity(adapter.context, String.format(WebUrls.instantDiagUrl, entity.getId()),
                    UserSession.getInstance().getUserId());
        }
    }
}
