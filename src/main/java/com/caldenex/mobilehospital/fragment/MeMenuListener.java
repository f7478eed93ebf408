/*
 * Answers the ConditionsState callbacks for the personal center. Only the submit callback acts,
 * calling BridgeFacade.openPage with a fixed key and starting SettingsActivity, and it is the only
 * one that returns true.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Context;

import com.caldenex.mobilehospital.view.ConditionsState;
import com.caldenex.oauth.activities.SettingsActivity;
import com.caldenex.oauth.bridge.BridgeFacade;

/** 个人中心按钮回调，仅处理设置 */
class MeMenuListener implements ConditionsState {

    final MeFragment meFragment;

    MeMenuListener(MeFragment meFragment) {
        this.meFragment = meFragment;

    }

    @Override
    public boolean isExitAllowed() {
        return false;
    }

    @Override
    public boolean isSubmitAllowed() {
        BridgeFacade.openPage(meFragment.getActivity(), "b_my_grzx_sz");
        // The host activity is cast to Context here, so the fragment must be attached when this
        // runs.
        SettingsActivity.start((Context) meFragment.getActivity());
        return true;
    }

    @Override
    public boolean isResetAllowed() {
        return false;
    }

    @Override
    public boolean isConfirmAllowed() {
        return false;
    }
}
