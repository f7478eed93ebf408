/*
 * Converts pixels to dp, rounding half up: 75 px at density 2.0 gives 37.5 + 0.5, so 38.
 */
package com.caldenex.mobilehospital.utils;

import android.content.Context;

public final class ScrollUtils {

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
