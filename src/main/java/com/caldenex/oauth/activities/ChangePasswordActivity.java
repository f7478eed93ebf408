/*
 * Drives the change-password or recover-password screen, where the user enters a phone number, a
 * picture captcha, the SMS code and a new password. initPage fixes one timestamp and one random
 * number per screen instance. Those same values load the captcha image and, through ApiSigner,
 * sign the SMS-code request, so the pair must not change between showing the picture and sending
 * the code. The "title" extra selects the mode: "找回密码" sends scene "find_password" and reset type
 * "2", and any other title sends "update_password" and "1". onDestroy stops the countdown and
 * cancels pending requests of the Code and Change_password types.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.util.ApiSigner;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PasswordValidator;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.Validator;

import java.util.Random;

/**
 * 修改密码界面
 *
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    // 手机号
    private EditText usernameEdit;
    // 短信验证码
    private TextView getCodeButton;
    private EditText codeEdit;
    // 密码
    private EditText passwordEdit;
    // 提交按钮
    private RelativeLayout registerButton;
    private TextView registerText;

    // 倒计时
    SmsCountDownTimer countDownTimer;
    /**
     * Holds the last trimmed number read from usernameEdit. sendCode and submitPassword refresh
     * it, and verifyPicCodeAndRequest sends whatever it currently holds.
     */
    private String phone;

    // 返回按钮
    private ImageButton backButton;
    private TextView titleText;
    /**
     * This value is both the displayed title and the mode switch: submitPassword and
     * verifyPicCodeAndRequest compare it with "找回密码".
     */
    private String title;
    private ChangePasswordSmsCodeCallback verifyCallback;
    private ChangePasswordResponseListener changeCallback;
    // 图形验证码
    private EditText picVerifyEdit;
    private ImageView picVerifyImage;

    //生成签名、刷新验证码的参数
    private String timestamp = "";
    /**
     * These are filled once in initPage. Refreshing the captcha reuses them rather than generating
     * new ones, so the picture and the later signature share one pair.
     */
    private String randomNumber = "";

    /**
     * The title extra is needed later, because it is displayed and also decides which request
     * variant is sent.
     */
    public static void start(Context context, String title) {

        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(LayoutIds.activity_change_password);

        // Views are bound before initPage wires listeners to them, and initIntentData runs before
        // initPage sets the title text.
        bindViews();
        initIntentData();
        initPage();
    }

    @Override
    public void initPageName() {

    }

    private void bindViews() {

        backButton = (ImageButton) findView(ViewIds.title_back);
        titleText = (TextView) findView(ViewIds.title_name);
        usernameEdit = (EditText) findView(ViewIds.mEditText_username);
        getCodeButton = (TextView) findView(ViewIds.get_code_btn);
        codeEdit = (EditText) findView(ViewIds.mEditText_code);
        passwordEdit = (EditText) findView(ViewIds.mEditText_pwd);
        registerText = (TextView) findView(ViewIds.register_btn_tv);
        registerButton = (RelativeLayout) findView(ViewIds.register_btn);
        picVerifyEdit = (EditText) findView(ViewIds.picVerifyText);
        picVerifyImage = (ImageView) findView(ViewIds.picVerifyImg);
    }

    private void initIntentData() {

        Intent intent = getIntent();

        if (intent != null) {
            title = intent.getStringExtra("title");
        }
    }

    private void initPage() {

        backButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        picVerifyImage.setOnClickListener(this);

        titleText.setText(title);

        bindInputWatchers(usernameEdit, codeEdit, passwordEdit, registerText, registerButton);

        // The emptiness checks mean each value is generated only on the first call, which keeps
        // the first captcha and its signature consistent.
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = System.currentTimeMillis() + "";
        }

        if (TextUtils.isEmpty(randomNumber)) {
            randomNumber = Math.abs(new Random().nextInt()) + "";
        }

        OauthApi.loadCaptcha(timestamp, randomNumber, picVerifyImage);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();

        if (i == ViewIds.title_back) {
            finish();

        } else if (i == ViewIds.get_code_btn) {
            phone = usernameEdit.getText().toString().trim();
            sendCode(phone);

        } else if (i == ViewIds.register_btn) {
            // Only the password is checked by PasswordValidator here. A rejected password shows
            // the password_style_f string, and no loading dialog appears.
            if (PasswordValidator.isValidPassword(passwordEdit.getText().toString())) {
                submitPassword();
            } else {
                showToast(getResources().getString(StringResources.password_style_f));
            }

        } else if (i == ViewIds.picVerifyImg) {
            // Tapping the picture reloads the captcha with the unchanged timestamp and random
            // number.
            OauthApi.loadCaptcha(timestamp, randomNumber, picVerifyImage);
        }
    }

    /**
     * 提交新密码（修改或找回）
     */
    public void submitPassword() {

        showLoadingDialog();

        String userpass = passwordEdit.getText().toString();
        String code = codeEdit.getText().toString();
        phone = usernameEdit.getText().toString().trim();
        // A fresh listener is created for each submission and kept in changeCallback.
        changeCallback = new ChangePasswordResponseListener(this);

        // Example: with title "找回密码" the request is sent with type "2"; with any other title, such
        // as a change-password title, it is sent with "1". Both use the Change_password request
        // type.
        if (!title.equals("找回密码")) {
            OauthApi.resetPassword(phone, code, userpass, changeCallback, DatabaseRequestType.Change_password, "1");
        } else {
            OauthApi.resetPassword(phone, code, userpass, changeCallback, DatabaseRequestType.Change_password, "2");
        }
    }

    public void verifyPicCodeAndRequest() {
        if (TextUtils.isEmpty(picVerifyEdit.getText().toString())) {
            showToast("请输入图形验证码");
        } else {
            // The signature is built from the timestamp and random number that loaded the captcha
            // image, plus the captcha text the user typed.
            verifyCallback = new ChangePasswordSmsCodeCallback(this);

            if (!title.equals("找回密码")) {
                OauthApi.sendSmsCode(phone, timestamp, ApiSigner.getInstance().buildApiSignature(timestamp, randomNumber, picVerifyEdit.getText().toString()), randomNumber, verifyCallback, DatabaseRequestType.Change_password, "update_password");
            } else {
                OauthApi.sendSmsCode(phone, timestamp, ApiSigner.getInstance().buildApiSignature(timestamp, randomNumber, picVerifyEdit.getText().toString()), randomNumber, verifyCallback, DatabaseRequestType.Change_password, "find_password");
            }
        }
    }

    /**
     * Cancels the loading dialog if one exists; nothing else is undone.
     */
    public void cancelRequest() {

        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * 校验输入后开始倒计时
     */
    public void sendCode(String phone) {
        // A null login model means no signed-in account, so any valid number may receive a code.
        // If the model holds a phone, the typed number must equal it: a different number shows
        // "请填写绑定该账户的手机号" and nothing is sent.
        LoginModel loginModel = UserSession.getInstance().getLoginModel();
        boolean isCanSendSmsCode = false;
        if (loginModel == null) {
            isCanSendSmsCode = true;
        }
        // 判断网络连接
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The checks run in order: empty phone, then format through Validator.isMobileNumber,
            // then empty captcha text. The first check that fails shows its toast and stops.
            if ("".equals(phone) || phone.length() == 0) {
                showToast(getResources().getString(StringResources.input_phone));
            } else if (!Validator.isMobileNumber(phone)) {
                showToastRes(StringResources.input_right_phone);
            } else if (TextUtils.isEmpty(picVerifyEdit.getText().toString())) {
                showToastRes(StringResources.input_pic_verify);
            } else {
                if (!isCanSendSmsCode) {
                    // A signed-in account with no stored phone is treated like having no account,
                    // so the code is sent to the typed number.
                    if (TextUtils.isEmpty(loginModel.getUserphone())) {
                        startCountDown();
                    } else {
                        if (!loginModel.getUserphone().equals(usernameEdit.getText().toString().trim())) {
                            showToast("请填写绑定该账户的手机号");
                        } else {
                            startCountDown();
                        }
                    }
                } else
                    startCountDown();
            }
        } else {
            showToastRes(StringResources.no_net);
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // The SMS request goes out first and the countdown starts right after. sendCode has
        // already confirmed the captcha text is not empty.
        verifyPicCodeAndRequest();
        if (countDownTimer == null) {
            // The timer is created lazily and then reused: 60000 ms in total with 1000 ms ticks,
            // which gives 60 ticks. It is bound to getCodeButton.
            countDownTimer = new SmsCountDownTimer(60000L, 1000L, getCodeButton, null);
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // The timer is cancelled so it does not keep running after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Cancels pending requests of both the Code and Change_password types.
        OauthApi.cancelRequest(DatabaseRequestType.Code);
        OauthApi.cancelRequest(DatabaseRequestType.Change_password);
    }
}
