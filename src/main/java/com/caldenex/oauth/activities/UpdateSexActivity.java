/*
 * Screen for choosing the user's sex as "0" or "1". It reads the mode and the current value from
 * the launch intent and marks the current choice. A tap either submits the value through an
 * update-user-info request with this activity as callback, or returns it as a "sex" result and
 * closes. onResponse stores the value in the session's LoginModel on success and re-enables both
 * options on failure. onDestroy cancels the request only in submit mode.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

/**
 * 修改用户性别界面
 */
public class UpdateSexActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {


    private TitleViewWithBack  titleView;
    private RelativeLayout     maleLayout;
    private RelativeLayout     femaleLayout;
    private ImageView          femaleIcon;
    private ImageView          maleIcon;
    /**
     * Set from the "type" extra; launch always passes TYPE_CHANGE_USER_SEX.
     */
    private UpdateSexType      updateType;
    /**
     * Holds "0" or "1" after a tap; before that it is the "sex" extra, which may be null.
     */
    private String             sexValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_update_sex);
        initViews();
        initData();
    }

    private void initViews() {
        titleView = (TitleViewWithBack) findView(ViewIds.title_view_sex);
        maleLayout = (RelativeLayout) findView(ViewIds.rl_male);
        femaleLayout = (RelativeLayout) findView(ViewIds.rl_famale);
        maleIcon = (ImageView) findView(ViewIds.sex_male);
        femaleIcon = (ImageView) findView(ViewIds.sex_famale);
    }

    private void initData() {
        titleView.setTitleText("性别");
        titleView.setRightBtnVisibility(View.GONE);
        Intent intent = getIntent();
        // A missing "type" leaves updateType null, which onClick then handles like TYPE_GET_SEX.
        updateType = (UpdateSexType) intent.getExtras().get("type");
        sexValue = intent.getStringExtra("sex");
        // Any value other than "0" or "1", null included, marks male.
        if ("0".equals(sexValue)) {
            maleIcon.setVisibility(View.VISIBLE);
            femaleIcon.setVisibility(View.GONE);
        } else if ("1".equals(sexValue)) {
            maleIcon.setVisibility(View.GONE);
            femaleIcon.setVisibility(View.VISIBLE);

        } else {
            maleIcon.setVisibility(View.VISIBLE);
            femaleIcon.setVisibility(View.GONE);

        }
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
    }

    public static void launch(Context context, String sex) {
        Intent intent = new Intent(context, UpdateSexActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("type", UpdateSexType.TYPE_CHANGE_USER_SEX);
        context.startActivity(intent);
    }

    @Override
    public void initPageName() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.rl_male) {
            BridgeFacade.openPage(this, "b_my_grzx_jbzl_sex_male");
                sexValue = "0";
            // The other option is disabled while a request may be pending; the offline branch and
            // a failed reply re-enable both.
            femaleLayout.setClickable(false);
        } else if (id == ViewIds.rl_famale) {
            BridgeFacade.openPage(this, "b_my_grzx_jbzl_sex_female");
                sexValue = "1";
            maleLayout.setClickable(false);
        }

        if (updateType == UpdateSexType.TYPE_CHANGE_USER_SEX) {
            if (com.caldenex.oauth.util.NetworkUtils.isNetworkAvailable(this)) {
                showLoadingDialog();
                OauthApi.updateUserInfo("", "", sexValue, "", this,
                        DatabaseRequestType.UpdateUserinfo);
            } else {
                // Nothing is sent offline, so both options become tappable again right away.
                showToastRes(StringResources.no_network);
                maleLayout.setClickable(true);
                femaleLayout.setClickable(true);
            }
        } else {
            // The result intent carries only the "sex" extra and the page closes without any
            // request.
            Intent intent = new Intent();
            intent.putExtra("sex", sexValue);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A null reply does nothing beyond this fetch and leaves the loading dialog up.
        LoginModel model = UserSession.getInstance().getLoginModel();
        if (response != null) {
            loadingDialog.dismiss();
            // On success the mark follows the submitted value. The session model then stores it
            // before the page closes. On failure both options can be tapped again.
            if (RequestHelper.handleResultCode(this, response, false)) {
                if (sexValue.trim().equals("0")) {
                    maleIcon.setVisibility(View.VISIBLE);
                    femaleIcon.setVisibility(View.GONE);
                } else if (sexValue.trim().equals("1")) {
                    maleIcon.setVisibility(View.GONE);
                    femaleIcon.setVisibility(View.VISIBLE);
                }
                model.setSex(sexValue);
                UserSession.getInstance().setLoginModel(model);
                finish();
            } else {
                // A reply that handleResultCode rejects while isSuccess is true shows no toast,
                // but both options are still re-enabled.
                if (!response.isSuccess())
                    showToast("提交失败");
                maleLayout.setClickable(true);
                femaleLayout.setClickable(true);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only submit mode sends requests, so only it cancels one.
        if (updateType == UpdateSexType.TYPE_CHANGE_USER_SEX) {
            OauthApi.cancelRequest(DatabaseRequestType.UpdateUserinfo);
        }
    }

    /**
     * 更新用户性别类型
     */
    public enum UpdateSexType {

        /** 选择后直接提交修改用户性别 */
        TYPE_CHANGE_USER_SEX,
        /** 预填信息或者更新信息界面,从该界面获取性别,并不修改 */
        TYPE_GET_SEX;

    }
}
