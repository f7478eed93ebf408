/*
 * A response callback: once RequestHelper accepts the result code, it reads the ChatEnqueueModel
 * and shows one of two toasts, chosen by the doctor's online value.
 */
package com.caldenex.mobilehospital;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.model.ChatEnqueueModel;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.mobilehospital.utils.ToastHelper;

/**
 * The server's answer to a call that the doctor ended (api 1459): the consult is over, and whether
 * the doctor is still online.
 */
class ChatEnqueueCallback implements ResponseCallback {

    final VideoActivity activity;

    ChatEnqueueCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // When this returns false, no toast is shown.
        if (RequestHelper.handleResultCode(MHApplication.getContext(), response, false)) {
            ChatEnqueueModel model = (ChatEnqueueModel) response.getData();
            // Missing inner data counts as offline, as does any online value other than 1.
            boolean online = model.getData() != null && model.getData().getOnline() == 1;
            // Uses the application context, so the toast does not depend on the call screen still
            // being open.
            ToastHelper.showText(MHApplication.getContext(), online ? "视频咨询已结束" : "医生已离线，视频咨询已结束");
        }
    }
}
