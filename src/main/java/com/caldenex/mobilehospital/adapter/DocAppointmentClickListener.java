/*
 * Handles a tap on a doctor's appointment button. A user who is not logged in is sent to the login
 * screen and nothing else happens. Otherwise an event name is passed to BridgeFacade, then the
 * appointment web page for this doctor's id opens with the current user id.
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

class DocAppointmentClickListener implements View.OnClickListener {
    final FamilyDocListAdapter adapter;
    final DocListEntity.DataEntity entity;

    DocAppointmentClickListener(FamilyDocListAdapter adapter, DocListEntity.DataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(adapter.context);
        } else {
            BridgeFacade.openPage(MHApplication.getContext(), "b_sy_ysmp_yyzx");
            // The doctor id fills the %1$s slot of appointedDiagUrl; for example, id 7 gives a
            // page path ending in appointed-diag-7.htm.
            WebActivity.startActivity(adapter.context, String.format(WebUrls.appointedDiagUrl, entity.getId()),
                    UserSession.getInstance().getUserId());
        }
    }
}
