/*
 * Holds the account part's settings as mutable static fields that OauthApi reads each time it
 * builds a request.
 */
package com.caldenex.oauth.service.constant;

import android.os.Environment;

/**
 * The account part's settings, copied in by AppInitializer.initialize.
 */
public class AppConstants {

    /**
     * Each starts empty and is sent as it stands when a request is built before initialize copies
     * values in.
     */
    public static String productKey = "";
    public static String projectName = "";
    public static String sourceName = "";
    public static String userSource = "";
    public static String updatePwdProject = "";
    public static String findPwdProject = "";
    public static String loginProject = "";
    public static String userSign = "";
    public static String agreementTitle = "";
    /**
     * "1" when the login screen was opened from the "mine" page, which then hears of a new
     * registration.
     */
    public static String defaultFlag = "0";
    /**
     * The app's folder for downloaded packages and pictures; ends in "/".
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/mobilehospital/";
    /**
     * Set when a newer version is known; the settings screen then marks its version row.
     */
    public static boolean isDebug = false;
}
