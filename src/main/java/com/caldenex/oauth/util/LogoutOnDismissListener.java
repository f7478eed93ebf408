/*
 * Dismiss handler of the single-button dialog that logs the user out: however the dialog closes,
 * the session is cleared, its login file deleted and the login screen opened.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.content.DialogInterface;

import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.activities.LoginActivity;

final class LogoutOnDismissListener implements
        DialogInterface.OnDismissListener {

    final Context context;

    LogoutOnDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Reset first so a later showSingleButtonDialog call can show again.
        DialogUtils.singleDialogShowing = false;
        //清空登录信息
        UserSession.getInstance().clear();
        UserSession.getInstance().deleteLoginFile();
        LoginActivity.startWithNavigator(context, "TOKEN");
    }
}
