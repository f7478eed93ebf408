/*
 * Handles the reply to a change-password request. The activity's pending request is cancelled
 * first. When handleResultCode returns true, a success toast is shown, the new token from the JSON
 * body is stored in UserSession and the page closes; otherwise a message is chosen from the reply
 * code.
 */
package com.caldenex.oauth.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.mobilehospital.request.RequestHelper;

/**
 * 更新密码请求结果回调
 */
class ChangePasswordResponseListener implements ResponseCallback {
    final ChangePasswordActivity activity;

    ChangePasswordResponseListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Called before the null check, so a null reply also clears the activity's request state.
        activity.cancelRequest();

        if (response == null) {
            return;
        }

        if (RequestHelper.handleResultCode(activity, response, false)) {
            activity.showToastRes(StringResources.change_password_s);
            try {
                // getData is read as a JSON string shaped like {"data":{"token":...}}; on a parse
                // error the trace is printed, no token is stored and the page still closes.
                JSONObject resultData = new JSONObject((String) response.getData());
                JSONObject data = resultData.getJSONObject("data");
                UserSession.getInstance().setToken(data.getString("token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.finish();
        } else {
            String respCode = String.valueOf(response.getCode());
            // Codes are compared as strings; any code not listed, for example 50000, falls back to
            // the change_password_f text.
            if ("31003".equals(respCode)) {
                activity.showToast("手机号码不正确");
            } else if ("31008".equals(respCode)) {
                activity.showToast("验证码错误");
            } else if ("31005".equals(respCode)) {
                activity.showToast("验证码发送太频繁，请稍后再试");
            } else if ("31058".equals(respCode)) {
                activity.showToast("该用户不存在");
            } else if ("31060".equals(respCode)) {
                // 手机号未绑定
                activity.showToast("手机号没有绑定");
            } else {
                activity.showToastRes(StringResources.change_password_f);
            }
        }
    }
}
