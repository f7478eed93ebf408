/*
 * Shows the profile tab: the signed-in user's avatar and name, a settings image in the title bar,
 * and two rows that each start another activity. onCreateView inflates and binds the layout, then
 * sets up the title bar and click listeners. refreshUserInfo reads the session's login model. It
 * runs when the view is created, on every resume and whenever the tab is shown again, so the
 * display follows the current session.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.mobilehospital.AskMyVidioActivity;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.base.TabFragment;
import com.caldenex.mobilehospital.view.BottomTabBarView;
import com.caldenex.mobilehospital.view.TitleViewWithBack;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.activities.BasicUserInfoActivity;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.util.ImageLoaderHelper;

public class MeFragment extends TabFragment implements View.OnClickListener {


    private View rootView;
    private BottomTabBarView tabBar;
    @Bind(R.id.title_bar)
    TitleViewWithBack titleBar;
    @Bind(R.id.mine_phone)
    TextView minePhone;
    @Bind(R.id.mine_head)
    ImageView mineHead;
    @Bind(R.id.ll_my_user)
    RelativeLayout llMyUser;
    @Bind(R.id.my_ask_video)
    RelativeLayout myAskVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me_layout, container, false);
        ButterKnife.bind(this, rootView);
        // initTitleBar also registers the row click listeners, so it must run after
        // ButterKnife.bind fills the fields.
        initTitleBar();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshUserInfo();
    }

    private void initTitleBar() {
        titleBar.setTitleText("\u4e2a\u4eba\u4e2d\u5fc3");
        titleBar.setLeftBtnVisibility(View.GONE);
        titleBar.setLeftImageVisibility(View.GONE);
        titleBar.setRightImageRes(R.drawable.mine_settings);
        titleBar.setRightImageVisibility(View.VISIBLE);
        titleBar.setRightBtnVisibility(View.GONE);
        // Title-bar events go to MeMenuListener, while the two rows go to onClick in this class.
        titleBar.setTitleViewListener(new MeMenuListener(this));
        llMyUser.setOnClickListener(this);
        myAskVideo.setOnClickListener(this);
    }

    private void refreshUserInfo() {
        LoginModel user = UserSession.getInstance().getLoginModel();
        // With no login model nothing is changed, which leaves whatever the layout or an earlier
        // call showed.
        if (user != null) {
            ImageLoaderHelper.getInstance().displayAvatar(user.getPhoto(), mineHead);
            // A nickname of only spaces counts as empty: "  " trims to "", so the username is
            // shown instead.
            if (TextUtils.isEmpty(user.getNickname().trim())) {
                minePhone.setText(user.getUsername());
            } else {
                minePhone.setText(user.getNickname());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row records its event through BridgeFacade before starting its activity with the
        // host context.
        switch (v.getId()) {
            case R.id.ll_my_user:
                BridgeFacade.openPage(getHostContext(), "b_my_grzx_jbzl");
                BasicUserInfoActivity.start(getHostContext());
                break;
            case R.id.my_ask_video:
                BridgeFacade.openPage(getHostContext(), "b_my_grzx_spwz");
                AskMyVidioActivity.start(getHostContext());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so a change to the session made while away is displayed on
        // return; on first display this repeats the call from onViewCreated.
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown reloads; hiding leaves the views as they are.
        if (!hidden)
            refreshUserInfo();
    }

    @Override
    public View createContentView(Context hostContext, LayoutInflater baseInflater, View hostBar) {
        tabBar = (BottomTabBarView) baseInflater
                .inflate(R.layout.main_tab_bar, (ViewGroup) hostBar, false);
        tabBar.setIconRes(R.drawable.tab_me_selector);
        tabBar.setTypeName(R.string.tab_bar_me);
        return tabBar;
    }

    @Override
    public void bindView(View view) {
        if (tabBar != null)
            tabBar.onSelected();
    }

    @Override
    public void unbindView(View view) {
        super.unbindView(view);
        if (tabBar != null)
            tabBar.onDeselected();
    }

    private void releaseExtras() {

    }

    @Override
    public void onStop() {
        super.onStop();
        releaseExtras();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
