/*
 * Copies the host app's configuration into static fields of AppConstants and ApiSecrets, keeps the
 * Context, and selects the API environment. It must run before UserSession is first used, because
 * UserSession builds its file paths from getAppContext.
 */
package com.caldenex.oauth.app;

import android.content.Context;

import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.ApiSecrets;
import com.caldenex.oauth.service.constant.AppConstants;

public class AppInitializer {

    private static Context appContext;

    public static void initialize(Context context, String product, String project, String source,
                                  String userSource, String updatePwd, String findPwd,
                                  String loginType, String userSign, String secret,
                                  boolean debugMode, String agreementName) {
        appContext = context;

        AppConstants.productKey = product;
        AppConstants.projectName = project;
        AppConstants.sourceName = source;
        AppConstants.userSource = userSource;
        AppConstants.updatePwdProject = updatePwd;
        AppConstants.findPwdProject = findPwd;
        AppConstants.loginProject = loginType;
        AppConstants.userSign = userSign;
        AppConstants.agreementTitle = agreementName;

        ApiSecrets.apiSecret = secret;

        OauthApi.testMode = debugMode;
        // testMode is assigned before this call, so the environment switch runs with the debug
        // flag already set.
        OauthApi.switchEnvironment();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
