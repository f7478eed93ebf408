/*
 * Stand-in for the statistics SDK (com.caldenex.sdk.stats, not served by any registry): it sends
 * nothing anywhere and keeps what it is told, in order, in events.
 */
package com.caldenex.sdk.stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobileAgent {

    /** What the app reported, as "call:page", oldest first. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent2(Context context, String event) {
        events.add("event:" + event);
    }

    public static void onResume2(Context context, String page) {
        events.add("resume:" + page);
    }

    public static void onPause2(String page) {
        events.add("pause:" + page);
    }

    public static void onPageStart2(String page) {
        events.add("pageStart:" + page);
    }

    public static void onPageEnd2(String page) {
        events.add("pageEnd:" + page);
    }

    public static void getUserInfo(String userId, String userName, Context context) {
        events.add("user:" + userId);
    }
}
