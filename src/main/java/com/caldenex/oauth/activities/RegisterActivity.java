/*
 * Registers a new phone account from a phone number, an SMS code and a password, with an image
 * captcha required before the SMS is sent. initListeners wires the clicks, makes one timestamp and
 * nonce for this instance and loads the first captcha with them; refreshes and the SMS signature
 * reuse that pair. getCode validates the input and then calls sendCode and starts a 60-second
 * countdown. The register button runs a password rule check before register sends the request.
 * onDestroy stops the countdown and cancels the Code and Register requests.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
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
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.oauth.util.ApiSigner;
import com.caldenex.oauth.util.Navigator;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PasswordValidator;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.Validator;

import java.security.SecureRandom;

/**
 * 用户注册新的手机号页面
 */
public class RegisterActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText usernameEdit, codeEdit, passwordEdit, picVerifyEdit;
    private TextView getCodeBtn, agreementTv, registerBtnTv, titleName;
    private ImageView picVerifyImg;
    private ImageButton backBtn, refreshBtn;
    private RelativeLayout registerBtn;

    /**
     * Created on the first successful getCode and reused; it counts down on getCodeBtn itself.
     */
    SmsCountDownTimer countDownTimer;
    private RegisterSmsCodeCallback sendCodeCallback;
    private RegisterResultCallback registerCallback;
    /**
     * Set once in initListeners; the captcha image and the SMS signature must share this pair.
     */
    private String requestTime = "";
    private String randomNonce = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_register);
        initViews();
        initListeners();
    }

    @Override
    public void initPageName() {

    }

    private void initViews() {
        usernameEdit = (EditText) findView(ViewIds.mEditText_username);
        getCodeBtn = (TextView) findView(ViewIds.get_code_btn);
        codeEdit = (EditText) findView(ViewIds.mEditText_code);
        passwordEdit = (EditText) findView(ViewIds.mEditText_pwd);
        agreementTv = (TextView) findView(ViewIds.mTextView_agreement);
        registerBtnTv = (TextView) findView(ViewIds.register_btn_tv);
        registerBtn = (RelativeLayout) findView(ViewIds.register_btn);
        backBtn = (ImageButton) findView(ViewIds.back);
        titleName = (TextView) findView(ViewIds.title_name);
        refreshBtn = (ImageButton) findView(ViewIds.refresh_btn);
        picVerifyEdit = (EditText) findView(ViewIds.picVerifyText);
        picVerifyImg = (ImageView) findView(ViewIds.picVerifyImg);
    }

    public void initListeners() {
        getCodeBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        picVerifyImg.setOnClickListener(this);

        refreshBtn.setVisibility(View.GONE);
        titleName.setText(getResources().getString(
                StringResources.register_titlebar));
        agreementTv.setText(AppConstants.agreementTitle);

        // Unlike the login screen, all three fields (phone, code, password) are bound to the
        // register button.
        bindInputWatchers(usernameEdit, codeEdit, passwordEdit, registerBtnTv, registerBtn);

        if (TextUtils.isEmpty(requestTime)) {
            requestTime = System.currentTimeMillis() + "";
        }
        if (TextUtils.isEmpty(randomNonce)) {
            randomNonce = Math.abs(new SecureRandom().nextInt()) + "";
        }
        // The first captcha loads at startup, because getCode refuses to send an SMS until captcha
        // text has been entered.
        OauthApi.loadCaptcha(requestTime, randomNonce, picVerifyImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        OauthApi.cancelRequest(DatabaseRequestType.Code);
        OauthApi.cancelRequest(DatabaseRequestType.Register);
    }

    public void sendCode() {
        // A new callback is made for every send, unlike the login screen, which reuses one.
        sendCodeCallback = new RegisterSmsCodeCallback(this);
        String signToken = ApiSigner.getInstance().buildApiSignature(requestTime, randomNonce, picVerifyEdit.getText().toString());
        // The phone is trimmed before sending; the last argument is null here, while the login
        // screen passes "dynamic_password".
        OauthApi.sendSmsCode(usernameEdit.getText().toString().trim(), requestTime, signToken, randomNonce,
                sendCodeCallback, DatabaseRequestType.Code, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.get_code_btn) {
            getCode(usernameEdit.getText().toString().trim());
        } else if (id == ViewIds.register_btn) {
            // The password is trimmed and checked by PasswordValidator before any request; failing
            // it only shows a toast.
            if (PasswordValidator.isValidPassword(passwordEdit.getText()
                    .toString().trim())) {
                register();
            } else {
                showToast(getResources().getString(
                        StringResources.password_style_f));
            }
        } else if (id == ViewIds.back) {
            finish();
        } else if (id == ViewIds.mTextView_agreement) {
            Navigator.openWebPage((Context) this, "http://3g.portal.example/index.php?r=order/disclaimer");
        } else if (id == ViewIds.picVerifyImg) {
            OauthApi.loadCaptcha(requestTime, randomNonce, picVerifyImg);
        }
    }


    /**
     * Checks run in order: network, empty phone, format plus an exact length of 11 (so a 10-digit
     * number such as 1380013800 is rejected), then non-empty captcha text.
     */
    public void getCode(String userPhone) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if ("".equals(userPhone) || userPhone.length() == 0) {
                showToast(getResources().getString(StringResources.input_phone));
            } else if (!Validator.isMobileNumber(userPhone)
                    || userPhone.length() != 11) {
                showToast(getResources().getString(
                        StringResources.input_right_phone));
            } else {
                if (TextUtils.isEmpty(picVerifyEdit.getText().toString())) {
                    showToastRes(StringResources.input_pic_verify);
                } else {
                    sendCode();

                    if (countDownTimer == null)
                        countDownTimer = new SmsCountDownTimer(60000L, 1000L, getCodeBtn, null);
                    countDownTimer.start();
                }
            }
        } else {
            showToast(getResources().getString(StringResources.no_net));
        }
    }

    /**
     * Shows the loading dialog before sending; all three fields are trimmed, and a new callback is
     * built for every attempt.
     */
    public void register() {
        showLoadingDialog();
        String password = passwordEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String userPhone = usernameEdit.getText().toString().trim();
        registerCallback = new RegisterResultCallback(this);
        OauthApi.register(userPhone, code, password, registerCallback, DatabaseRequestType.Register);
    }
}
