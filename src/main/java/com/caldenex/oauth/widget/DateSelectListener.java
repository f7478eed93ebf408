/*
 * For example, a chosen date arrives as "2001", "03", "09".
 */
package com.caldenex.oauth.widget;

public interface DateSelectListener {

    /**
     * @param month 1 to 12; month and day as two digits
     */
    void onDateSelected(String year, String month, String day);
}
