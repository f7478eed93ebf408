/*
 * Names the tag strings that account screens pass with each OauthApi call and later to
 * cancelRequest.
 */
package com.caldenex.oauth.service.constant;

/**
 * Tags of the account requests, by which a screen cancels its own.
 */
public class DatabaseRequestType {

    /**
     * Each value equals its constant's name; any string could serve as a tag, and these only keep
     * the screens' tags the same.
     */
    public static final String Login = "Login";
    public static final String Code = "Code";
    public static final String Register = "Register";
    public static final String Change_password = "Change_password";
    public static final String Bind = "Bind";
    public static final String CheckUserPwd = "CheckUserPwd";
    public static final String UpdateUserinfo = "UpdateUserinfo";
    public static final String UploadAvatar = "UploadAvatar";
    public static final String Userthird = "Userthird";
    public static final String Check_msg = "Check_msg";
    public static final String CheckVersions = "CheckVersions";
}
