/*
 * Builds and shows the app's dialogs: custom-layout AlertDialogs whose buttons are wired to small
 * listener classes that dismiss and then call a ConfirmCallback or DualButtonCallback, a plain
 * builder dialog for the forced update, and a full-screen loading dialog. Every method shows the
 * dialog before returning it, so callers keep the returned object only to dismiss it later. The
 * static singleDialogShowing flag, set here and cleared by LogoutOnDismissListener, limits the
 * single-button dialog to one copy at a time.
 */
package com.caldenex.oauth.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StyleIds;
import com.caldenex.oauth.ViewIds;

public class DialogUtils {
    /**
     * True from when a single-button dialog is shown until it is dismissed; it is public and
     * static, so any code changing it decides whether the next one appears.
     */
    public static boolean singleDialogShowing = false;

    /**
     * Two-button dialog with an input layout: Cancel dismisses then calls onCancel, but OK only
     * calls onConfirm and leaves the dialog open, so the callback must close it through the
     * returned reference. openDismiss controls closing by an outside touch.
     */
    public static AlertDialog showCancelPublishDialog(Context context,
                                                          int titleId,
                                                          int okStringId,
                                                          int cancelStringId,
                                                          boolean openDismiss,
                                                          DualButtonCallback dualButtonCallback) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(
                context).inflate(LayoutIds.dialog_cancle_publish_with_input, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(openDismiss);
        // show() must come before setContentView, because an AlertDialog installs its own layout
        // when first shown and would replace content set earlier.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(dialogLayout);
        window.setGravity(Gravity.CENTER);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no text field of its own; clearing it
        // lets the input in the custom layout open the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Views are looked up only after setContentView has put them in the window; a missing id
        // gives null and a crash at setText.
        TextView title = (TextView) dialog.findViewById(ViewIds.tv_title);
        TextView cancel = (TextView) dialog.findViewById(ViewIds.cancel);
        TextView ok = (TextView) dialog.findViewById(ViewIds.ok);

        title.setText(titleId);
        cancel.setText(cancelStringId);
        ok.setText(okStringId);

        cancel.setOnClickListener(new CancelDismissListener(dialog, dualButtonCallback));
        ok.setOnClickListener(new OkClickListener(dualButtonCallback));

        return dialog;
    }

    /**
     * 单按钮提示框
     * @param context
     * @param message
     * @return
     */
    public static AlertDialog showSingleButtonDialog(Context context, String message) {
        // Returns null while a previous single-button dialog is still up. However this one closes,
        // its dismiss listener resets the flag, clears the login session and opens the login
        // screen.
        AlertDialog dialog = null;
        if(!DialogUtils.singleDialogShowing) {
            DialogUtils.singleDialogShowing = true;
            dialog = new AlertDialog.Builder(context).create();
            dialog.setOnDismissListener(new LogoutOnDismissListener(context));
            // Outside touches cannot close it; the Sure button or the back key dismiss it, and
            // either path runs the logout listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(LayoutIds.dialog_single_button);
            TextView _text = (TextView) window.findViewById(ViewIds.single_button_Message);
            _text.setText(message);
            TextView _sure = (TextView) window.findViewById(ViewIds.single_button_Sure);
            _sure.setOnClickListener(new DismissClickListener(dialog));
        }
        return dialog;
    }

    /**
     * Standard builder dialog with only a positive button, which the framework dismisses after
     * calling listener. cancel decides whether the back key may close it; outside touches never
     * do.
     */
    public static AlertDialog showConfirmDialog(Context context, int titleId,
                                                String message, int confirmStringId, boolean cancel,
                                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId);
        builder.setMessage(message);
        builder.setPositiveButton(confirmStringId, listener);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * One-button custom dialog whose button dismisses and then calls confirmCallback.onConfirm.
     * Title and message take string resource ids, the button a ready string.
     */
    public static AlertDialog showOnlySureDialog(Context context,
                                                     int titleStringId,
                                                     int messageStringId,
                                                     String okStringId,
                                                     boolean openDismiss,
                                                     final ConfirmCallback confirmCallback) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(LayoutIds.dialog_only_sure, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(openDismiss);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(dialogLayout);
        window.setGravity(Gravity.CENTER);

        TextView title = (TextView) window.findViewById(ViewIds.tv_title);
        TextView message = (TextView) window.findViewById(ViewIds.message);
        TextView ok = (TextView) window.findViewById(ViewIds.ok);

        title.setText(titleStringId);
        message.setText(messageStringId);
        ok.setText(okStringId);
        ok.setOnClickListener(new ConfirmDismissListener(dialog, confirmCallback));

        return dialog;
    }

    /**
     * Two-button custom dialog using resource ids for title and message; both buttons dismiss
     * before calling onCancel or onConfirm, so callbacks never see it open.
     */
    public static AlertDialog showTopicDialog(Context context,
                                                  int titleStringId,
                                                  int messageStringId,
                                                  String okStringId,
                                                  String cancelStringId,
                                                  boolean openDismiss,
                                                  final DualButtonCallback callback) {

        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(LayoutIds.dialog_cancle_publish_topic_content, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(openDismiss);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(dialogLayout);
        window.setGravity(Gravity.CENTER);

        TextView title = (TextView) window.findViewById(ViewIds.tv_title);
        TextView message = (TextView) window.findViewById(ViewIds.message);
        TextView cancel = (TextView) window.findViewById(ViewIds.cancel);
        TextView ok = (TextView) window.findViewById(ViewIds.ok);

        title.setText(titleStringId);
        message.setText(messageStringId);
        cancel.setText(cancelStringId);
        ok.setText(okStringId);

        cancel.setOnClickListener(new TopicCancelListener(dialog, callback));
        ok.setOnClickListener(new TopicOkListener(dialog, callback));

        return dialog;
    }

    /**
     * Same layout and button behaviour as showTopicDialog, but message and labels are given as
     * text; the update reminder uses this one.
     */
    public static AlertDialog showTopicDialogByText(Context context,
                                                        int titleId,
                                                        String messageText,
                                                        String okString,
                                                        String cancelString,
                                                        boolean openDismiss,
                                                        final DualButtonCallback callback) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(
                context).inflate(LayoutIds.dialog_cancle_publish_topic_content, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(openDismiss);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(dialogLayout);
        window.setGravity(Gravity.CENTER);

        TextView title = (TextView) window.findViewById(ViewIds.tv_title);
        TextView message = (TextView) window.findViewById(ViewIds.message);
        TextView cancel = (TextView) window.findViewById(ViewIds.cancel);
        TextView ok = (TextView) window.findViewById(ViewIds.ok);

        title.setText(titleId);
        message.setText(messageText);
        cancel.setText(cancelString);
        ok.setText(okString);

        cancel.setOnClickListener(new TopicContentCancelListener(dialog, callback));
        ok.setOnClickListener(new TopicContentOkListener(dialog, callback));
        return dialog;
    }

    /**
     * 显示加载弹框
     * @param context
     * @return
     */
    public static Dialog showLoadingDialog(Context context) {
        // Loading dialog in the loading_dialog style, filling its window with the layout_control
        // view from the inflated layout.
        Dialog dialog = new Dialog(context,StyleIds.loading_dialog);
        LayoutInflater inflater =LayoutInflater.from(context);
        View v = inflater.inflate(LayoutIds.dialog_checkversion_layout, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(ViewIds.layout_control);
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        // setCancelable(false) blocks cancelling, yet this key listener still dismisses on back,
        // so the user can always close the loading dialog.
        dialog.setOnKeyListener(new BackKeyListener(dialog));
        dialog.show();
        return dialog;
    }

}
