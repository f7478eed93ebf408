/*
 * Handles a tap on an order row. It first passes a fixed page key to BridgeFacade.openPage, then
 * opens WebActivity at WebUrls.detailsUrl formatted with the order id, along with the session's
 * user id.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;

import com.caldenex.mobilehospital.WebActivity;
import com.caldenex.mobilehospital.base.WebUrls;
import com.caldenex.mobilehospital.model.AskOrderEntity.DataBean;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.bridge.BridgeFacade;

class OrderClickListener implements View.OnClickListener {
    final AskOrderAdapter adapter;
    final DataBean bean;

    OrderClickListener(AskOrderAdapter adapter, DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BridgeFacade.openPage(adapter.context, "p_wz_ddh");
        WebActivity.startActivity(adapter.context, String.format(WebUrls.detailsUrl, bean.getId()), UserSession.getInstance().getUserId());
    }
}
