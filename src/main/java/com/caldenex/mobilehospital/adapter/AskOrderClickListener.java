/*
 * Routes a tap on a consultation order by its state, order type (getDdlx) and time info
 * (getTimeInfo). The outcome is the payment page, a consultation started through the owning
 * adapter, a toast, or the adapter's call-support dialog. In states 1, 2 and 6 an event name is
 * first passed to BridgeFacade.openPage. Any combination not matched below, including any other
 * state, does nothing.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.WebActivity;
import com.caldenex.mobilehospital.utils.ToastHelper;
import com.caldenex.mobilehospital.base.WebUrls;
import com.caldenex.mobilehospital.model.AskOrderEntity;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.bridge.BridgeFacade;

class AskOrderClickListener implements View.OnClickListener {
    final AskOrderAdapter adapter;
    final AskOrderEntity.DataBean order;

    AskOrderClickListener(AskOrderAdapter adapter, AskOrderEntity.DataBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View view) {
        // State 6 opens the payment page, with the order id filled into the %1$s slot of
        // WebUrls.payUrl; for example, id 42 gives a page path ending in pay-42.htm.
        if(order.getState() == 6){
            BridgeFacade.openPage(adapter.context, "b_wz_zf");
            WebActivity.startActivity(adapter.context,
                    String.format(WebUrls.payUrl, order.getId()),
                    UserSession.getInstance().getUserId());
        } else if (order.getState() == 1) {
            BridgeFacade.openPage(adapter.context, "b_wz_zx");
            // Order type 1 starts at once. For type 2, timeInfo 4 and 2 show different toasts, 0
            // starts the consultation, and any other value does nothing.
            if (order.getDdlx() == 1) {
                adapter.startConsultation(order);
            } else if (order.getDdlx() == 2) {
                if (order.getTimeInfo() == 4) {
                    ToastHelper.showResource(MHApplication.getContext(), R.string.ask_order_no_intime);
                } else if (order.getTimeInfo() == 2) {
                    ToastHelper.showResource(MHApplication.getContext(), R.string.ask_not_order_time);
                } else if (order.getTimeInfo() == 0) {
                    adapter.startConsultation(order);
                }
            }
        } else if (order.getState() == 2) {
            BridgeFacade.openPage(adapter.context, "b_wz_zx");
            // timeInfo 1 and 3 both send the user to the call dialog with different messages, 0
            // starts the consultation, and any other value does nothing.
            if (order.getTimeInfo() == 1) {
                adapter.showCallDialog("您的咨询时间已过期，请拨打客服电话010-12345678，联系修改咨询时间。");
            } else if (order.getTimeInfo() == 3) {
                adapter.showCallDialog("您的订单预约时间已过期，请拨打客服电话010-12345678，联系修改咨询时间。");
            } else if (order.getTimeInfo() == 0) {
                adapter.startConsultation(order);
            }
        }
    }
}
