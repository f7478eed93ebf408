/*
 * Supplies the map tab. createContentView builds its bottom-bar button, and onCreateView inflates
 * fragment_map_layout, binds it with ButterKnife, then runs initMapA, initMapB and initMapC in
 * that order. bindView and unbindView toggle the button's selected look, and onDestroyView
 * releases the binding.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.base.TabFragment;
import com.caldenex.mobilehospital.view.BottomTabBarView;

public class MapFragment extends TabFragment implements View.OnClickListener {
 

    private View rootView;
    private BottomTabBarView tabBar;

    @Override
    public View createContentView(Context hostContext, LayoutInflater baseInflater, View hostBar) {
        // Inflated with attachToRoot false, so the button is not attached to hostBar here; the
        // returned view is what the host places.
        tabBar = (BottomTabBarView) baseInflater
                .inflate(R.layout.main_tab_bar, (ViewGroup) hostBar, false);
        tabBar.setIconRes(R.drawable.tab_map_selector);
        tabBar.setTypeName(R.string.tab_bar_map);
        return tabBar;
    }

    @Override
    public void bindView(View view) {
        if (tabBar != null)
            tabBar.onSelected();
    }

    @Override
    public void unbindView(View view) {
        // The base class runs first, then the button is marked deselected; the null check covers
        // calls made before createContentView.
        super.unbindView(view);
        if (tabBar != null)
            tabBar.onDeselected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map_layout, container, false);
        ButterKnife.bind(this, rootView);
        initMapA();
        initMapB();
        initMapC();

        return rootView;
    }


    private void initMapA() {

    }

    private void initMapB() {

    }

    public void initMapC() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife binding once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

        }
    }
}
