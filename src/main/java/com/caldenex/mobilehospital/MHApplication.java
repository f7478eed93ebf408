/*
 * The Application subclass stores itself in a static field for app-wide context and runs the
 * start-up setup in a fixed order. It also keeps a list of BaseActivity instances in push order,
 * so the last one pushed counts as the top.
 */
package com.caldenex.mobilehospital;

import android.app.Application;
import android.content.Context;

import com.caldenex.component.datarequest.image.ImageLoaderManager;
import com.caldenex.mobilehospital.base.BaseActivity;
import com.caldenex.mobilehospital.base.StatsInitializer;
import com.caldenex.mobilehospital.request.HospitalApi;
import com.caldenex.oauth.app.AppInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: sets up the account part, the statistics bridge, the hospital server and the image
 * loader, and keeps the hospital screens that are open.
 */
public class MHApplication extends Application {

    private static MHApplication instance;
    /**
     * An ArrayList without locking, so it must only be touched from one thread.
     */
    private final List<BaseActivity> activities = new ArrayList<>();

    public static Context getContext() {
        return instance;
    }

    public static MHApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext already works for everything the initializers below call.
        instance = this;
        AppInitializer.initialize(this, getString(R.string.account_product), getString(R.string.account_project),
                "android", "mobilehospital", "mobilehospital_update_password", "mobilehospital_find_password",
                "mobilehospital_login", "md5", getString(R.string.account_api_secret), false,
                getString(R.string.user_agreement_title));
        StatsInitializer.init();
        HospitalApi.selectBaseUrl();
        // The image loader is set up here, before any screen can display an image.
        ImageLoaderManager.getInstance().init(this);
    }

    public void pushActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        // Removes the first equal entry only; removing a screen that was never pushed changes
        // nothing.
        activities.remove(activity);
    }

    /**
     * The hospital screen opened last that is still open, or null.
     */
    public BaseActivity getTopActivity() {
        // For example, push A, push B, then remove B leaves A as the top; with no screens open the
        // result is null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
