/*
 * Builds a new settings object on every call from private preferences, and reads videoOverlay as 0
 * when that key was never written.
 */
package com.soltetra.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's video settings, kept in the preferences file "anychat_config".
 */
public class ConfigService {

    public static ConfigEntity LoadConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("anychat_config", Context.MODE_PRIVATE);
        ConfigEntity config = new ConfigEntity();
        config.videoOverlay = prefs.getInt("videoOverlay", 0);
        return config;
    }
}
