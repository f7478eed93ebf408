/*
 * Hosts a BaseTitleWebview that loads the URL passed in the TARGET_URL extra. The static
 * startActivity overloads build that intent. onCreate reads the extra, loads the page and wires
 * the back button, so the extra must be read before initView. The hardware back key and
 * file-chooser results go to the web view, and camera and storage permissions are requested each
 * time the activity is created.
 */
package com.caldenex.mobilehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.caldenex.mobilehospital.utils.RsaUtils;
import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.view.CommonLoadingView;
import com.caldenex.mobilehospital.view.webview.BaseTitleWebview;
import com.caldenex.mobilehospital.view.webview.BaseWebview;
import com.caldenex.mobilehospital.view.webview.SchemeWebViewClient;
import com.caldenex.mobilehospital.view.webview.WebviewType;
import com.caldenex.oauth.widget.PermissionRequester;
import com.caldenex.sdk.stats.MobileAgent;


public class WebActivity extends BaseActivity {
    private BaseTitleWebview webView;
    private ImageButton backButton;
    private CommonLoadingView loadingView;
    private String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The order matters: initView loads targetUrl, which initListeners sets, and initState
        // uses backButton, which initView finds.
        initListeners();
        initView();
        initState();
        // Each permission is requested through PermissionRequester with request code 0 and no
        // callback.
        PermissionRequester.getInstance().request(this, "android.permission.CAMERA", 0, null);//申请相机权限
        PermissionRequester.getInstance().request(this, "android.permission.READ_EXTERNAL_STORAGE", 0, null);//申请SD卡读取权限
        PermissionRequester.getInstance().request(this, "android.permission.WRITE_EXTERNAL_STORAGE", 0, null);//申请SD卡写入权限
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听手机物理返回键
            MobileAgent.onEvent2(MHApplication.getContext(), "b_h5_fh");
            webView.handleBack();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void initListeners() {
        targetUrl = getIntent().getStringExtra("TARGET_URL");
    }

    /**
     * Passes the URL unchanged, with no user parameter and no product id extra.
     */
    public static void startActivity(Context context,String targetUrl){
        Intent intent = new Intent();
        intent.setClass(context,WebActivity.class);
        intent.putExtra("TARGET_URL",targetUrl);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, String userId){
        // The query value comes from RsaUtils.encryptUserIdParam(), not from userId, which travels
        // separately as the TARGET_PRODUCT_ID extra. Example: a formatted page URL u becomes u +
        // "?userid=" + that value.
        url = url+"?userid="+RsaUtils.encryptUserIdParam();
        Intent intent = new Intent();
        intent.setClass(context,WebActivity.class);
        intent.putExtra("TARGET_URL",url);
        intent.putExtra("TARGET_PRODUCT_ID",userId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the file chooser's request reaches the web view; every result still reaches the
        // superclass.
        if (requestCode == BaseWebview.FILE_CHOOSER_REQUEST) {
            webView.onActivityResult(resultCode, data,this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        webView = (BaseTitleWebview) findViewById(R.id.webview);
        webView.setTitleVisibility(true,false);
        webView.setActivity(this);
        webView.setViewType(WebviewType.WebviewTypeMutiple);
        SchemeWebViewClient webviewClient = new SchemeWebViewClient(this);
        webView.setWebViewClient(webviewClient);
        webView.loadUrl(targetUrl);
        backButton = (ImageButton) findViewById(R.id.ibn_back_1);
        loadingView = (CommonLoadingView) findViewById(R.id.clv_loading);
        View fl = loadingView.findViewById(R.id.fl_loading_parent);
        if(fl!=null){
            // Color 0 has alpha 0, so the loading overlay's parent becomes fully transparent. The
            // null check covers layouts that lack that child.
            fl.setBackgroundColor(0);
        }
        webView.reload();
    }

    @Override
    protected void initState() {
        // Tapping the on-screen back button hands this activity to WebCloseListener.
        backButton.setOnClickListener(new WebCloseListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
