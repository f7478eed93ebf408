/*
 * A stateless singleton. Below API 23 there are no runtime permissions, so on those versions it
 * always goes on at once.
 */
package com.caldenex.oauth.widget;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Goes on at once when a runtime permission is held, else asks for it; the activity's
 * onRequestPermissionsResult then goes on under the request code.
 */
public class PermissionRequester {

    private static final PermissionRequester instance = new PermissionRequester();

    public static PermissionRequester getInstance() {
        return instance;
    }

    public void request(Activity activity, String permission, int requestCode, AvatarPickListener listener) {
        if (Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            // A null listener only skips the callback.
            if (listener != null) {
                listener.onPick();
            }
        } else {
            // On this path the listener is never called; the grant result arrives in the activity.
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }
}
