/*
 * Binds a phone number to the account, either directly or, when a number is already bound, after a
 * password step for changing it. The start extra action_name selects the mode: "binding" shows the
 * bind form, and any other value is shown as the current number next to a change button that opens
 * a password dialog. onResponse, on a handled success, swaps the change layout for the form.
 * Sending an SMS code and binding both need a valid 11-digit mobile number and the picture captcha
 * text. The code request is signed with the requestId and nonce that loaded the captcha, and a
 * successful bind writes the phone and bound status into the session's LoginModel.
 */
package com.caldenex.oauth.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.util.ApiSigner;
import com.caldenex.oauth.util.DialogUtils;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.Validator;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

import java.util.Random;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {
    private ScrollView scrollView;
    private TitleViewWithBack titleView;
    EditText phoneInput;
    private RelativeLayout submitLayout;
    TextView sendCodeButton;
    private EditText codeInput;
    private TextView submitText;

    private RelativeLayout changeBindLayout;
    private TextView currentMobileText;
    private Button changeBindButton;

    private EditText captchaInput; // 图形验证码输入
    private ImageView captchaImage;// 图形验证码
    /**
     * Generated once in setupViews from the current time in milliseconds; with nonce, it both
     * loads the captcha image and signs the SMS request, so the pair must not change between those
     * calls.
     */
    private String requestId = ""; // RequestId
    /**
     * Decimal string of Math.abs of a random int, created once per activity and reused for every
     * captcha reload.
     */
    private String nonce = ""; // 随机数

    AlertDialog inputDialog;
    /**
     * Set to true in onResponse after a handled success.
     */
    boolean pwdVerified = false; // 是否校验成功

    /**
     * Last trimmed phone input, captured on each button click; requestSmsCode, submitBind and
     * onBindSuccess read this field, not the input box.
     */
    String phone;
    /**
     * Created on the first code request and reused; cancelled on send errors and in onDestroy.
     */
    private SmsCountDownTimer smsTimer;
    private PhoneBindResponseListener sendCodeCallback;
    private BindingResultListener bindCallback;

    public static void start(Context context, String number) {
        Intent intent = new Intent();
        intent.setClass(context, BindingPhoneActivity.class);
        // The extra holds either the literal "binding" or the currently bound number; setupViews
        // reads it.
        intent.putExtra("action_name", number);
        context.startActivity(intent);
    }

    /**
     * 初始化标题栏、监听器并加载图形验证码
     */
    private void setupViews() {
        titleView.setTitleText(StringResources.binding_phone);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setRightImageVisibility(View.GONE);
        titleView.setRightBtnText(getString(StringResources.ignore));
        titleView.setRightButtonListener(new CloseActivityClickListener(this));
        titleView.setTitleViewListener(new BindingTitleListener(this));

        // The send-code button starts dimmed at alpha 0.2 and unclickable.
        sendCodeButton.setAlpha(0.2f);
        sendCodeButton.setClickable(false);
        sendCodeButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        // Only phone and code control the submit button; the captcha text is checked later, in
        // handleAction.
        bindInputWatchers(phoneInput, codeInput, null, submitText, submitLayout);
        changeBindButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(new InputChangeWatcher(this));

        Intent intent = getIntent();
        String mobile = intent.getStringExtra("action_name");
        if ("binding".equals(mobile)) { // 去绑定
            titleView.setLeftImageVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            changeBindLayout.setVisibility(View.GONE);
        } else { // 更换绑定
            titleView.setLeftImageVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            changeBindLayout.setVisibility(View.VISIBLE);
            currentMobileText.setText(mobile);
        }

        // Both values start empty, so the first setupViews call fills them; they stay fixed
        // afterwards, including for the captcha refreshes in onClick.
        if (TextUtils.isEmpty(requestId)) {
            requestId = System.currentTimeMillis() + "";
        }
        if (TextUtils.isEmpty(nonce)) {
            Random r = new Random();
            nonce = Math.abs(r.nextInt()) + "";
        }
        OauthApi.loadCaptcha(requestId, nonce, captchaImage);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.bindinng_btn) {
            phone = phoneInput.getText().toString().trim();
            // sign 1 submits the binding and sign 0 requests an SMS code; both go through the same
            // checks in handleAction.
            handleAction(phone, 1);
        } else if (id == ViewIds.bindinng_code_button) {
            phone = phoneInput.getText().toString().trim();
            handleAction(phone, 0);
        } else if (id == ViewIds.btn_change_bind) {
            inputDialog = DialogUtils.showCancelPublishDialog(this,
                    StringResources.input_pwd, StringResources.commit,
                    StringResources.cancel, false, new ConfirmPasswordCallback(this));
        } else if (id == ViewIds.picVerifyImg) {
            // Reloads with the same requestId and nonce used for the first load.
            OauthApi.loadCaptcha(requestId, nonce, captchaImage);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(this, response, false)) {
                scrollView.setVisibility(View.VISIBLE);
                changeBindLayout.setVisibility(View.GONE);
                pwdVerified = true;
            } else if (response.getCode() == (10187)) {
                showToastRes(StringResources.pwd_input_error);
            }
            // Dismissed for every non-null reply.
            loadingDialog.dismiss();
        }
    }

    public void onSendCodeSuccess(Object key) {
        showToastRes(StringResources.sms_send_ok);
    }

    public void requestSmsCode() {
        sendCodeCallback = new PhoneBindResponseListener(this);
        // The signature is built from requestId, nonce and the captcha text exactly as typed,
        // without trimming; the reply goes to sendCodeCallback.
        OauthApi.sendSmsCode(
                phone,
                requestId,
                ApiSigner.getInstance().buildApiSignature(requestId, nonce,
                        captchaInput.getText().toString()), nonce, sendCodeCallback,
                DatabaseRequestType.Code, null);

    }

    public void startLoading() {
        showLoadingDialog();
    }

    public void cancelLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    public void onSendCodeError(String str) {
        if (smsTimer != null) {
            // Stops and resets the countdown before showing the mapped message; for example,
            // "31008" maps to the wrong-code text.
            smsTimer.cancel();
            smsTimer.reset();
        }
        showToast(getErrorMessage(str));
    }

    public void onBindSuccess(Object key) {
        cancelLoading();
        showToast("绑定手机成功");
        UserSession userinfo = UserSession.getInstance();
        LoginModel model = userinfo.getLoginModel();
        // Stores the phone that was bound and status "1". setLoginModel then writes the model to
        // file.
        model.setUserphone(phone);
        model.setAuth_phone_status("1");
        userinfo.setLoginModel(model);
    }

    public void onBindError(Object object) {
        // Only an Integer error becomes a code string; for example, 31015 gives "31015". Any other
        // type leaves it empty, which leads to the generic failure toast.
        String codeStr = "";
        if (object instanceof Integer) {
            codeStr += object;
        }
        cancelLoading();
        if ("31014".equals(codeStr)) {
            showToast("禁止重复绑定手机号");
        } else if ("31008".equals(codeStr)) {
            showToast("验证码错误");
        } else if ("31015".equals(codeStr)) {
            showToast("该手机号已被其他帐号绑定");
        } else {
            showToast("绑定手机失败");
        }
    }

    public void submitBind() {
        // The loading dialog opened here is closed by cancelLoading in onBindSuccess or
        // onBindError.
        startLoading();
        bindCallback = new BindingResultListener(this);
        OauthApi.bindPhone(phone, codeInput.getText().toString().trim(),
                bindCallback, DatabaseRequestType.Bind);
    }

    public void handleAction(String phone, int sign) {
        boolean networkConnected = NetworkUtils.isNetworkAvailable(this);

        // Checks run in this order: network, empty phone, mobile format with length 11, then
        // captcha text. The first failure shows its toast, and no request is sent.
        if (!networkConnected) {
            showToast(getResources().getString(StringResources.no_net));
            return;
        } else if ("".equals(phone) || phone.length() == 0) {
            showToast(getResources().getString(StringResources.input_phone));
        } else if (!Validator.isMobileNumber(phone) || phone.length() != 11) {// 请输入正确手机号
            showToast(getResources().getString(StringResources.input_right_phone));
        } else if (TextUtils.isEmpty(captchaInput.getText().toString())) {
            showToastRes(StringResources.input_pic_verify); // 请填写图片验证码
        } else { // 获取验证码
            if (sign == 0) {
                requestSmsCode();
                // The code request is sent before the timer starts; the single shared timer counts
                // 60000 ms in 1000 ms ticks on sendCodeButton, and each successful check calls
                // start on it again.
                if (smsTimer == null) {
                    smsTimer = new SmsCountDownTimer(60000, 1000, sendCodeButton,
                            null);
                }
                smsTimer.start();
            } else if (sign == 1) {
                // 绑定手机
                submitBind();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base layout before the views are bound.
        setContentView(LayoutIds.activity_binding_phone);
        bindViews();
        setupViews();
    }

    /**
     * pageName stays empty, so BaseActivity reports an empty page name for this screen.
     */
    @Override
    public void initPageName() {
    }

    private void bindViews() {

        this.scrollView = (ScrollView) findView(ViewIds.layout_binding);
        this.titleView = (TitleViewWithBack) findView(ViewIds.titlebar_binding);
        this.phoneInput = (EditText) findView(ViewIds.bindinng_username_et);
        this.submitLayout = (RelativeLayout) findView(ViewIds.bindinng_btn);
        this.sendCodeButton = (TextView) findView(ViewIds.bindinng_code_button);
        this.codeInput = (EditText) findView(ViewIds.bindinng_code_et);
        this.submitText = (TextView) findView(ViewIds.bindinng_btn_tv);
        this.changeBindLayout = (RelativeLayout) findView(ViewIds.layout_change_binding);
        this.currentMobileText = (TextView) findView(ViewIds.current_bind_mobile);
        this.changeBindButton = (Button) findView(ViewIds.btn_change_bind);
        this.captchaInput = (EditText) findView(ViewIds.picVerifyText);
        this.captchaImage = (ImageView) findView(ViewIds.picVerifyImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        // Cancels both the Bind and the Code requests, so neither callback is left pending for
        // this screen.
        cancelRequests();
    }

    private void cancelRequests() {
        OauthApi.cancelRequest(DatabaseRequestType.Bind);
        OauthApi.cancelRequest(DatabaseRequestType.Code);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never reaches the default handling; every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
