/*
 * Applies a doctor-state response to DoctorDetailsActivity's consult button. Only the first entry
 * of the returned list is used. Its online and addnew flags choose the button label, the queue
 * text and which of three click listeners is attached. Each listener receives this callback so it
 * can reach the activity.
 */
package com.caldenex.mobilehospital;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.model.DocStateListEntity;
import com.caldenex.mobilehospital.request.RequestHelper;

import java.util.List;

class DocStateResponseCallback implements ResponseCallback {
    final DoctorDetailsActivity activity;

    DocStateResponseCallback(DoctorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // A null response or a result code that RequestHelper rejects leaves the views as they
        // were, and so does an empty list.
        if (null != apiResponse && RequestHelper.handleResultCode(activity, apiResponse, false)) {
            List<DocStateListEntity.DataEntity> lists = ((DocStateListEntity) apiResponse.getData()).getData();
            if (lists.isEmpty()) {
                return;
            }
            DocStateListEntity.DataEntity docStateEntity = lists.get(0);
            if (1 == docStateEntity.getOnline()) {
                // Example: a queue_num of 3 gives " / 3人排队".
                String str = " / " + docStateEntity.getQueue_num() + "人排队";
                activity.tvQueueNum.setText(str);
                if (1 == docStateEntity.getAddnew()) {
                    activity.tvVideo.setText("预约咨询");
                    activity.flVideo.setOnClickListener(new AddnewAppointmentClickListener(this, docStateEntity));
                } else {
                    activity.tvVideo.setText("视频咨询");
                    activity.flVideo.setOnClickListener(new VideoConsultClickListener(this, docStateEntity));
                }
            } else {
                activity.flVideo.setOnClickListener(new OfflineAppointmentClickListener(this, docStateEntity));
                // queueCount is written by DoctorDetailsResponseCallback, so the figure shown
                // depends on whether the details response arrived before this one.
                String str = " 已咨询人数 " + activity.queueCount;
                activity.tvQueueNum.setText(str);
                activity.tvVideo.setText("预约咨询");
            }
        }
    }
}
