/*
 * Turns the sex radio selection into the code the sex page sends: male becomes 0, female 1, and
 * any other checked id leaves the previous value.
 */
package com.caldenex.oauth.fragments;

import android.widget.RadioGroup;

import com.caldenex.oauth.ViewIds;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CompleteSexFragment fragment;

    SexCheckedListener(CompleteSexFragment sexFragment) {
        fragment = sexFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ViewIds.rb_male)
            fragment.sex = "0";
        else if (checkedId == ViewIds.rb_female)
            fragment.sex = "1";
    }
}
