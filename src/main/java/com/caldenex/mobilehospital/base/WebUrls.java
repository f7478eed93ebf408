/*
 * Holds the web page URL templates that the click listeners open. The static block picks test or
 * production hosts from HospitalApi.testMode when the class is first loaded. Each template takes
 * an id in its %1$s slot through String.format.
 */
package com.caldenex.mobilehospital.base;

import com.caldenex.mobilehospital.request.HospitalApi;

public class WebUrls {

    /**
     * The same in both modes, with no format slot.
     */
    public static String chatUrl = "http://pgt.zoosnet.net/LR/Chatpre.aspx?id=CHAT_ID_PLACEHOLDER&lng=cn&e=hospital.example&r=hospital.example&p=hospital.example";
    public static String instantDiagUrl = "";
    public static String appointedDiagUrl = "";
    public static String payUrl = "";
    public static String detailsUrl = "";

    static {
        // Read only once, at class load, so changing testMode later does not switch the URLs.
        if (HospitalApi.testMode) {
            instantDiagUrl = "https://test.clinic.example/instant-diag-%1$s.htm";
            appointedDiagUrl = "https://test.clinic.example/appointed-diag-%1$s.htm";
            payUrl = "https://test.clinic.example/pay-%1$s.htm";
            detailsUrl = "https://test.clinic.example/details-%1$s.htm";

        } else {
            instantDiagUrl = "https://clinic.example/instant-diag-%1$s.htm";
            appointedDiagUrl = "https://clinic.example/appointed-diag-%1$s.htm";
            payUrl = "https://clinic.example/pay-%1$s.htm";
            detailsUrl = "https://clinic.example/details-%1$s.htm";
        }
    }
}
