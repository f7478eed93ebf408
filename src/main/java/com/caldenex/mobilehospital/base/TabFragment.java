/*
 * Base for pages hosted inside a TabsFragment. It keeps a link to that host so the host activity
 * can be reached before the page's own fragment transaction has attached it. It also keeps a ready
 * flag and a loading dialog that is created on first use. Subclasses build their content through
 * createContentView, and they get bindView and unbindView hooks for when the tab is selected or
 * deselected. onDestroy clears ready and dismisses the dialog.
 */
package com.caldenex.mobilehospital.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.fragment.TabsFragment;

public abstract class TabFragment extends BaseFragment {

    /**
     * Set through setTabsFragment. While it is null, getHostActivity falls back to this fragment's
     * own activity.
     */
    private TabsFragment tabsFragment;

    /**
     * isReady reports this flag, and onDestroy resets it to false.
     */
    public boolean ready = false;

    public Dialog loadingDialog;

    /**
     * @param tabsFragment 主TabFragment
     */
    public void setTabsFragment(TabsFragment tabsFragment) {
        this.tabsFragment = tabsFragment;
    }

    /**
     * The activity that hosts the tabs; known before this page's own transaction has run.
     */
    public Activity getHostActivity() {
        // The host's activity is preferred when the host is attached. Otherwise getActivity is
        // used, which can be null if neither is attached.
        return tabsFragment != null && tabsFragment.getActivity() != null ? tabsFragment.getActivity() : getActivity();
    }

    public Context getHostContext() {
        return getHostActivity();
    }

    public Context getAppContext() {
        return MHApplication.getContext();
    }

    /**
     * Whether the page has been added to its host.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * @param contentView 选中时，初始化view
     */
    public void bindView(View contentView) {

    }

    /**
     * @param contentView 未选中时，注销view
     */
    public void unbindView(View contentView) {

    }

    public abstract View createContentView(Context hostContext, LayoutInflater baseInflater, View hostBar);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Reset so isReady reports false after destruction. Any loading dialog is dismissed so it
       // does not outlive the fragment.
       ready=false;
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
    public void showLoadingDialog(){
        // Created on first show from getContext, which needs the fragment to be attached. Later
        // calls reuse the same dialog.
        if (loadingDialog ==null) {
            this.loadingDialog = new Dialog(getContext(), R.style.loading_dialog);
        }
        // The content is reinflated on every call, and only its layout_control child is used.
        View loadingView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_common_layout, null);
        RelativeLayout loadingLayout = (RelativeLayout) loadingView.findViewById(R.id.layout_control);

        // Non-cancelable, so only FragmentBackKeyListener or hideLoadingDialog closes it.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setContentView(loadingLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.loadingDialog.setOnKeyListener(new FragmentBackKeyListener(this));
        this.loadingDialog.show();
    }
    public void hideLoadingDialog() {
        // Does nothing if the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
