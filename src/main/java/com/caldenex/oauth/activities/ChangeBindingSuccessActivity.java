/*
 * Shows the confirmation screen after a phone binding change. start() puts the new number into the
 * "current_binding" extra, onCreate inflates the layout, and initData reads that extra back into
 * the text view. The back key is swallowed and the title bar's back image is hidden, so the
 * complete button is the way forward: it opens login through Navigator and then closes this
 * screen. As a ResponseCallback it writes a debug log on an accepted response and shows the server
 * message as a toast otherwise.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.ViewIds;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.util.Navigator;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

public class ChangeBindingSuccessActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    private TitleViewWithBack titleView;
    private TextView currentMobile;
    private Button changeCompleteButton;

    /**
     * The number travels under the "current_binding" key, which initData reads back, so the key in
     * both places must stay identical.
     */
    public static void start(Context context, String currentBinding) {

        Intent intent = new Intent(context, ChangeBindingSuccessActivity.class);
        intent.putExtra("current_binding", currentBinding);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_change_binding_success);

        // initViews must run first, because initData dereferences titleView, currentMobile and
        // changeCompleteButton, which initViews assigns.
        initViews();
        initData();
    }

    @Override
    public void initPageName() {

    }

    private void initViews() {

        titleView = (TitleViewWithBack) findView(ViewIds.titlebar_change_binding);
        currentMobile = (TextView) findView(ViewIds.current_mobile);
        changeCompleteButton = (Button) findView(ViewIds.btn_change_complete);
    }

    private void initData() {

        titleView.setTitleText("更换成功");
        // The left image is hidden along with the right-hand controls, so the title bar offers no
        // way back; this matches the back-key block in onKeyDown.
        titleView.setLeftImageVisibility(View.GONE);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setRightImageVisibility(View.GONE);

        String currentBinding = getIntent().getStringExtra("current_binding");

        // With a null or empty extra the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(currentBinding))
            currentMobile.setText("您当前绑定手机号码为：" + currentBinding);

        changeCompleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // changeCompleteButton is the only view that initData registers with this listener.
        if (id == ViewIds.btn_change_complete) {
            // Login is opened first, then this screen is closed through the base class helper.
            Navigator.openLogin(this);
            closeCurrentActivity();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            // A null response is ignored. When RequestHelper.handleResultCode accepts the
            // response, only a debug line is logged; otherwise the response message is shown as a
            // toast.
            if (RequestHelper.handleResultCode(this, response, false)) {
                com.nostra13.universalimageloader.utils.L.d("Oauth====", "Check password success ");
            } else {
                showToast(response.getMsg());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;

        // Every key except back keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
