/*
 * Routes link clicks in a WebView hosted by an Activity and keeps the Activity title in step with
 * the page. Links whose scheme matches SchemeConfig.scheme are not loaded: their type parameter
 * picks a native screen, then the hosting Activity is finished. http and https links load in the
 * same view, and other schemes go to the base WebViewClient.
 */
package com.caldenex.mobilehospital.view.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldenex.mobilehospital.MainActivity;
import com.caldenex.mobilehospital.QueueActivity;
import com.caldenex.oauth.app.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SchemeWebViewClient extends WebViewClient {

    private Map<String,SchemeConfig> schemeHandlers;

    private Activity activity;

    public SchemeWebViewClient(Activity activity) {
        this.activity = activity;
        schemeHandlers = new HashMap<>();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // activity comes straight from the constructor and may be null; a finishing Activity is
        // also skipped so its title is not changed during teardown.
        if(activity != null && !activity.isFinishing()) {
            activity.setTitle(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();

        boolean b = true;
        // equalsIgnoreCase is called on the configured value, so a URL without a scheme, where
        // getScheme returns null, fails this test and both http checks and ends in the base class.
        if(SchemeConfig.scheme.equalsIgnoreCase(scheme)) {
            String type = uri.getQueryParameter("type");
            String orderid = uri.getQueryParameter("order");
            String doctorid = uri.getQueryParameter("doctorid");
            String doctorname = uri.getQueryParameter("doctorname");
            try {
                // getQueryParameter has already decoded the value once; this second UTF-8 decode
                // keeps the earlier value if the charset is rejected.
                if(doctorname != null) {
                    doctorname = URLDecoder.decode(doctorname,"UTF-8");
                }

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            // Type 1 needs doctorid and order as decimal integers. If either is missing or not
            // numeric, no queue opens.
            if("1".equals(type)) {
                //到指导就诊界面
                try {
                    QueueActivity.start(activity, UserSession.getInstance().getUserId(),
                            Integer.valueOf(doctorid),Integer.valueOf(orderid),doctorname);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if("2".equals(type)) {
                //到首页->指导就诊
                MainActivity.start(activity, "INFO");
            } else if("3".equals(type)) {
                //到首页
                MainActivity.start(activity, "MAIN");
            }

            // Runs for every custom-scheme link, including an unknown or absent type or a type 1
            // link with bad numbers, so this screen closes even when nothing new opened.
            if(activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } else if("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            //http或https链接在当前WebView中加载
            view.loadUrl(url);
            // Returning true stops the WebView's own navigation for this link, since loadUrl above
            // already started loading it in the same view.
            b = true;
        } else {
            b = super.shouldOverrideUrlLoading(view, url);
        }
        return b;
    }
}
