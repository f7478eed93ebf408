/*
 * Shows one doctor, chosen by the doctorId extra, which is 0 when missing. onCreate binds the
 * views, shows a dialog, requests the details through DoctorDetailsResponseCallback, and starts
 * DoctorDetailsHandler with one refresh message. loadDoctorDetail requests the online state
 * through DocStateResponseCallback. Both requests pass this screen as their last argument, and
 * onDestroy stops the handler and cancels requests using that same screen.
 */
package com.caldenex.mobilehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.request.HospitalApi;

/**
 * A doctor's details, and the consult button by the doctor's state, which is read again every 5 s
 * while the screen is open.
 */
public class DoctorDetailsActivity extends BaseActivity {

    ImageView ivDoctorHead;
    TextView tvDoctorName;
    RatingBar tbDoctorStar;
    TextView tvDoctorLevel;
    TextView tvDoctorDepartment;
    TextView tvHospitalLevel;
    TextView tvHospitalName;
    TextView tvPrice;
    TextView tvDoctorSpecial;
    TextView tvDoctorShortinfo;
    TextView tvQueueNum;
    TextView tvVideo;
    View flVideo;
    /** 已咨询人数, from the details. */
    int queueCount;
    /**
     * The what value of the first message sent to the handler in onCreate.
     */
    final int refreshMessage = 1;
    Handler handler;
    private int doctorId;

    public static void start(Context context, int doctorId) {
        Intent intent = new Intent(context, DoctorDetailsActivity.class);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        ivDoctorHead = (ImageView) findViewById(R.id.iv_doctor_head);
        tvDoctorName = (TextView) findViewById(R.id.tv_doctor_name);
        tbDoctorStar = (RatingBar) findViewById(R.id.rb_doctor_star);
        tvDoctorLevel = (TextView) findViewById(R.id.tv_doctor_level);
        tvDoctorDepartment = (TextView) findViewById(R.id.tv_doctor_department);
        tvHospitalLevel = (TextView) findViewById(R.id.tv_hospital_level);
        tvHospitalName = (TextView) findViewById(R.id.tv_hospital_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvDoctorSpecial = (TextView) findViewById(R.id.tv_doctor_special);
        tvDoctorShortinfo = (TextView) findViewById(R.id.tv_doctor_shortinfo);
        tvQueueNum = (TextView) findViewById(R.id.tv_queue_num);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        flVideo = findViewById(R.id.fl_video);
        // The back image only closes the screen.
        findViewById(R.id.iv_back).setOnClickListener(new WebCloseListener(this));
        showDialog();
        HospitalApi.getDoctorDetail(doctorId, new DoctorDetailsResponseCallback(this), this);
        handler = new DoctorDetailsHandler(this);
        // Sent at once, so the state handling starts right after the details request without
        // waiting for it.
        handler.sendEmptyMessage(refreshMessage);
    }

    /**
     * Reads the doctor's online state, queue and consult button.
     */
    final void loadDoctorDetail() {
        // The id goes as text here, but as an int in the details request.
        HospitalApi.getDoctorOnlineStatus(String.valueOf(doctorId), new DocStateResponseCallback(this), this);
    }

    final String getIntroOrDefault(String intro) {
        // A null or empty intro shows the no_intro string instead.
        return TextUtils.isEmpty(intro) ? getString(R.string.no_intro) : intro;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so no refresh reaches the
        // screen after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Passes the same object the requests were started with.
        HospitalApi.cancelRequest(this);
        super.onDestroy();
    }

    @Override
    public void setStatistical() {
        statistical = "p_ysxq";
    }
}
