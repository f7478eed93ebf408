/*
 * Deletes one key from the private preferences file "share_data"; apply writes the change in the
 * background, so the method returns at once.
 */
package com.caldenex.oauth.util;

import android.content.Context;

/**
 * Removes a value that SharedPrefs keeps.
 */
public final class CacheUtils {

    public static void remove(Context context, String key) {
        context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
