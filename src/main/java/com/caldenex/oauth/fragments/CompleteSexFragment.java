/*
 * Runs the sex page of the CompleteInfoActivity pager. SexCheckedListener writes a code into sex
 * as the radio selection changes, and the action button sends that code through
 * OauthApi.updateUserInfo with this fragment as callback. On success onResponse stores the code on
 * the session and either advances the pager or finishes the flow, depending on the button label
 * set in setupViews.
 */
package com.caldenex.oauth.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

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
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.widget.titlebar.TitleViewWithBack;

/**
 * 用户性别设置
 */
public class CompleteSexFragment extends Fragment implements View.OnClickListener, ResponseCallback {

    private TitleViewWithBack titleView;
    private RadioGroup sexGroup;
    private Button actionButton;

    /**
     * True means advance to the next page after success, false means finish; it is derived from
     * the button label on each click.
     */
    private boolean isFinalStep;

    CompleteInfoActivity activity;

    /**
     * Empty until a radio button is checked, so sending before any choice submits an empty sex.
     */
    String sex = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CompleteInfoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_comp_sex, container, false);
        bindViews(root);
        setupViews();
        return root;
    }

    private void bindViews(View root) {
        titleView = (TitleViewWithBack) root.findViewById(ViewIds.titlebar_complete_sex);
        sexGroup = (RadioGroup) root.findViewById(ViewIds.rg_sex);
        actionButton = (Button) root.findViewById(ViewIds.btn_action_sex);
    }

    private void setupViews() {
        titleView.setTitleText(StringResources.sex);
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setRightBtnText(getString(StringResources.ignore));
        titleView.setRightImageVisibility(View.GONE);
        titleView.setTitleViewListener(new SexTitleListener(this));

        if (UserSession.getInstance().hasValidNickname()) {
            titleView.setLeftImageVisibility(View.GONE);
        } else {
            titleView.setLeftImageVisibility(View.VISIBLE);
        }

        // The label reads complete when age is already filled; onClick compares the label with 完成
        // to set isFinalStep.
        if (UserSession.getInstance().isAgeFilled()) {
            actionButton.setText(StringResources.complete);
        } else {
            actionButton.setText(StringResources.next);
        }

        sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));

        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_action_sex) {
            // Example: label 完成 gives isFinalStep false, so a successful save calls finishAll; any
            // other label gives true and a page advance.
            if ((actionButton.getText().toString().trim()).equals("完成")) {
                isFinalStep = false;
            } else {
                isFinalStep = true;
            }
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.showLoadingDialog();
                // Only the sex field is filled; the other three fields go as empty strings.
                OauthApi.updateUserInfo("", "", sex, "", this, DatabaseRequestType.UpdateUserinfo);
            } else {
                activity.showToastRes(StringResources.no_network);
            }
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(this.activity, response, false)) {
                // The session's sex is updated on both paths, advancing or finishing the flow.
                UserSession.getInstance().getLoginModel().setSex(sex);
                if (isFinalStep) {
                    // On the last page a success leaves the pager where it is.
                    if (activity.currentPage < activity.getLastPageIndex()) {
                        activity.viewPager.setCurrentItem(activity.currentPage + 1);
                    }
                } else {
                    CompleteInfoActivity.finishAll();
                }
            } else if (!response.isSuccess()) {
                activity.showToast("提交失败");
            }
            // Dismissed on both outcomes; a null response skips this.
            activity.loadingDialog.dismiss();
        }
    }
}
