/*
 * Base support fragment whose only override forwards onDestroy unchanged.
 */
package com.caldenex.mobilehospital.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
