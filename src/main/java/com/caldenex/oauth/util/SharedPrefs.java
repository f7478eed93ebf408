/*
 * Reads and writes single values in the private "share_data" preferences file of the application
 * Context. The typed SharedPreferences accessor is chosen from the runtime class of the value.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldenex.oauth.app.AppInitializer;

/**
 * 配置存储工具类
 */
public class SharedPrefs {

    public static void putValue(String key, Object value) {
        // A null value is dropped without removing any existing entry under key.
        if (value == null) {
            return;
        }
        SharedPreferences prefs =
                AppInitializer.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString text, so they read back only as a String,
            // by passing a String default.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously, but later getValue calls already see the new value
        // in memory.
        editor.apply();
    }

    public static Object getValue(String key, Object defaultValue) {
        SharedPreferences prefs =
                AppInitializer.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // The default's class picks the getter, so it must match the stored type. A null default
        // or an unlisted type returns null without reading.
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return null;
    }
}
