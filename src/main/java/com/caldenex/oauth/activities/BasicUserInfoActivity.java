/*
 * Profile screen that shows the logged-in user's avatar, username, nickname, sex and age, taken
 * from UserSession's LoginModel. onResume rereads the model every time, so edits made on the
 * nickname, sex and image screens that onClick launches show up on return. The age row opens a
 * full-width, bottom-aligned BirthdayPickerDialog, preset from the stored birthday when an age
 * exists. onResponse handles a server reply; on a handled success it shows the age and copies the
 * age and birthday fields into the shared model. Any UpdateUserinfo request still pending is
 * cancelled in onDestroy.
 */
package com.caldenex.oauth.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.oauth.widget.BirthdayPickerDialog;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

/** 基本信息。 */
public class BasicUserInfoActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {
    private TitleViewWithBack titleView;
    private RelativeLayout avatarRow;
    private ImageView avatarImage; // 头像

    private RelativeLayout nicknameRow;
    private RelativeLayout genderRow;
    private RelativeLayout ageRow;
    private TextView usernameText; // 用户名
    private TextView nicknameText; // 昵称
    private TextView sexText; // 性别
    private TextView ageText; // 年龄

    private String nickname; // 昵称
    private String sex; // 性别
    /**
     * Age as a numeric string, read from LoginModel in onResume; onClick parses it, and onResponse
     * shows and stores whatever value it holds when a reply arrives.
     */
    String age; // 年龄
    /**
     * Must be year-month-day joined by hyphens whenever age is positive, because onClick splits it
     * into three integers.
     */
    String birthday; // 生日

    public static void start(Context context) {
        Intent intent = new Intent(context, BasicUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base layout set in super.onCreate; views are bound only after this, because
        // findView searches the current content.
        setContentView(LayoutIds.activity_userinfo);
        bindViews();
        setupViews();
    }

    private void bindViews() {
        this.titleView = (TitleViewWithBack) findView(ViewIds.title_view_userinfo);
        this.avatarRow = (RelativeLayout) findView(ViewIds.rl_avatar);
        this.avatarImage = (ImageView) findView(ViewIds.iv_avatar);
        this.nicknameRow = (RelativeLayout) findView(ViewIds.rl_nickname);
        this.genderRow = (RelativeLayout) findView(ViewIds.rl_gender);
        this.ageRow = (RelativeLayout) findView(ViewIds.rl_age);
        this.usernameText = (TextView) findView(ViewIds.my_username);
        this.nicknameText = (TextView) findView(ViewIds.nickname);
        this.sexText = (TextView) findView(ViewIds.sex);
        this.ageText = (TextView) findView(ViewIds.age);
    }

    private void setupViews() {
        titleView.setTitleText(StringResources.basic_info);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setTitleViewListener(new BasicTitleListener(this));
        avatarRow.setOnClickListener(this);
        nicknameRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        ageRow.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserSession loginManager = UserSession.getInstance();
        // The shared session model must be non-null here, meaning a user has to be logged in
        // before this screen is shown.
        LoginModel lmodel = loginManager.getLoginModel();
        String avatarUrl = lmodel.getPhoto();
        ImageLoaderHelper.getInstance().displayAvatar(avatarUrl, avatarImage);
        usernameText.setText(lmodel.getUsername());

        nickname = lmodel.getNickname();
        // A nickname made only of spaces counts as empty, and the username is shown instead;
        // getNickname must not return null, since trim is called on it.
        if (!TextUtils.isEmpty(nickname.trim())) {
            nicknameText.setText(nickname);
        } else {
            nicknameText.setText(lmodel.getUsername());
        }

        sex = lmodel.getSex();
        // Empty shows a prompt, "1" shows female and "0" shows male; any other non-empty value
        // leaves the label unchanged.
        if (TextUtils.isEmpty(sex)) {
            sexText.setText("请选择性别");
        } else if ("1".equals(sex.trim())) {
            sexText.setText("女");
        } else if ("0".equals(sex.trim())) {
            sexText.setText("男");
        }

        age = lmodel.getAge();
        birthday = lmodel.getBirthday();
        // Age "0" is treated like a missing age, the same rule as UserSession.isAgeFilled; for
        // example, age "25" shows "25岁".
        if (TextUtils.isEmpty(age) || "0".equals(age)) {
            ageText.setText("请选择出生日期");
        } else {
            ageText.setText(age + "岁");
        }

    }

    @Override
    public void initPageName() {
        pageName = "p_my_grzx_jbzl";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.rl_avatar) { // 设置头像
            BridgeFacade.openPage(this, "b_my_grzx_jbzl_avatar");
            ImagePreviewActivity.start((Context) BasicUserInfoActivity.this);

        } else if (id == ViewIds.rl_nickname) { // 设置昵称
            BridgeFacade.openPage(this, "b_my_grzx_jbzl_nicename");
            // Passes the nickname read in the last onResume so the edit screen starts from it.
            UpdateNickNameActivity.launch(BasicUserInfoActivity.this, nickname);

        } else if (id == ViewIds.rl_gender) { // 性别
            BridgeFacade.openPage(this, "b_my_grzx_jbzl_sex");
            UpdateSexActivity.launch(this, sex);

        } else if (id == ViewIds.rl_age) { // 出生年月
            BridgeFacade.openPage(this, "b_my_grzx_jbzl_age");
            // The cast holds because createDatePicker always builds a BirthdayPickerDialog.
            BirthdayPickerDialog dialog = (BirthdayPickerDialog) createDatePicker();
            dialog.setDateSelectListener(new BirthdayPickListener(this, dialog));
            // The picker is preset only when age parses to a positive number; for example, age
            // "30" with birthday "1994-03-08" calls setDate(1994, 3, 8). Otherwise the picker
            // keeps its own starting date.
            if (!TextUtils.isEmpty(age) && Integer.parseInt(age.trim()) > 0) {
                String[] split = birthday.split("-");
                dialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                        Integer.parseInt(split[2]));
            }
            dialog.show();
        }
    }


    /**
     * 日期选择器对话框
     */
    private Dialog createDatePicker() {
        BirthdayPickerDialog birthdayPickerDialog = new BirthdayPickerDialog(this);
        // 去掉标题显示
        birthdayPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background keeps the default dialog frame from showing behind the
        // picker's own layout.
        birthdayPickerDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        birthdayPickerDialog.setCanceledOnTouchOutside(true);
        Window window = birthdayPickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams wl = window.getAttributes();
        // 得到屏幕的宽
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        // The window width is set to the full display width; with bottom gravity, the picker spans
        // the bottom of the screen.
        wl.width = d.getWidth();
        window.setAttributes(wl);

        return birthdayPickerDialog;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            // Only a success as judged by handleResultCode (with false) updates the label and
            // changes the shared model in place. setLoginModel is not called, so the userinfo file
            // is not rewritten here.
            if (RequestHelper.handleResultCode(this, response, false)) {
                ageText.setText(age + "岁");
                UserSession userinfo = UserSession.getInstance();
                LoginModel model = userinfo.getLoginModel();
                model.setBirthday(birthday);
                model.setAge(age);
            } else if (response.isSuccess()) {
                // do nothing
            } else {
                // Shown for replies that handleResultCode does not treat as success and that are
                // not marked isSuccess either.
                showToast("提交失败");
            }
            // Dismissed for every non-null reply; a null reply leaves the loading dialog on
            // screen.
            loadingDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any UpdateUserinfo request still in flight once the screen is destroyed.
        OauthApi.cancelRequest(DatabaseRequestType.UpdateUserinfo);
    }
}
