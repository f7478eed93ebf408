/*
 * Returns the current Unix time in whole seconds as a string; for example, 1700000123456 ms gives
 * "1700000123".
 */
package com.caldenex.oauth.util;

/**
 * 时间戳工具类
 */
public final class TimeUtil {

    public static String currentTimestamp() {
        Long millis = System.currentTimeMillis();
        return "" + millis / 1000;
    }
}
