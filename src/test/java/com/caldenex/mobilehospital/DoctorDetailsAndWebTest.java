/*
 * Covers the doctor details screen and the web screen. details opens DoctorDetailsActivity and
 * waits until the server reply has filled the name and button texts. The first test checks the
 * button text for each online state and where a click on it leads. The web tests find the WebView
 * inside WebActivity and decrypt its userid parameter with the RSA private key held here. They
 * then drive the WebViewClient's URL overrides, back navigation, and the app links that hand
 * control to other screens.
 */
package com.caldenex.mobilehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;
import com.caldenex.oauth.activities.LoginActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;

import javax.crypto.Cipher;

import stubserver.HospitalServer;

public class DoctorDetailsAndWebTest extends ServerTest {

    /** The private half of the setting rsa_public_key, as the hospital's pages hold it. */
    private static final String PAGES_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgJZTeKZEUZi/di9aP4nFRsudWZj1qAF1p1D/MiKTQWfct2QRyyi9ofE+NguCU+BS8FTOZL6tgWUwI0fXcbPrFkbtkYW/FlQt2d4cD7GcAd8WkJCIegR+QS8evc6dIBnB5lZKRvvR9IALI7cQug056Z0FRGB2AiuiEes9ZHED4I25YDx3NYdAlTUELIMaLVFUTcHmUowisw1BZLCqShrFMUyl+sTLHY0vGPG5IMK8VpYoLqJw4YDrYlzRYD7ER+Z2ToCUe6arnJ0TvN9I6up0QaPfA0cup5G32gavGqLa+nWm1tKi4JFsnX8mTOMsnSMnhI3/BB0ju5fdmxDfEe3ojk6f5JVLc6xCVxTLSjLGWOVEDUXkJ90ud5AL6Wnf/Bc4LqUwNifmeNxbeKYhT7mIPUvDdxUfM3ULMIbCfQDdQ+qXoVEYYXnnHOAMARUjNCqpMXFZRXfa2UAiGxQrqsIj5++83QC1x/VVwGISLKY7E0QRfKLKZPhjVvVkf4qAZiVejGY29iMLTE5tZTMtbn3LkGNOjkKLrZVe4KZsfhaHMiKN6pbQo8mw2oBXJej27s8Or8CKMcp7QYr30KrR1s0u7CCM5ppFq+BjQehD3UuOfQUQe1Y7rvt7PDOZAKZVawXI4QwurzWZK4agpqpSCg0xbjJddKrJqFiu6O76LvMdoSEvCCA2Zh60FeGBAser4CyqBZjI3J46ZpqiOGOp6VtwkaSnx5DIrI1hkeCXq3NSp3ZgKpPeHPHKIMYqNr1ojscz63shlNgWXE23oYzun/1lypNcg3Bwal8dhKvpD==";



    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static DoctorDetailsActivity details(int doctorId) {
        DoctorDetailsActivity screen = Screens.open(from -> DoctorDetailsActivity.start(from, doctorId));
        // Both texts are awaited because either may still be empty while the reply is in flight;
        // waiting on one alone could read the other before it is set.
        Replies.waitFor(() -> text(screen, R.id.tv_video).length() > 0 && text(screen, R.id.tv_doctor_name).length() > 0);
        return screen;
    }

    @Test
    public void detailsShowTheDoctorAndTheButtonByState() throws Exception {
        DoctorDetailsActivity online = details(101);
        assertEquals("王建国", text(online, R.id.tv_doctor_name));
        assertEquals("50元/次", text(online, R.id.tv_price));
        assertEquals("视频咨询", text(online, R.id.tv_video));
        assertEquals(" / 0人排队", text(online, R.id.tv_queue_num));
        online.findViewById(R.id.fl_video).performClick();
        // The user signs in only further down, so at this point the video button leads to the
        // login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());

        // Each assertion on doctor 102 opens a fresh details screen; the second one checks the
        // text shown when the doctor has no introduction.
        assertEquals("预约咨询", text(details(102), R.id.tv_video));
        assertEquals("暂无介绍", text(details(102), R.id.tv_doctor_shortinfo));

        DoctorDetailsActivity offline = details(110);
        assertEquals("预约咨询", text(offline, R.id.tv_video));
        assertEquals(" 已咨询人数 700", text(offline, R.id.tv_queue_num));
        // The screen sees doctor 110 turn online only on its periodic refresh, so the main looper
        // is advanced 5 seconds before waiting for the button text to change. The finally block
        // sets the doctor back offline for later tests.
        HospitalServer.setOnline("110", 1);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Replies.waitFor(() -> "视频咨询".equals(text(offline, R.id.tv_video)));
            // Only after signing in does the same button open the instant consultation page, with
            // the encrypted userid appended to its URL.
            TestAccounts.signIn("13800000501", "abc123");
            offline.findViewById(R.id.fl_video).performClick();
            assertTrue(shadowOf(offline).getNextStartedActivity().getStringExtra("TARGET_URL")
                    .startsWith("https://clinic.example/instant-diag-110.htm?userid="));
        } finally {
            HospitalServer.setOnline("110", 0);
        }
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null if the
     * tree holds none.
     */
    private static WebView innerWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = innerWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static WebActivity openPage(String url) {
        return Screens.open(from -> WebActivity.startActivity(from, url, "ignored"));
    }

