/*
 * Reacts to the consult tap that DocStateResponseCallback wires up for an online doctor whose
 * addnew flag is not 1. It fills WebUrls.instantDiagUrl with the doctor's id, opens that page in
 * WebActivity and reports a page event through BridgeFacade.
 */
package com.caldenex.mobilehospital;

import android.view.View;

import com.caldenex.mobilehospital.base.WebUrls;
import com.caldenex.mobilehospital.model.DocStateListEntity;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.bridge.BridgeFacade;

class VideoConsultClickListener implements View.OnClickListener {
    final DocStateResponseCallback callback;
    final DocStateListEntity.DataEntity entity;

    VideoConsultClickListener(DocStateResponseCallback callback, DocStateListEntity.DataEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A logged-out user only gets the login screen, so the tap has to be repeated after
        // logging in.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(callback.activity);
            return;
        }
        String url = String.format(WebUrls.instantDiagUrl, entity.getDoctor_id());
        WebActivity.startActivity(callback.activity, url, UserSession.getInstance().getUserId());
        BridgeFacade.openPage(MHApplication.getContext(), "b_ysxq_spzx");
    }
}
