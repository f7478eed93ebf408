/*
 * Polls MainFragment every 5000 ms. Each message joins the ids of the shown doctors, calls
 * loadHospitalDoctors, and posts a MainPollRunnable that sends the next message. The fragment is
 * held weakly, so the loop ends once it has been collected.
 */
package com.caldenex.mobilehospital.fragment;

import android.os.Handler;
import android.os.Message;

import com.caldenex.mobilehospital.model.DocListEntity.DataEntity;

import java.lang.ref.WeakReference;

/** 列表轮询 */
class MainPollHandler extends Handler {
    private final WeakReference<MainFragment> fragmentRef;

    MainPollHandler(MainFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        final MainFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (fragment.docAdapter != null && fragment.docAdapter.getDocList().size() > 0) {
                //更新状态时候先更新列表以防变动
                fragment.docList.clear();
                fragment.docList.addAll(fragment.docAdapter.getDocList());
            }
            // Each id is followed by a comma: ids 3 and 7 give "3,7,", and an empty docList gives
            // an empty string.
            String doctorIds = "";
            for (DataEntity doc : fragment.docList) {
                doctorIds += doc.getId() + ",";
            }
            fragment.loadHospitalDoctors(doctorIds);
            postDelayed(new MainPollRunnable(MainPollHandler.this), 5000);
        }
    }
}
