/*
 * Polls DoctorDetailsActivity. Each message that matches refreshMessage reloads the doctor details
 * and reposts itself 5000 ms later through the activity's handler. The activity is held only
 * weakly, so it can be collected, and that ends the loop.
 */
package com.caldenex.mobilehospital;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DoctorDetailsHandler extends Handler {
    private final WeakReference<DoctorDetailsActivity> activityRef;

    DoctorDetailsHandler(DoctorDetailsActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        DoctorDetailsActivity activity = activityRef.get();
        if (null != activity && msg.what == activity.refreshMessage) {
            activity.loadDoctorDetail();
            activity.handler.sendEmptyMessageDelayed(activity.refreshMessage, 5000L);
        }
    }
}
