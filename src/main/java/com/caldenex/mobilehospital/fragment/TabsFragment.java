/*
 * Hosts a bar of tab views and swaps the matching child fragments in one container. Subclasses
 * register tabs with addTab, keyed by title in insertion order. Each tab view is tagged with its
 * title, and clicks go through one shared TabClickListener to showTab. Switching unbinds the
 * current tab's view and hides its fragment. The target fragment is added the first time and shown
 * after that, then the new tab view is bound. currentTag names the selected tab.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.base.BaseFragment;
import com.caldenex.mobilehospital.base.TabFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class TabsFragment extends BaseFragment {

    private ViewGroup tabBar;
    private TabClickListener tabClickListener;
    private View rootView;
    /**
     * Created lazily by addTab; showTab, hideTab and unbindCurrentTab read it, so at least one tab
     * must be added before they run.
     */
    private Map<String, TabFragment> tabFragments;
    String currentTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_fragment, container, false);
        tabBar = (ViewGroup) rootView.findViewById(R.id.tab_bar);
        return rootView;
    }

    protected void addTab(TabFragment fragment, Context c, String title, LayoutInflater inflater) {
        if (tabFragments == null) {
            tabFragments = new LinkedHashMap<String, TabFragment>();
        }
        // A repeated title replaces the fragment in the map but adds a second view to the bar.
        tabFragments.put(title, fragment);
        View tabContent = fragment.createContentView(c, inflater, tabBar);
        // A fragment that builds no tab view of its own gets a plain TextView showing the title.
        if (tabContent == null) {
            tabContent = createTabView(c, inflater, tabBar, title);
        }
        fragment.setTabsFragment(this);
        tabContent.setTag(title);
        tabBar.addView(tabContent);
        if (tabClickListener == null) {
            tabClickListener = new TabClickListener(this);
        }
        tabContent.setOnClickListener(tabClickListener);
    }

    private View createTabView(Context c, LayoutInflater inflater, View tabBar, String title) {
        TextView tab = new TextView(c);
        tab.setText(title);
        return tab;
    }

    public void showTab(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new NullPointerException();
        }
        final View tabContentView = tabBar.findViewWithTag(tag);
        activateTab(tag, tabContentView);
    }

    private void activateTab(String tag, View tabContentView) {
        final TabFragment tabFragment = tabFragments.get(tag);
        if (tabFragment == null) {
            throw new IllegalAccessError("has no tab in tab group!");
        }
        // The previous tab is unbound while currentTag still names it. Before any selection
        // currentTag is null, the lookup finds nothing, and no unbind happens.
        unbindCurrentTab();
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!TextUtils.isEmpty(currentTag)) {
            TabFragment fragment = tabFragments.get(currentTag);
            transaction.hide(fragment);
        }
        // The ready flag makes each fragment get added to the container only once; later
        // selections just show it.
        if (!tabFragment.ready) {
            transaction.add(R.id.tab_fragment, tabFragment);
            tabFragment.ready = true;
        } else {
            transaction.show(tabFragment);
        }
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        transaction.commitAllowingStateLoss();
        currentTag = tag;
        tabFragment.bindView(tabContentView);
    }

    /**
     * Runs the same add-once and hide steps as activateTab but shows nothing and hides the whole
     * root view. It then records tag as current even though its fragment is not shown. A later
     * showTab of that tag unbinds, hides and shows it in one transaction.
     */
    protected void hideTab(String tag) {
        final TabFragment tabFragment = tabFragments.get(tag);
        if (tabFragment == null) {
            throw new IllegalAccessError("has no tag in tab group!");
        }
        unbindCurrentTab();
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!tabFragment.ready) {
            transaction.add(R.id.tab_fragment, tabFragment);
            tabFragment.ready = true;
        }
        if (!TextUtils.isEmpty(currentTag)) {
            TabFragment fragment = tabFragments.get(currentTag);
            transaction.hide(fragment);
        }
        if (rootView != null && rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
        }
        transaction.commitAllowingStateLoss();
        currentTag = tag;
    }

    private void unbindCurrentTab() {
        TabFragment preTabFragment = tabFragments.get(currentTag);
        if (preTabFragment != null) {
            preTabFragment.unbindView(tabBar.findViewWithTag(currentTag));
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        releaseMemory();
    }

    private void releaseMemory() {

    }

}
