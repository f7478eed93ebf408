/*
 * Sets up three tabs on top of TabsFragment (MAIN, INFO and ME) and selects MAIN. The tabs are
 * built in onCreateView after the parent has inflated the bar, so the bar exists when addTab runs.
 * A LoginReceiver is registered in onViewCreated and unregistered in onDestroy. When it reports a
 * login, the MAIN tab is shown.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.mobilehospital.base.TabFragment;
import com.caldenex.oauth.receiver.LoginListener;
import com.caldenex.oauth.receiver.LoginReceiver;

public class XYTrainTabsFragment extends TabsFragment implements LoginListener {
	private TabFragment mainTab;
	private TabFragment infoTab;
	private TabFragment meTab;
	private LoginReceiver loginReceiver;

	private IntentFilter loginFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		addTabFragments(inflater);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		loginReceiver = new LoginReceiver();
		loginFilter = new IntentFilter();
		loginFilter
				.addAction("com.caldenex.oauth.receiver.LoginReceiver");
		getContext().registerReceiver(loginReceiver,
				loginFilter);
		loginReceiver.setListener(this);
	}

	@Override
	public void onLogin() {
		showTab("MAIN");
	}

	private void addTabFragments(LayoutInflater inflater) {
		mainTab = new MainFragment();
		infoTab = new InfoFragment();
		meTab = new MeFragment();
		addTab(mainTab, getActivity(), "MAIN",
				inflater);
		addTab(infoTab, getActivity(), "INFO",
				inflater);
		addTab(meTab, getActivity(), "ME", inflater);
		// hideTab first adds MAIN and records it as current with the root hidden. showTab then
		// shows MAIN, makes the root visible and binds its tab view.
		hideTab("MAIN");
		showTab("MAIN");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a fragment destroyed before onViewCreated created the receiver.
		if (loginReceiver != null)
			getContext().unregisterReceiver(loginReceiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
