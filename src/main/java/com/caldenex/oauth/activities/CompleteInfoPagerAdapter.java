/*
 * Supplies CompleteInfoActivity's fragments list to the pager. Position n maps to the fragment at
 * index n, and the count is the list size, read afresh on each call.
 */
package com.caldenex.oauth.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 完善信息页面的Fragment适配器
 */
class CompleteInfoPagerAdapter extends FragmentPagerAdapter {
    final CompleteInfoActivity activity;

    public CompleteInfoPagerAdapter(CompleteInfoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages come from the activity's fragments list.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
