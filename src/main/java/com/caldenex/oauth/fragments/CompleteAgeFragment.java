/*
 * Runs the age page of the profile-completion pager hosted by CompleteInfoActivity. Tapping the
 * age row opens a bottom BirthdayPickerDialog whose AgeSelectListener writes birthday, age and the
 * shown text back into this fragment's package-visible fields. The complete button then sends the
 * birthday through OauthApi.updateUserInfo with this fragment as callback, and onResponse stores
 * the age on the session and closes the flow. The title bar's ignore button and back arrow are
 * wired through AgeTitleListener.
 */
package com.caldenex.oauth.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.DrawableResources;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.activities.CompleteInfoActivity;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.widget.BirthdayPickerDialog;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

/**
 * 用户年龄设置
 */
public class CompleteAgeFragment extends Fragment implements View.OnClickListener, ResponseCallback {

    private TitleViewWithBack titleView;
    private LinearLayout ageLayout;
    /**
     * Package-visible so AgeSelectListener can write the chosen age into it.
     */
    TextView ageText;
    private ImageView avatarView;
    private TextView ageLabel;
    private Button completeButton;

    /**
     * Host activity, cast once in onCreate; AgeTitleListener reads its pager and currentPage
     * through this field.
     */
    CompleteInfoActivity activity;

    /**
     * Both stay null until a date is picked; birthday is what gets sent, and age is what gets
     * stored on success.
     */
    String age;
    String birthday;

    /**
     * Keeps the result of getActivity() as a CompleteInfoActivity; the cast fails under any other host
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CompleteInfoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_comp_age, container, false);
        bindViews(root);
        setupViews();
        return root;
    }

    private void bindViews(View root) {
        titleView = (TitleViewWithBack) root.findViewById(ViewIds.titlebar_complete_age);
        ageLayout = (LinearLayout) root.findViewById(ViewIds.ll_age);
        ageText = (TextView) root.findViewById(ViewIds.user_age);
        ageLabel = (TextView) root.findViewById(ViewIds.tv_age);
        avatarView = (ImageView) root.findViewById(ViewIds.avatar);
        completeButton = (Button) root.findViewById(ViewIds.btn_complete);
    }

    private void setupViews() {
        titleView.setTitleText(StringResources.age);
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setRightBtnText(getString(StringResources.ignore));
        titleView.setRightImageVisibility(View.GONE);
        titleView.setTitleViewListener(new AgeTitleListener(this));

        if (UserSession.getInstance().isSexFilled() && UserSession.getInstance().hasValidNickname()) {
            titleView.setLeftImageVisibility(View.GONE);
        } else {
            titleView.setLeftImageVisibility(View.VISIBLE);
        }

        // Without a login model the avatar and label keep their layout defaults; a non-empty
        // nickname N turns the label into N，你今年：.
        LoginModel loginModel = UserSession.getInstance().getLoginModel();
        if (loginModel != null) {
            ImageLoaderHelper.getInstance().displayWithPlaceholder(loginModel.getPhoto(), avatarView, DrawableResources.comp_info_default_avatar);
            String nickName = loginModel.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                ageLabel.setText(nickName + "，你今年：");
            }
        }

        ageLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.ll_age) {
            final BirthdayPickerDialog pd = createAgeDialog();
            // A new dialog and listener are made on every tap; the listener holds this dialog so
            // it can dismiss it after a date is chosen.
            pd.setDateSelectListener(new AgeSelectListener(this, pd));
            pd.show();
        } else if (id == ViewIds.btn_complete) {
            // Without a network only a toast is shown; with one, the loading dialog is raised
            // before the request and dismissed in onResponse.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.showLoadingDialog();
                // Only the birthday field is filled; the other three go as empty strings, and
                // birthday is still null if no date was picked.
                OauthApi.updateUserInfo("", "", "", birthday, this, DatabaseRequestType.UpdateUserinfo);
            } else {
                activity.showToastRes(StringResources.no_network);
            }
        }
    }


    private BirthdayPickerDialog createAgeDialog() {
        final BirthdayPickerDialog dialog = new BirthdayPickerDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the picker's own layout is visible; the
        // window is then pinned to the bottom and stretched to the display's width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(params);
        return dialog;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A null response returns without dismissing the loading dialog.
        if (response != null) {
            // The age is stored on the session only when the server took it, and only when a date
            // was picked.
            if (RequestHelper.handleResultCode(this.activity, response, false)) {
                if (age != null) {
                    UserSession.getInstance().getLoginModel().setAge(age);
                }
                CompleteInfoActivity.finishAll();
            } else if (!response.isSuccess()) {
                activity.showToast("提交失败");
            }
            activity.loadingDialog.dismiss();
        }
    }
}
