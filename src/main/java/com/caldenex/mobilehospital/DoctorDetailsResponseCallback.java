/*
 * Fills DoctorDetailsActivity's header from a doctor-details response: avatar, name, rating,
 * several text fields, the price and two text blocks. It then stores the entry's num in
 * queueCount, where DocStateResponseCallback reads it for its offline text. Failures end early,
 * and a toast appears only when RequestHelper rejects the result code.
 */
package com.caldenex.mobilehospital;

import android.webkit.URLUtil;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.mobilehospital.utils.ToastHelper;
import com.caldenex.mobilehospital.model.DoctorDetailsEntity;
import com.caldenex.mobilehospital.request.RequestHelper;

class DoctorDetailsResponseCallback implements ResponseCallback {
    final DoctorDetailsActivity activity;

    DoctorDetailsResponseCallback(DoctorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The loading dialog is hidden first so that it goes away on every outcome, including a
        // null response.
        activity.hideDialog();
        if (apiResponse == null) {
            return;
        }
        if (!RequestHelper.handleResultCode(activity, apiResponse, false)) {
            ToastHelper.showResource(MHApplication.getContext(), R.string.common_no_net);
            return;
        }
        DoctorDetailsEntity doctorDetailsEntity = (DoctorDetailsEntity) apiResponse.getData();
        DoctorDetailsEntity.DataBean data = doctorDetailsEntity.getData();

        // URLUtil.isNetworkUrl accepts only http and https URLs, so an empty, null or relative
        // avatar value keeps the current image.
        if (URLUtil.isNetworkUrl(data.getYstx())) {
            ImageLoaderHelper.getInstance().displayAvatar(data.getYstx(), activity.ivDoctorHead);
        }
        activity.tvDoctorName.setText(data.getYsxm());
        activity.tbDoctorStar.setRating(data.getScore());
        activity.tvDoctorLevel.setText(data.getZc());
        activity.tvDoctorDepartment.setText(data.getKs());
        activity.tvHospitalLevel.setText(data.getJgdj());
        activity.tvHospitalName.setText(data.getYsssjg());
        // Example: a zzjg of 30 shows "30元/次".
        activity.tvPrice.setText(data.getZzjg() + "元/次");
        activity.tvDoctorSpecial.setText(activity.getIntroOrDefault(data.getYsscjb()));
        activity.tvDoctorShortinfo.setText(activity.getIntroOrDefault(data.getYsjj()));
        // DocStateResponseCallback reads this value when the doctor is not online.
        activity.queueCount = data.getNum();
    }
}
