/*
 * Title-bar handler for UpdateNickNameActivity in which only the right button does anything. It
 * logs the event, stores the trimmed input in the activity's nickname field and checks it. When
 * the name is non-empty and the device is online, it shows loading and sends an update-user-info
 * request answered by the activity's onResponse.
 */
package com.caldenex.oauth.activities;

import android.text.TextUtils;

import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.widget.titlebar.TitleBarListener;

/**
 * 修改昵称标题栏监听器
 */
class NicknameTitleBarListener implements TitleBarListener {

    final UpdateNickNameActivity activity;

    NicknameTitleBarListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    @Override
    public boolean onTitleClick() {
        return false;
    }

    @Override
    public boolean onRightIconClick() {
        return false;
    }

    @Override
    public boolean onRightClick() {
        BridgeFacade.openPage(activity, "b_my_grzx_jbzl_nicename_save");
        // onResponse saves this same field into the session model, so it has to be set before the
        // request is sent.
        activity.nickname = activity.nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.nickname)) {
            activity.showToast("请输入昵称");
            return false;
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showLoadingDialog();
            OauthApi.updateUserInfo("", activity.nickname, "", "", activity,
                    DatabaseRequestType.UpdateUserinfo);
        } else {
            activity.showToastRes(StringResources.no_network);
        }
        // Returns true both after sending and when offline; only an empty name returns false.
        return true;
    }
}
