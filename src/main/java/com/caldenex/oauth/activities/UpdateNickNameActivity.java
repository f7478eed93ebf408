/*
 * Screen for editing the user's nickname. onCreate binds the title bar and input, installs
 * NicknameTitleBarListener for saving and NicknameInputFilter for length, and pre-fills the value
 * passed to launch. The listener sets the nickname field and sends the update with this activity
 * as callback. onResponse then writes that field into the session's LoginModel and closes the
 * page, and onDestroy cancels any update still pending.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.widget.ClearEditText;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

/**
 * 修改用户昵称页面
 */
public class UpdateNickNameActivity extends BaseActivity implements ResponseCallback {

    private TitleViewWithBack titleView;
    /**
     * Package-private so the title-bar listener can read the input and set nickname; nickname
     * holds the launch value until a save replaces it.
     */
    ClearEditText          nicknameInput;
    String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_update_nickname);
        initViews();
        initData();
    }

    private void initViews() {
        titleView = (TitleViewWithBack) findView(ViewIds.title_view_nickname);
        nicknameInput = (ClearEditText) findView(ViewIds.et_nickname);
    }

    private void initData() {
        titleView.setTitleText("昵称");
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setRightBtnText("保存");
        titleView.setTitleViewListener(new NicknameTitleBarListener(this));

        InputFilter[] filters = {new NicknameInputFilter(this)};
        nicknameInput.setFilters(filters);

        // A missing or empty extra leaves the input blank.
        nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            nicknameInput.setText(nickname);
        }
    }

    public static void launch(Context context, String nickname) {
        Intent intent = new Intent(context, UpdateNickNameActivity.class);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel is keyed by request type, so it applies to the update sent from this page.
        OauthApi.cancelRequest(DatabaseRequestType.UpdateUserinfo);
    }

    @Override
    public void initPageName() {
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(this, response, false)) {
                LoginModel model = UserSession.getInstance().getLoginModel();
                // The value saved is the nickname field set at save time, not anything read from
                // the reply.
                model.setNickname(nickname);
                UserSession.getInstance().setLoginModel(model);
                finish();
            } else {
                if (!response.isSuccess()) {
                    showToast("提交失败");
                }
            }
            // Dismissed for every non-null reply, after finish on success; a null reply leaves the
            // dialog showing.
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns true at the first character in any of the six listed blocks, and false for an empty
     * string. The blocks include general punctuation and full-width forms, so "Tom–Lee" with an en
     * dash, or a full-width A, also counts and gets the 15 cap.
     */
    boolean containsChinese(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return true;
            }
        }
        return false;
    }
}
