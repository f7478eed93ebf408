/*
 * Runs the nickname and avatar page of the CompleteInfoActivity pager. The avatar row opens a
 * bottom sheet whose camera, album and cancel listeners dismiss it and hand off to the activity;
 * the next button checks the trimmed nickname and sends it with activity.avatarUrl through
 * OauthApi.updateUserInfo. The button's label, chosen in setupViews, decides whether a successful
 * response advances the pager or finishes the whole flow. The title's right button closes the
 * activity through NicknameBackListener.
 */
package com.caldenex.oauth.fragments;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.activities.CompleteInfoActivity;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

/**
 * 昵称设置界面
 */
public class CompleteNicknameFragment extends Fragment implements View.OnClickListener, ResponseCallback {

    private TitleViewWithBack titleView;
    private RelativeLayout avatarLayout;
    private EditText nicknameInput;
    private Button nextButton;

    private ImageView avatarView;

    /**
     * Captured at click time so onResponse stores the exact value that was sent.
     */
    private String nickname;

    /**
     * True means advance to the next page after success, false means finish the flow; it is set
     * from the button label on each click.
     */
    private boolean isComplete;

    CompleteInfoActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CompleteInfoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_comp_nickname, container, false);
        bindViews(root);
        setupViews();
        return root;
    }

    private void bindViews(View root) {
        titleView = (TitleViewWithBack) root.findViewById(ViewIds.titlebar_complete_nickname);
        avatarLayout = (RelativeLayout) root.findViewById(ViewIds.rl_avatar);
        nicknameInput = (EditText) root.findViewById(ViewIds.et_nickname);
        nextButton = (Button) root.findViewById(ViewIds.btn_next);
        avatarView = (ImageView) root.findViewById(ViewIds.iv_avatar);
    }

    private void setupViews() {
        titleView.setTitleText(StringResources.complete_info);
        titleView.setLeftImageVisibility(View.GONE);
        titleView.setRightImageVisibility(View.GONE);
        titleView.setRightBtnText(getString(StringResources.ignore));
        titleView.setRightButtonListener(new NicknameBackListener(this));

        // The label reads complete only when sex and age are both already filled, and onClick
        // reads this label back to pick the step after saving.
        if (UserSession.getInstance().isSexFilled() && UserSession.getInstance().isAgeFilled()) {
            nextButton.setText(StringResources.complete);
        } else {
            nextButton.setText(StringResources.next);
        }

        avatarLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public void loadAvatar(String newUrl) {
        ImageLoaderHelper.getInstance().displayHeader(newUrl, avatarView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.rl_avatar) {
            showAvatarDialog();
        } else if (id == ViewIds.btn_next) {
            // The text comparison ties navigation to the rendered label: 完成 gives isComplete false
            // and a finishAll after success; any other label gives true and a page advance.
            if ((nextButton.getText().toString().trim()).equals("完成")) {
                isComplete = false;
            } else {
                isComplete = true;
            }
            nickname = nicknameInput.getText().toString().trim();
            // Whitespace-only input trims to empty, so it gets the prompt toast and no request is
            // sent.
            if (TextUtils.isEmpty(nickname)) {
                activity.showToast("请输入昵称");
            } else {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.showLoadingDialog();
                    // Sends the activity's current avatarUrl with the nickname; sex and birthday
                    // go as empty strings.
                    OauthApi.updateUserInfo(activity.avatarUrl, nickname, "", "", this, DatabaseRequestType.UpdateUserinfo);
                } else {
                    activity.showToastRes(StringResources.no_network);
                }
            }
        }
    }

    private void showAvatarDialog() {
        // A fresh dialog is built per tap; its content comes from the add-picture layout, shown at
        // the bottom at full display width over a transparent background.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.dialog_question_add_picture);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(params);
        dialog.show();

        // The three option views are looked up in the dialog's content after show; each listener
        // gets the dialog so it can dismiss it.
        TextView camera = (TextView) dialog.findViewById(ViewIds.question_camera);
        TextView album = (TextView) dialog.findViewById(ViewIds.question_album);
        TextView cancel = (TextView) dialog.findViewById(ViewIds.question_cancel);

        camera.setOnClickListener(new NicknameCameraListener(this, dialog));

        album.setOnClickListener(new NicknameAlbumListener(this, dialog));

        cancel.setOnClickListener(new NicknameCancelListener(this, dialog));
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(this.activity, response, false)) {
                UserSession.getInstance().getLoginModel().setNickname(nickname);
                if (isComplete) {
                    // On the last page a success leaves the pager where it is, since the advance
                    // only happens below the last index.
                    if (activity.currentPage < activity.getLastPageIndex()) {
                        activity.viewPager.setCurrentItem(activity.currentPage + 1);
                    }
                } else {
                    CompleteInfoActivity.finishAll();
                }
            } else if (!response.isSuccess()) {
                activity.showToast("提交失败");
            }
            // Dismissed whether or not the save succeeded, but not when the response is null.
            activity.loadingDialog.dismiss();
        }
    }
}
