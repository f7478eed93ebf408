/*
 * Handles the reply to an avatar upload from ImagePreviewActivity. On success it stores
 * activity.avatarUrl as the photo in the session's LoginModel and loads that URL into the preview
 * image. On failure it shows a retry toast.
 */
package com.caldenex.oauth.activities;

import android.text.TextUtils;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.util.ImageLoaderHelper;

/**
 * 头像上传回调
 */
class PhotoUploadCallback implements ResponseCallback {

    final ImagePreviewActivity activity;

    PhotoUploadCallback(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(activity, response, false)) {
                // 上传成功
                if (!TextUtils.isEmpty(activity.avatarUrl)) {
                    // The session model is read, changed and written back through setLoginModel.
                    // An empty avatarUrl skips this update, but the URL is still passed to
                    // displayPlain below.
                    LoginModel mLoginModel = UserSession.getInstance().getLoginModel();
                    mLoginModel.setPhoto(activity.avatarUrl);
                    UserSession.getInstance().setLoginModel(mLoginModel);
                }
                ImageLoaderHelper.getInstance().displayPlain(activity.avatarUrl, activity.previewImage);
            } else {
                // 上传失败
                if (!response.isSuccess()) {
                    activity.showToast("上传失败，请重新上传");
                }
            }
        }
    }
}
