/*
 * Each call builds a new Toast from a string or a string resource id and shows it for
 * Toast.LENGTH_SHORT.
 */
package com.caldenex.mobilehospital.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showResource(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
