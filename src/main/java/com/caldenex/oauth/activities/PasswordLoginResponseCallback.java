/*
 * Handles the reply to a username-and-password login. An accepted reply hands its LoginEntity data
 * to LoginActivity.handleLoginData. A rejected one dismisses the progress indicator and reports by
 * result code, and a null reply is ignored.
 */
package com.caldenex.oauth.activities;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.mobilehospital.request.RequestHelper;

/**
 * 用户名密码登录回调处理器
 */
class PasswordLoginResponseCallback implements ResponseCallback {

    final LoginActivity activity;

    PasswordLoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(activity, response, false)) {
                // 登录成功
                LoginEntity.DataEntity dataEntity = ((LoginEntity) response.getData()).getData();
                activity.handleLoginData(dataEntity);
            } else {
                // 登录失败
                activity.dismissProgress();
                int errorCode = response.getCode();
                // Code 10143 opens the unregistered dialog and 10093 shows the wrong-credentials
                // toast. Every other failure code shows the no-network message rather than a
                // generic failure text.
                if (errorCode == 10143) {
                    activity.showUnregisteredDialog();
                } else if (errorCode == 10093) {
                    activity.showToast("用户名与密码错误，请重新输入");
                } else {
                    activity.showToastRes(StringResources.common_no_net);
                }
            }
        }
    }
}
