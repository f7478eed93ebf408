/*
 * Sets no layout of its own. When created, it only starts a WelcomeCountDownTimer with this
 * activity, 3000 ms and 1000 ms.
 */
package com.caldenex.mobilehospital;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WelcomeCountDownTimer(this, 3000L, 1000L).start();
    }
}
