/*
 * Static helpers that start the login, change-password and web pages. Each returns without acting
 * when its Activity or Context argument is null, and openWebPage also returns for an empty url.
 */
package com.caldenex.oauth.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.caldenex.oauth.activities.ChangePasswordActivity;
import com.caldenex.oauth.activities.LoginActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 页面导航管理器
 */
public final class Navigator {

    public static void openWebPage(Context ctx, String url) {
        if (ctx == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // WebActivity is looked up by reflection, and its startActivity(Context, String) is
            // invoked on a new instance made with the no-argument constructor. Any of the five
            // caught reflection failures is only printed, so the call ends without opening a page.
            Class<?> cls = Class.forName("com.caldenex.mobilehospital.WebActivity");
            Method startActivity = cls.getMethod("startActivity", Context.class, String.class);
            Object instance = cls.newInstance();
            startActivity.invoke(instance, ctx, url);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void openLogin(Activity activity) {
        if (activity != null) {
            // The activity is passed as a plain Context to select the start overload that takes
            // one.
            LoginActivity.start((Context) activity);
        }
    }

    public static void openLoginWithAccount(Activity activity, String userId) {
        if (activity != null) {
            LoginActivity.startWithNavigator(activity, userId);
        }
    }

    public static void openChangePassword(Activity activity, String pageToken) {
        if (activity != null) {
            ChangePasswordActivity.start(activity, pageToken);
        }
    }
}
