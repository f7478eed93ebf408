/*
 * Shows a settings screen with the app version, the masked bound phone number and entries for
 * changing the password, binding a phone, checking the version and logging out. onCreate reads the
 * version name before initData, which shows it in two text views. Each click first reports an
 * event through BridgeFacade and then opens the matching page, update check or logout dialog.
 * Logout goes through a confirmation dialog whose LogoutCallback holds this activity.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.oauth.util.AppUtils;
import com.caldenex.oauth.util.DialogUtils;
import com.caldenex.oauth.util.Navigator;
import com.caldenex.oauth.util.UpdateManager;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private TitleViewWithBack titleView;
    private TextView versionTv, bindMobileTv;
    private RelativeLayout changePwdLayout, checkVersionLayout, bindMobileLayout;
    private ImageView newVersionIcon;
    private TextView currentVersionTv;
    private Button logoutBtn;

    private String versionName;
    /**
     * After initData this holds the masked number, which is what the binding page receives.
     */
    private String userPhone;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings);
        // Must be read before initData, which shows versionName in both versionTv and
        // currentVersionTv.
        versionName = AppUtils.getVersionName(this);
        initViews();
        initData();
    }

    @Override
    public void initPageName() {
        this.pageName = "p_my_grzx_sz_icon";
    }


    private void initViews() {
        titleView = (TitleViewWithBack) findView(ViewIds.title_view_settings);

        versionTv = (TextView) findView(ViewIds.about_version);
        changePwdLayout = (RelativeLayout) findView(ViewIds.rl_change_pwd);
        bindMobileLayout = (RelativeLayout) findView(ViewIds.rl_bind_mobile);
        bindMobileTv = (TextView) findView(ViewIds.bind_mobile);
        checkVersionLayout = (RelativeLayout) findView(ViewIds.rl_check_version);
        newVersionIcon = (ImageView) findView(ViewIds.iv_version_new);
        currentVersionTv = (TextView) findView(ViewIds.tv_cur_version);
        logoutBtn = (Button) findView(ViewIds.btn_logout);
    }

    private void initData() {
        titleView.setTitleText(StringResources.settings);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setTitleViewListener(new SettingsTitleBarListener(this));

        // The new-version marker follows the debug constant only, not any update check.
        if (AppConstants.isDebug) {
            newVersionIcon.setVisibility(View.VISIBLE);
        } else {
            newVersionIcon.setVisibility(View.GONE);
        }

        versionTv.setText(getString(StringResources.app_name) + versionName);

        // Numbers longer than 8 characters are masked as first three, four asterisks, last four,
        // e.g. 13800138000 becomes 138****8000; shorter non-empty numbers stay unmasked and are
        // not shown in bindMobileTv.
        userPhone = UserSession.getInstance().getLoginModel().getUserphone();
        if (!TextUtils.isEmpty(userPhone) && userPhone.length() > 8) {
            userPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(userPhone.length() - 4, userPhone.length());
            bindMobileTv.setText(userPhone);
        }
        currentVersionTv.setText(versionName);
        changePwdLayout.setOnClickListener(this);
        bindMobileLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.rl_change_pwd) {
            BridgeFacade.openPage(this, "b_my_grzx_sz_xgmm");
            Navigator.openChangePassword(this, "修改密码");
        } else if (id == ViewIds.rl_bind_mobile) {
            // An empty number opens the binding page in "binding" mode; otherwise the stored
            // value, usually masked, is passed as the current number.
            if (TextUtils.isEmpty(userPhone)) {
                BridgeFacade.openPage(this, "b_my_grzx_sz_bdsj");
                BindingPhoneActivity.start(this, "binding");
            } else {
                BridgeFacade.openPage(this, "b_my_grzx_sz_bdsj_ghsj");
                BindingPhoneActivity.start(this, userPhone);
            }
        } else if (id == ViewIds.rl_check_version) {
            BridgeFacade.openPage(this, "b_my_grzx_sz_jcxbb");
            // true is passed for this check started by the user from settings.
            UpdateManager.getInstance().checkVersion(this, true);
        } else if (id == ViewIds.btn_logout) {
            BridgeFacade.openPage(this, "b_my_grzx_sz_tcdd_an");
            DialogUtils.showTopicDialog(this, StringResources.title_logout, StringResources.msg_logout, "退出", "取消", false,
                    new LogoutCallback(this));
        }

    }
}
