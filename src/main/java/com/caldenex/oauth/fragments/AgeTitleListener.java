package com.caldenex.oauth.fragments;

import com.caldenex.oauth.widget.titlebar.TitleBarListener;

class AgeTitleListener implements TitleBarListener {
    final CompleteAgeFragment fragment;

    AgeTitleListener(CompleteAgeFragment ageFragment) {
        fragment = ageFragment;
    }

    /**
     * Back closes the hosting activity. Left moves the pager to currentPage minus one.
     */
    @Override
    public boolean onBackClick() {
        fragment.h().finish();
        return true;
    }

    @Override
    public boolean onLeftClick() {
        fragment.activity.viewPager.setCurrentItem(-1 + fragment.activity.currentPage);
        return true;
    }

    /**
     * The right button and right image do nothing here and return false.
     */
    @Override
    public boolean onRightClick() {
        return false;
    }

    @Override
    public boolean onRightImageClick() {
        return false;
    }
}
