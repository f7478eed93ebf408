package com.caldenex.oauth.fragments;

import com.caldenex.oauth.widget.titlebar.TitleBarListener;

class AgeTitleListener implements TitleBarListener {
    final CompleteAgeFragment fragment;

    AgeTitleListener(CompleteAgeFragment ageFragment) {
        fragment = ageFragment;
    }

    /**
     * The right button ("ignore") closes the hosting activity. Left moves the pager to currentPage
     * minus one.
     */
    @Override
    public boolean onRightClick() {
        fragment.getActivity().finish();
        return true;
    }

    @Override
    public boolean onLeftClick() {
        fragment.activity.viewPager.setCurrentItem(-1 + fragment.activity.currentPage);
        return true;
    }

    /**
     * The title and the right image do nothing here and return false.
     */
    @Override
    public boolean onTitleClick() {
        return false;
    }

    @Override
    public boolean onRightIconClick() {
        return false;
    }
}
