/*
 * Date helpers for whole-year spans and today's day of month, both read from the device clock in
 * the default time zone.
 */
package com.caldenex.oauth.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public  final class DateUtils {

    public static int getYearsSince(String beginDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        int year = 0;
        Date startDate = null;
        try {
            startDate = sdf.parse(beginDate);
            Calendar c = Calendar.getInstance();
            c.setTime(startDate);
            int _year = c.get(Calendar.YEAR);
            c.setTimeInMillis(System.currentTimeMillis());
            // Only year fields are compared, so "2020-12-31" read in 2024 gives 4 whatever the
            // month or day.
            year = c.get(Calendar.YEAR) - _year;
            // A date in the same or a future year gives 1; a parse failure skips this block and
            // leaves 0.
            if (year <= 0) {
                year = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;
    }

    public static int getCurrentDayOfMonth() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.DAY_OF_MONTH);
    }
}
