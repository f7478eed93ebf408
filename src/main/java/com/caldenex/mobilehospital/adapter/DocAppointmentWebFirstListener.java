/*
 * Does the same as DocAppointmentClickListener but in the other order: it opens the doctor's
 * appointment page first and passes the event name to BridgeFacade afterwards. A user who is not
 * logged in goes to the login screen instead, and no event is passed.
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

class DocAppointmentWebFirstListener implements View.OnClickListener {
    final FamilyDocListAdapter adapter;
    final DocListEntity.DataEntity entity;

    DocAppointmentWebFirstListener(FamilyDocListAdapter adapter, DocListEntity.DataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(adapter.context);
        } else {
            // The doctor id fills the %1$s slot of appointedDiagUrl, so an id of 7 gives a path
            // ending in appointed-diag-7.htm.
            WebActivity.startActivity(adapter.context, String.format(WebUrls.appointedDiagUrl, entity.getId()),
                    UserSession.getInstance().getUserId());
            BridgeFacade.openPage(MHApplication.getContext(), "b_sy_ysmp_yyzx");
        }
    }
}
