/*
 * Runs a login screen with two modes: phone plus password, and phone plus an SMS code whose
 * sending needs an image captcha. onCreate binds the views, reads the launch extras and makes one
 * timestamp and nonce per instance, which every captcha load and SMS signature reuses. Clicks and
 * the input widget's SMS action go through login, loginOrVerify and submitDynamicLogin. These pass
 * requests to OauthApi together with callback objects built around this activity. Results from the
 * register screen, or under request code 10086, are handled in onActivityResult and
 * handleLoginData, which store the session, broadcast the login and choose the next page.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldenex.oauth.ColorResources;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.oauth.util.ApiSigner;
import com.caldenex.oauth.util.DialogUtils;
import com.caldenex.oauth.util.Navigator;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.SharedPrefs;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.Validator;
import com.caldenex.oauth.widget.InputWidget;
import com.caldenex.oauth.widget.InputWidgetActionHandler;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

import java.security.SecureRandom;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, InputWidgetActionHandler {
    private TitleViewWithBack titleView;

    private RelativeLayout loginBtn;
    private TextView forgetPasswordTv, loginBtnTv;
    private LinearLayout passwordLoginLayout, dynamicPasswordLoginLayout;
    private TextView passwordLoginTv, dynamicPasswordLoginTv;
    private View passwordLoginView, dynamicPasswordLoginView;
    private RelativeLayout passwordLogin, dynamicPasswordLogin;
    private ImageView picVerifyImg;
    InputWidget userInputWidget;
    InputWidget dynamicUserInputWidget;
    private InputWidget passwordInputWidget;
    private RelativeLayout dynamicLoginBtn;
    private TextView dynamicLoginBtnTv;
    private InputWidget dynamicPasswordInputWidget, picVerifyInput;


    /**
     * Kept from getIntent() in initData; the extras read from it decide routing and whether a
     * result is returned.
     */
    private Intent launchIntent;
    /**
     * Read only when the launch extras carry the "needResult" key; when it is non-empty it
     * pre-fills the password-mode phone field.
     */
    private String checkUsername;
    /**
     * Created on the first SMS request and reused, so later sends restart the same 60-second timer
     * instead of stacking new ones.
     */
    SmsCountDownTimer countDownTimer;
    /**
     * Each of the three callbacks is built once on first use and then shared by every later
     * request of its kind.
     */
    private PasswordLoginResponseCallback loginCallback;
    private DynamicPasswordResponseCallback dynamicPasswordCallback;
    private DynamicLoginResponseCallback userCodeCallback;
    /**
     * url is read only under the "needResult" key and opened after login when the tag is the
     * booking tag or the user came from registration; navigatorTag picks the post-login route and
     * the back-press behaviour.
     */
    String url, navigatorTag;
    /**
     * Starts as an empty model; it is replaced by the one the register screen returns, or filled
     * by SetDataMode in handleLoginData.
     */
    private LoginModel loginModel = new LoginModel();
    private boolean needResult;
    /**
     * Becomes "Register" only after the register screen returns RESULT_OK, which sends
     * handleLoginData down its registration branch.
     */
    private String source = "";
    /**
     * Generated once in initData and then left alone, so every captcha refresh and the SMS
     * signature in sendSmsCode use the same timestamp and nonce pair.
     */
    private String requestTime = "";
    private String randomNonce = "";

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWithNavigator(Context context, String navigatorTag) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // Stored under the same key initData reads; with the booking tag, back press sends no
        // login broadcast and a successful login opens url.
        intent.putExtra("navigator_activity_booking", navigatorTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_login);
        initViews();
        initData();
        initTitleBar();
    }

    private void initViews() {
        titleView = (TitleViewWithBack) findView(ViewIds.title_view);

        loginBtn = (RelativeLayout) findView(ViewIds.login_btn);
        forgetPasswordTv = (TextView) findView(ViewIds.login_forget_password);
        loginBtnTv = (TextView) findView(ViewIds.login_btn_tv);
        passwordLoginLayout = (LinearLayout) findView(ViewIds.password_login_layout);
        dynamicPasswordLoginLayout = (LinearLayout) findView(ViewIds.dynamic_password_login_layout);
        passwordLoginTv = (TextView) findView(ViewIds.password_login_tv);
        passwordLoginView = findView(ViewIds.password_login_view);
        passwordLogin = (RelativeLayout) findView(ViewIds.password_login);
        dynamicPasswordLoginTv = (TextView) findView(ViewIds.dynamic_password_login_tv);
        dynamicPasswordLoginView = findView(ViewIds.dynamic_password_login_view);
        dynamicPasswordLogin = (RelativeLayout) findView(ViewIds.dynamic_password_login);
        userInputWidget = (InputWidget) findView(ViewIds.user_inputWidget);
        passwordInputWidget = (InputWidget) findView(ViewIds.password_inputWidget);
        dynamicUserInputWidget = (InputWidget) findView(ViewIds.dynamic_user_inputWidget);
        dynamicPasswordInputWidget = (InputWidget) findView(ViewIds.dynamic_password_inputWidget);
        dynamicLoginBtnTv = (TextView) findView(ViewIds.dynamic_login_btn_tv);
        dynamicLoginBtn = (RelativeLayout) findView(ViewIds.dynamic_login_btn);
        picVerifyInput = (InputWidget) findView(ViewIds.picVerifyText);
        picVerifyImg = (ImageView) findView(ViewIds.picVerifyImg);
    }

    private void initTitleBar() {
        titleView.setTitleText(getString(StringResources.login));
        titleView.setRightBtnText(getString(StringResources.register_titlebar));
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setLeftImageVisibility(View.VISIBLE);
        titleView.setTitleViewListener(new LoginTitleBarListener(this));
    }

    final void gotoRegister() {
        BridgeFacade.openPage(this, "b_login_zc");
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        // Request code 1000 is the one onActivityResult checks to accept the registration result.
        startActivityForResult(intent, 1000);
    }

    private void initData() {
        launchIntent = getIntent();
        if (launchIntent != null && launchIntent.getExtras() != null) {
            // needResult, checkUsername and url are read only when the caller sets "needResult";
            // otherwise they keep their defaults (false, null, null).
            if (launchIntent.getExtras().containsKey("needResult")) {
                needResult = launchIntent.getExtras().getBoolean(
                        "needResult");
                checkUsername = launchIntent.getExtras().getString(
                        "checkUsername");
                url = launchIntent.getExtras().getString("url");
            }
        }

        // Read whatever the needResult key says, so startWithNavigator's tag works without the
        // other extras.
        navigatorTag = launchIntent.getStringExtra("navigator_activity_booking");

        if (!TextUtils.isEmpty(checkUsername)) {
            userInputWidget.setContent(checkUsername);
        }

        userInputWidget.getEditText().setOnFocusChangeListener(
                new PhoneFocusListener(this));
        dynamicUserInputWidget.getEditText().setOnFocusChangeListener(
                new DynamicPhoneFocusListener(this));
        loginBtn.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        passwordLogin.setOnClickListener(this);
        dynamicPasswordLogin.setOnClickListener(this);
        dynamicLoginBtn.setOnClickListener(this);
        picVerifyImg.setOnClickListener(this);

        dynamicPasswordInputWidget.setInputWidgetActionHandler(this);

        // Each mode's phone and secret fields are paired with that mode's button text and button;
        // the third field is null because these forms have only two fields.
        bindInputWatchers(userInputWidget.getEditText(), passwordInputWidget.getEditText(),
                null, loginBtnTv, loginBtn);
        bindInputWatchers(dynamicUserInputWidget.getEditText(), dynamicPasswordInputWidget.getEditText(),
                null, dynamicLoginBtnTv, dynamicLoginBtn);

        // The guards keep an existing pair if initData runs again, so a captcha already shown
        // stays matched to the signature.
        if (TextUtils.isEmpty(requestTime)) {
            requestTime = System.currentTimeMillis() + "";
        }
        if (TextUtils.isEmpty(randomNonce)) {
            // The nonce is the decimal text of a SecureRandom int passed through Math.abs.
            randomNonce = Math.abs(new SecureRandom().nextInt()) + "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests of these types are cancelled so their callbacks, which hold this
        // activity, do not act on a destroyed screen, and the SMS countdown stops ticking on its
        // button. defaultFlag is reset to "0" on every exit.
        OauthApi.cancelRequest(DatabaseRequestType.Login);
        OauthApi.cancelRequest(DatabaseRequestType.Userthird);
        OauthApi.cancelRequest(DatabaseRequestType.Check_msg);
        OauthApi.cancelRequest(DatabaseRequestType.Code);
        OauthApi.cancelRequest("USER_CODE_LOGIN");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AppConstants.defaultFlag = "0";
    }

    /**
     * Casts without a check, so any object that is not a LoginModel throws ClassCastException; the
     * model then becomes the session's login state.
     */
    public void saveLoginModel(Object obj) {
        LoginModel data = (LoginModel) obj;

        UserSession.getInstance().setLoginModel(data);
    }

    public void login() {
        // Only the phone format is checked here; the password goes to the server as typed, and the
        // callback is reused between attempts.
        if (!Validator.isMobileNumber(userInputWidget.getContent())) {
            showToast("请输入正确手机号");
        } else {
            showProgress();
            if (loginCallback == null) {
                loginCallback = new PasswordLoginResponseCallback(this);
            }
            OauthApi.login(userInputWidget.getContent(), passwordInputWidget.getContent(), loginCallback,
                    DatabaseRequestType.Login);
        }
    }

    public void showProgress() {
        showLoadingDialog();
    }

    /**
     * The dialog is cancelled and then dismissed, each behind its own null check, so calling this
     * with no dialog does nothing.
     */
    public void dismissProgress() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.login_btn) {
            BridgeFacade.openPage(this, "b_login_mmdl_an");
            loginOrVerify(true);
        } else if (id == ViewIds.dynamic_login_btn) {
            BridgeFacade.openPage(this, "b_login_dtmmdl_an");
            loginOrVerify(false);
        } else if (id == ViewIds.login_forget_password) {
            Navigator.openChangePassword(this, "找回密码");
        } else if (id == ViewIds.password_login) {
            //密码登录
            switchLoginMode(true);
        } else if (id == ViewIds.dynamic_password_login) {
            //动态密码登录
            switchLoginMode(false);
        } else if (id == ViewIds.picVerifyImg) {
            // A refresh sends the same requestTime and randomNonce, so the new image stays tied to
            // the pair that sendSmsCode signs.
            OauthApi.loadCaptcha(requestTime, randomNonce, picVerifyImg);
        }
    }

    /**
     * Switches the tab colours, underlines and form visibility; entering dynamic mode also loads a
     * fresh captcha, since sending an SMS needs one.
     */
    private void switchLoginMode(boolean isPasswordMode) {
        if (isPasswordMode) {
            passwordLoginTv
                    .setTextColor(getResources().getColor(ColorResources.app_base_color));
            passwordLoginView.setVisibility(View.VISIBLE);
            dynamicPasswordLoginTv.setTextColor(getResources().getColor(
                    ColorResources.public_textview_color03));
            dynamicPasswordLoginView.setVisibility(View.GONE);

            passwordLoginLayout.setVisibility(View.VISIBLE);
            dynamicPasswordLoginLayout.setVisibility(View.GONE);
        } else {
            OauthApi.loadCaptcha(requestTime, randomNonce, picVerifyImg);

            passwordLoginTv.setTextColor(getResources().getColor(
                    ColorResources.public_textview_color03));
            passwordLoginView.setVisibility(View.GONE);
            dynamicPasswordLoginTv
                    .setTextColor(getResources().getColor(ColorResources.app_base_color));
            dynamicPasswordLoginView.setVisibility(View.VISIBLE);

            passwordLoginLayout.setVisibility(View.GONE);
            dynamicPasswordLoginLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initPageName() {
        this.pageName = "p_login_dlym";
    }

    @Override
    public void onBackPressed() {
        finish();
        // The broadcast is skipped for the booking and card tags; finish() runs first, but the
        // broadcast still goes out from this call.
        if (!"navigator_activity_booking".equals(navigatorTag)
                && !"navigator_activity_card".equals(navigatorTag))
            sendLoginBroadcast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The register branch sets source before the null check, so a RESULT_OK with no data still
        // marks the source and leaves this screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            source = "Register";
            if (data == null) {
                return;
            }
            loginModel = (LoginModel) data
                    .getSerializableExtra("loginModel");
            if (loginModel != null) {
                saveLoginModel(loginModel);
                String userId = UserSession.getInstance().getUserId();
                // Per-user flag key, e.g. user id 42 gives "42_complete_info"; the complete-info
                // page opens only the first time this key is found unset.
                if (!(Boolean) SharedPrefs.getValue(userId + "_complete_info", false)) {
                    SharedPrefs.putValue(userId + "_complete_info", true);
                    CompleteInfoActivity.start(this, "register", -1);
                }
                finish();
            }
        }

        // Request 10086 carries the login as a JSON string under "loginstr"; Gson turns it into
        // LoginEntity, and its data part goes through the normal login path.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            String loginJson = data.getStringExtra("loginstr");
            Gson gson = new Gson();
            LoginEntity loginInfo = gson.fromJson(loginJson, LoginEntity.class);
            LoginEntity.DataEntity info = loginInfo.getData();
            handleLoginData(info);
        }
    }

    /**
     * Routing trace: with the booking tag and a non-empty url, the web page opens and no broadcast
     * is sent; "TOKEN" and every other tag broadcast the login. The registration or binding checks
     * then run, and the activity always finishes.
     */
    void handleLoginData(LoginEntity.DataEntity info) {
        loginModel.SetDataMode(info);
        saveLoginModel(loginModel);
        if ("navigator_activity_booking".equals(navigatorTag)) {
            if (!TextUtils.isEmpty(url)) {
                Navigator.openWebPage((Context) this, url);
            }
        } else if ("TOKEN".equals(navigatorTag)) {
            sendLoginBroadcast();
        } else {
            sendLoginBroadcast();
        }

        // Callers that asked for a result get RESULT_OK with an empty Intent before finish()
        // delivers it.
        if (needResult)
            LoginActivity.this.setResult(RESULT_OK, new Intent());
        if ("Register".equals(source)) {
            // After registration a pending url takes priority over the complete-info page; only
            // without a url is the per-user flag checked.
            if (!TextUtils.isEmpty(url)) {
                Navigator.openWebPage((Context) this, url);
            } else {
                String userId = UserSession.getInstance().getUserId();
                if (!(Boolean) SharedPrefs.getValue(userId + "_complete_info", false)) {
                    SharedPrefs.putValue(userId + "_complete_info", true);
                    CompleteInfoActivity.start(this, "register", -1);
                }
            }
        } else {
            // When isPhoneUnbound is true, the binding page opens and this login skips the
            // complete-info step.
            if (UserSession.getInstance().isPhoneUnbound()) {
                BindingPhoneActivity.start(this, "binding");
            } else {
                completeInfoIfNeeded();
            }
        }
        finish();
    }

    /**
     * The flag is set before the status is read, so a status of -1 still marks the user as handled
     * and the page is never offered to that user again.
     */
    private void completeInfoIfNeeded() {
        String userId = UserSession.getInstance().getUserId();
        if (!(Boolean) SharedPrefs.getValue(userId + "_complete_info", false)) {
            SharedPrefs.putValue(userId + "_complete_info", true);
            int status = UserSession.getInstance().getProfileStatus();
            if (status != -1)
                CompleteInfoActivity.start(this, "login", status);
        }
    }

    public void loginOrVerify(boolean isLogin) {
        if (isLogin) {
            login();
        } else {
            // Request 1 means log in with the typed code; requestSmsCode below passes 0 to send a
            // code instead.
            submitDynamicLogin(dynamicUserInputWidget.getContent(), 1);
        }
    }

    @Override
    public void requestSmsCode() {
        submitDynamicLogin(dynamicUserInputWidget.getContent(), 0);
    }

    /**
     * Checks run in this order: network, empty phone, empty captcha text, phone format; a request
     * value other than 0 or 1 passes every check and does nothing.
     */
    public void submitDynamicLogin(String phoneNumber, int request) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(phoneNumber)) { //需手机号不为空
                showToastRes(StringResources.toast_input_phone);
            } else if (TextUtils.isEmpty(picVerifyInput.getContent())) {
                showToast("请输入图形验证码");
            } else if (!Validator.isMobileNumber(phoneNumber)) {
                showToastRes(StringResources.toast_right_phone);
            } else {
                if (request == 0) {
                    sendSmsCode(phoneNumber);

                    // 60000 ms total with a 1000 ms tick gives 60 ticks; the timer starts as soon
                    // as the send is queued, not when the server replies.
                    if (countDownTimer == null)
                        countDownTimer = new SmsCountDownTimer(60000L, 1000L, dynamicPasswordInputWidget.getButtonText(),
                                "dynamic_login");
                    countDownTimer.start();
                } else if (request == 1) {
                    loginByCode(phoneNumber, dynamicPasswordInputWidget.getContent());
                }
            }
        } else {
            showToastRes(StringResources.no_network);
        }
    }

    private void loginByCode(String phone, String code) {
        if (userCodeCallback == null) {
            userCodeCallback = new DynamicLoginResponseCallback(this);
        }
        showProgress();
        // The "USER_CODE_LOGIN" tag is the one onDestroy cancels.
        OauthApi.loginByCode(phone, code, userCodeCallback, "USER_CODE_LOGIN");
    }

    private void sendSmsCode(String phone) {
        if (dynamicPasswordCallback == null) {
            dynamicPasswordCallback = new DynamicPasswordResponseCallback(this);
        }
        // The signature combines the shared timestamp and nonce with the captcha text the user
        // typed, and it is sent along with both values.
        String signToken = ApiSigner.getInstance().buildApiSignature(requestTime, randomNonce, picVerifyInput.getContent());
        OauthApi.sendSmsCode(phone, requestTime, signToken, randomNonce, dynamicPasswordCallback,
                DatabaseRequestType.Code, "dynamic_password");
    }

    final void showUnregisteredDialog() {
        DialogUtils.showTopicDialog(this, StringResources.unregistered_title, StringResources.unregistered_hint,
                "立即注册", "稍后再说", true, new LoginConfirmHandler(this));
    }

    final void sendLoginBroadcast() {
        // Action "com.caldenex.oauth.receiver.LoginReceiver" with login_tag 1; sendLoginBroadcast
        // is the only place in this file that builds it.
        Intent intent = new Intent("com.caldenex.oauth.receiver.LoginReceiver");
        intent.putExtra("login_tag", 1);
        sendBroadcast(intent);
    }
}
