/*
 * Handles the server reply to a dynamic-password login for LoginActivity. A reply that
 * RequestHelper.handleResultCode accepts has its LoginEntity payload passed to handleLoginData. A
 * rejected reply dismisses the progress indicator and picks a message by result code. A null reply
 * is ignored, so nothing is dismissed or shown in that case.
 */
package com.caldenex.oauth.activities;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.mobilehospital.request.RequestHelper;

/**
 * 动态密码登录回调处理器
 */
class DynamicLoginResponseCallback implements ResponseCallback {

    final LoginActivity activity;

    DynamicLoginResponseCallback(LoginActivity activity) {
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
                // Code 31026 opens the unregistered-account dialog instead of a toast. Code 50000
                // gets its own string resource, and every other code shows the default failure
                // text.
                if (errorCode == 31026) {
                    activity.showUnregisteredDialog();
                } else if (errorCode == 50000) {
                    activity.showToastRes(StringResources.request_fail_dynamic_password_login);
                } else {
                    activity.showToastRes(StringResources.request_fail_default);
                }
            }
        }
    }
}
