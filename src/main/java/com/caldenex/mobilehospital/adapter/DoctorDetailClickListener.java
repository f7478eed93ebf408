/*
 * Opens the doctor details screen for one order row's doctor, using the adapter's context and the
 * doctor id from that row's DataBean.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;

import com.caldenex.mobilehospital.DoctorDetailsActivity;
import com.caldenex.mobilehospital.model.AskOrderEntity.DataBean;

class DoctorDetailClickListener implements View.OnClickListener {
    final AskOrderAdapter adapter;
    final DataBean bean;

    DoctorDetailClickListener(AskOrderAdapter adapter, DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        DoctorDetailsActivity.start(adapter.context, bean.getDoctorid());
    }
}
