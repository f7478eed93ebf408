/*
 * Hosts XYTrainTabsFragment and switches it to the tab named in the intent's tab extra. A launch
 * through start reuses an open MainActivity. The tab from onCreate or onNewIntent is held in
 * pendingTab and applied in onResumeFragments, once the fragment is resumed and can take it.
 */
package com.caldenex.mobilehospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.fragment.XYTrainTabsFragment;
import com.caldenex.oauth.util.UpdateManager;

/**
 * The main screen: the tabs "MAIN", "INFO" and "ME".
 */
public class MainActivity extends BaseActivity {

    private XYTrainTabsFragment tabsFragment;
    /** The tab asked for, shown once the tabs are up. */
    private String pendingTab;

    /**
     * Opens the main screen on this tab, or brings the open one forward and shows the tab there.
     */
    public static void start(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes the screens above an open MainActivity, and SINGLE_TOP delivers the
        // intent to onNewIntent instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabsFragment = new XYTrainTabsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_tabs, tabsFragment).commit();
        pendingTab = getIntent().getStringExtra("tab");
        // The daily reminder of a new version; "later" keeps it quiet until a later day.
        UpdateManager.getInstance().checkVersion(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent for later reads.
        setIntent(intent);
        pendingTab = intent.getStringExtra("tab");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Cleared after use, so coming back to the screen does not switch tabs again. A null tab,
        // as from a launch without the extra, leaves the current tab as it is.
        if (pendingTab != null) {
            tabsFragment.showTab(pendingTab);
            pendingTab = null;
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_main";
    }
}