    @Test
    public void webScreenCarriesTheEncryptedUserAndGoesBackInThePageThenCloses() throws Exception {
        String userId = TestAccounts.signIn("13800000502", "abc123").getUserid();
        WebActivity web = openPage("https://clinic.example/appointed-diag-101.htm");
        WebView page = innerWebView(web.getWindow().getDecorView());
        // Only the path is compared, because the query carries ciphertext: RSA with PKCS#1 padding
        // gives different bytes on every encryption.
        Uri loaded = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("/appointed-diag-101.htm", loaded.getPath());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PAGES_PRIVATE_KEY, Base64.DEFAULT))));
        // The userid parameter is URL-safe Base64 of the RSA ciphertext. Decrypting it with the
        // private key must give back exactly the signed-in user's id.
        byte[] user = cipher.doFinal(Base64.decode(loaded.getQueryParameter("userid"), Base64.URL_SAFE));
        assertEquals(userId, new String(user, StandardCharsets.UTF_8));

        // The client handles an https link inside the page by loading it into the same WebView,
        // and it returns true.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://clinic.example/pay-5002.htm"));
        assertEquals("https://clinic.example/pay-5002.htm", shadowOf(page).getLastLoadedUrl());
        // the WebView here loads nothing: its history is what a browser would have kept
        shadowOf(page).pushEntryToHistory(loaded.toString());
        shadowOf(page).pushEntryToHistory("https://clinic.example/pay-5002.htm");
        // With two history entries, the first back key goes back one page and leaves the screen
        // open. The second finds no earlier page and finishes the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());

        WebActivity closed = openPage("https://clinic.example/details-5004.htm");
        // A freshly opened page is closed by the title bar's back button directly, without walking
        // the history.
        closed.findViewById(R.id.ibn_back_1).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void linksFromPagesOpenTheQueueMyConsultationsOrHome() {
        TestAccounts.signIn("13800000503", "abc123");
        // Each row holds a link, the screen it must start, and the tab extra expected. A null tab
        // marks the queue link, for which the doctor id, order id and decoded doctor name extras
        // are checked instead.
        String[][] links = {
                {"mobilehospital://go?type=1&order=5006&doctorid=104&doctorname=%E5%88%98%E8%8A%B3", QueueActivity.class.getName(), null},
                {"mobilehospital://go?type=2", MainActivity.class.getName(), "INFO"},
                {"mobilehospital://go?type=3", MainActivity.class.getName(), "MAIN"}};
        for (String[] link : links) {
            WebActivity web = openPage("https://clinic.example/instant-diag-104.htm");
            WebView page = innerWebView(web.getWindow().getDecorView());
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link[0]));
            Intent next = shadowOf(web).getNextStartedActivity();
            assertEquals(link[1], next.getComponent().getClassName());
            if (link[2] == null) {
                assertEquals(104, next.getIntExtra("doctorId", 0));
                assertEquals(5006, next.getIntExtra("orderId", 0));
                assertEquals("刘芳", next.getStringExtra("doctorName"));
            } else {
                assertEquals(link[2], next.getStringExtra("tab"));
            }
            // Every handled link also finishes the web screen, so each pass of the loop opens a
            // new one.
            assertTrue(web.isFinishing());
        }
        WebActivity web = openPage("https://clinic.example/instant-diag-104.htm");
        WebView page = innerWebView(web.getWindow().getDecorView());
        // The started-activity queue is emptied first, so the null below proves that this type 1
        // link, which has no doctor id, started nothing while still being consumed.
        shadowOf(web).clearNextStartedActivities();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mobilehospital://go?type=1&order=5006"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
