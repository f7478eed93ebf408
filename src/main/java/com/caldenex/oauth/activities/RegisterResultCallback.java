/*
 * Handles the reply to a registration request on RegisterActivity. Any non-null reply first hides
 * the loading dialog. When handleResultCode returns true, the user fields are copied from the
 * RegisterEntity into a LoginModel. The model is put on the activity's own intent as "loginModel"
 * and returned with RESULT_OK before the page closes. Other replies show a message chosen by
 * matching the code against codes held as string resources.
 */
package com.caldenex.oauth.activities;

import android.app.Activity;
import android.content.Intent;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.RegisterEntity;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.mobilehospital.request.RequestHelper;

/**
 * 注册请求结果回调
 */
class RegisterResultCallback implements ResponseCallback {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            activity.hideLoadingDialog();
            if (RequestHelper.handleResultCode(activity, response, false)) {
                activity.showToast(activity.getResources().getString(StringResources.register_ok));
                LoginModel loginModel = new LoginModel();
                // getData must be a RegisterEntity here; every copied field comes from its nested
                // data object.
                RegisterEntity registerEntity = (RegisterEntity) response.getData();
                loginModel.setUserid(registerEntity.getData().getId());
                loginModel.setUsername(registerEntity.getData().getUsername());
                loginModel.setPhoto(registerEntity.getData().getPhoto());
                loginModel.setNickname(registerEntity.getData().getNickname());
                loginModel.setUserphone(registerEntity.getData().getUserphone());
                loginModel.setToken(registerEntity.getData().getToken());
                // Only when AppConstants.defaultFlag is "1" is an ordered broadcast with action
                // "com.caldenex.askxywy.MINE" sent, with a null receiver permission, before the
                // result is set.
                if ("1".equals(AppConstants.defaultFlag)) {
                    Intent intent = new Intent();
                    intent.setAction("com.caldenex.askxywy.MINE");
                    activity.sendOrderedBroadcast(intent, null);
                }

                // Reusing the launch intent returns its existing extras together with the model.
                Intent intent = activity.getIntent();
                intent.putExtra("loginModel", loginModel);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (activity.getResources().getString(StringResources.repetition_code).equals
                             (String.valueOf(response.getCode()))) {
                activity.showToast(activity.getResources().getString(
                        StringResources.repetition_code_text));
            } else if (activity.getResources().getString(StringResources.fail_code)
                               .equals(String.valueOf(response.getCode()))) {
                activity.showToast(activity.getResources().getString(
                        StringResources.fail_code_text));
            } else {
                // Any code matching neither resource shows the no_network text.
                activity.showToast(activity.getResources().getString(StringResources.no_network));
            }
        }
    }
}
