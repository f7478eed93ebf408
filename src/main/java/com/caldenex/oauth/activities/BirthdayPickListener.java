/*
 * Reacts to a date picked in BirthdayPickerDialog. It logs the page event, stores the birthday and
 * the derived age on BasicUserInfoActivity, and sends an update-user-info request whose reply goes
 * to that activity. Offline it only shows the no_network toast, and the dialog is dismissed either
 * way.
 */
package com.caldenex.oauth.activities;

import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.oauth.util.DateUtils;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.widget.BirthdayPickerDialog;
import com.caldenex.oauth.widget.DateSelectListener;

/**
 * 选择出生日期后提交更新的监听器
 */
class BirthdayPickListener implements DateSelectListener {

    final BasicUserInfoActivity activity;
    final BirthdayPickerDialog  dialog;

    BirthdayPickListener(BasicUserInfoActivity activity, BirthdayPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        BridgeFacade.openPage(activity, "b_my_grzx_jbzl_age_ok");
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showLoadingDialog();
            // Parts are joined as given, so year 1990, month 5, day 3 become "1990-5-3" with no
            // padding added here; the same string feeds the age and the request.
            activity.birthday = year + "-" + month + "-" + day;
            activity.age = "" + DateUtils.getYearsSince(activity.birthday);
            OauthApi.updateUserInfo("", "", "", activity.birthday,
                    activity, DatabaseRequestType.UpdateUserinfo);
        } else {
            activity.showToastRes(StringResources.no_network);
        }
        dialog.dismiss();
    }
}
