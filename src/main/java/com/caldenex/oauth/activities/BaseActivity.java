/*
 * Abstract base for the app's screens that keeps a static stack of live activities, one loading
 * dialog per activity and one reused Toast. onCreate pushes each instance onto the stack and
 * builds the dialog. onResume asks the subclass for pageName through initPageName and reports it
 * with BridgeFacade.showPage; onPause reports it again through notifyPage and stores the current
 * time. Subclasses wrap requests in showLoadingDialog and hideLoadingDialog, and use
 * getErrorMessage to turn server codes into Chinese messages.
 */
package com.caldenex.oauth.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.util.SharedPrefs;

import java.util.Stack;

/**
 * 所有Activity的基类
 * 提供通用功能：页面跟踪、Loading、Toast、Activity栈管理
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate with the loading_dialog style, so it is non-null from then on;
     * showLoadingDialog reuses it and replaces its content on each call.
     */
    public Dialog loadingDialog;

    // 数据埋点页面名称
    public String pageName = "";

    // Activity栈管理
    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * Lazily created by the first showToast or showToastRes call and reused afterwards; both
     * methods share this one instance.
     */
    private Toast toast;

    // ========== 生命周期方法 ==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call setContentView again after super.onCreate, which replaces this base
        // layout.
        setContentView(com.caldenex.oauth.LayoutIds.activity_base);
        // Every created activity is pushed here, and leaves the stack at closeActivity or when it
        // is destroyed.
        pushActivity(this);
        loadingDialog = new Dialog(this, com.caldenex.oauth.StyleIds.loading_dialog);
    }

    public final <T extends View> T findView(int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong view type fails with
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initPageName runs before showPage so the subclass has set pageName before it is
        // reported; BindingPhoneActivity leaves it unset, so the empty default is sent for that
        // screen.
        initPageName();
        BridgeFacade.showPage(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BridgeFacade.notifyPage(this, pageName);
        // Records, under login_state_tag in SharedPrefs, the time each screen was left.
        SharedPrefs.putValue("login_state_tag", System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Also covers activities that finished without closeActivity; removing an element that is
        // no longer in the stack changes nothing.
        activityStack.remove(this);
        super.onDestroy();
    }

    // ========== Activity栈管理 ==========

    /**
     * 入栈
     */
    public static void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 关闭当前Activity
     */
    public static void closeCurrentActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so at least one tracked
        // activity must exist.
        Activity activity = activityStack.lastElement();
        closeActivity(activity);
    }

    public static void closeActivity(Activity activity) {
        if (activity != null) {
            // Removal happens before finish, so the stack stops listing the activity at once; the
            // later remove in onDestroy then finds nothing.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭指定Activity
     */
    public void closeActivityOfClass(Class<?> clazz) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(clazz)) {
                closeActivity(activity);
                // The break is required: closeActivity removes from the stack being iterated, and
                // continuing the loop would throw ConcurrentModificationException. Iteration
                // starts at the oldest entry, so only the oldest matching activity is closed.
                break;
            }
        }
    }

    // ========== UI工具方法 ==========

    /**
     * 显示Toast（字符串）
     */
    public void showToast(String message) {
        // One Toast per activity: later calls reset its duration and text instead of making a new
        // one.
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示Toast（资源ID）
     */
    public void showToastRes(int messageResId) {
        if (toast == null) {
            toast = Toast.makeText(this, messageResId, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(messageResId);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // The layout is inflated afresh on every call, and only its layout_control child becomes
        // the dialog's content.
        View loadingView = LayoutInflater.from(this).inflate(com.caldenex.oauth.LayoutIds.dialog_common_layout, null);
        RelativeLayout loadingLayout = (RelativeLayout) loadingView.findViewById(com.caldenex.oauth.ViewIds.layout_control);
        // Not cancelable, so the normal back-key cancel does not close it; the key listener set
        // below receives the key events instead.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(loadingLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        loadingDialog.setOnKeyListener(new DismissDialogOnBackKeyListener(this));
        loadingDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoadingDialog() {
        // loadingDialog is assigned in onCreate, so this check only matters before that point.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 绑定输入框文本监听器（控制按钮可用状态）
     */
    public static void bindInputWatchers(EditText firstInput, EditText secondInput, EditText thirdInput,
                                         TextView textView, RelativeLayout clickableView) {
        // The button starts unclickable until the watcher enables it. thirdInput may be null for
        // two-field forms.
        clickableView.setClickable(false);
        // One watcher is shared by all the inputs, so any change in any field is handled by the
        // same object, which holds all three fields.
        EnableButtonTextWatcher watcher = new EnableButtonTextWatcher(
                firstInput, secondInput, thirdInput, textView, clickableView);
        firstInput.addTextChangedListener(watcher);
        secondInput.addTextChangedListener(watcher);
        if (thirdInput != null) {
            thirdInput.addTextChangedListener(watcher);
        }
    }

    /**
     * 获取错误码对应的错误信息
     */
    public String getErrorMessage(String code) {
        // Any code not listed here, including null, falls through to the no-network message.
        if ("31014".equals(code)) {
            return "禁止重复绑定手机号";
        } else if ("31004".equals(code)) {
            return "该手机当天发送超过最大数量";
        } else if ("31015".equals(code)) {
            return "该手机号已被其他帐号绑定";
        } else if ("31008".equals(code)) {
            return "验证码错误";
        } else if ("31005".equals(code)) {
            return "验证码发送太频繁，请稍后再试";
        } else if ("31006".equals(code)) {
            return "其他原因导致发送失败";
        } else if ("32005".equals(code)) {
            return "图形验证码输入错误";
        } else if ("30000".equals(code)) {
            return "该IP当天发送超过最大数量";
        } else {
            return "当前网络不可用,请检查你的网络设置";
        }
    }

    // ========== 抽象方法 ==========

    /**
     * 初始化数据埋点页面名称
     */
    public abstract void initPageName();
}
