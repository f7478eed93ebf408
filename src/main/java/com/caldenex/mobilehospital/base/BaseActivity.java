/*
 * Base for the app's activities. Each instance registers with MHApplication in onCreate and is
 * removed in onDestroy. Each also owns one loading dialog and one reusable Toast. Page visibility
 * is reported through BridgeFacade: onResume calls setStatistical and then showPage, and onPause
 * calls notifyPage with the same statistical name. Subclasses show and hide the loading dialog
 * with showDialog and hideDialog.
 */
package com.caldenex.mobilehospital.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.oauth.bridge.BridgeFacade;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so showDialog must not run before super.onCreate.
     */
    public Dialog loadingDialog;

    //页面统计名称
    public String statistical="";
    /**
     * Subclasses assign statistical here. It runs at the start of every onResume, before showPage,
     * so both showPage and the later notifyPage report the name it sets.
     */
    public abstract void setStatistical();


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((MHApplication) getApplication()).removeActivity(this);
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MHApplication) getApplication()).pushActivity(this);
        // One dialog per activity, reused by every showDialog call.
        this.loadingDialog = new Dialog(this, R.style.loading_dialog);

    };
    protected void onPause() {
        super.onPause();
        BridgeFacade.notifyPage(this, statistical);
    };
    protected void onResume() {
        super.onResume();
        setStatistical();
        BridgeFacade.showPage(this, statistical);
    }
    protected void onStart() {
        super.onStart();
    };
    protected void onStop() {
        super.onStop();
    };
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected void initState() {
        // 初始化页面状态
    };
    protected void initView() {
        //初始化页面view
    };
    protected void initData() {
        //初始化数据
    };
    protected void initListeners() {
        //初始化view的监听器
    };
    /**
     * Created on first use and then reused, so a new message replaces the current text instead of
     * creating another Toast.
     */
    private Toast toast = null;

    // 普通Toast
    public void showToast(String msg) {
        if (null == toast) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(msg);
        }
        // The toast is centered with no offset, and this is reapplied on every call.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    };

    // 普通Toast
    public void showToast(int resId) {
        if (null == toast) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(resId);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    };

    public void showDialog() {
        // A fresh layout is inflated on each call, and only its layout_control child becomes the
        // dialog content.
        View loadingView = LayoutInflater.from(this).inflate(
                R.layout.dialog_common_layout, null);
        RelativeLayout loadingLayout = (RelativeLayout) loadingView.findViewById(R.id.layout_control);
        // Non-cancelable, so Back alone does not close it; ActivityBackKeyListener dismisses it on
        // Back instead.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setContentView(loadingLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.loadingDialog.setOnKeyListener(new ActivityBackKeyListener(this));
        this.loadingDialog.show();
    }

    public void hideDialog() {
        // The null check keeps this a no-op when the dialog was never created.
        if (this.loadingDialog != null)
            this.loadingDialog.cancel();
    }
}
