/*
 * Hosts one InfoFragment in ask_my_vidio, with the left image shown and ready set, and reports its
 * own statistics code through setStatistical.
 */
package com.caldenex.mobilehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.fragment.InfoFragment;

/**
 * My video consults: the signed-in user's consultations, with a back image in the title.
 */
public class AskMyVidioActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AskMyVidioActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_my_vidio);
        InfoFragment fragment = new InfoFragment();
        // Both settings are made before the transaction is committed, so they already hold when
        // the fragment is first created and shown.
        fragment.setShowLeftImage(true);
        fragment.ready = true;
        getSupportFragmentManager().beginTransaction().add(R.id.ask_my_vidio, fragment).commit();
    }

    @Override
    public void setStatistical() {
        statistical = "p_my_spwz";
    }
}
