/*
 * Reads the installed app's version name from the package manager, and falls back to an empty
 * string when the package lookup fails.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    /**
     * @return the app's versionName, or "" when it can't be read
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
