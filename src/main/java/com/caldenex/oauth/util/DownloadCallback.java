/*
 * xUtils download callback that mirrors progress into the UpdateManager's notification, and
 * optionally its progress dialog, then hands a finished file to verifyDownloadedApk. It reads the
 * manager's package-level fields, so showDownloadNotification must have run first to create
 * notificationView, notification and notificationManager.
 */
package com.caldenex.oauth.util;

import android.app.Notification;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {

    final UpdateManager manager;
    final boolean showProgress;

    DownloadCallback(UpdateManager manager, boolean showProgress) {
        this.manager = manager;
        this.showProgress = showProgress;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Percent uses integer division: 512 of 2048 bytes gives 25, so the title reads the
        // version, the downloading text and 25%.
        manager.notificationView
                .setTextViewText(
                        ViewIds.notificationTitle,
                        manager.latestVersion
                                + " "
                                + manager._context.getString(StringResources.is_downing)
                                + current * 100 / total + "%");
        manager.notificationView.setProgressBar(
                ViewIds.pb_notificationProgress, 100, (int) (current * 100 / total),
                false);
        manager.notification.contentView = manager.notificationView;
        // Reissuing id 0 each time replaces the same notification instead of stacking new ones.
        manager.notificationManager.notify(0, manager.notification);

        // Only with showProgress true; progressDialog must then exist, and it closes itself once
        // current reaches total.
        if (showProgress) {
            manager.progressDialog.setMax((int) total);
            manager.progressDialog.setProgress((int) current);
            manager.progressDialog.setMessage(current * 100 / total + "%");
            if (!manager.progressDialog.isShowing()) {
                manager.progressDialog.show();
            }
            if (total == current) {
                manager.progressDialog.dismiss();
            }
        }
        super.onLoading(total, current, isUploading);

    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // Id 0 removes the progress notification; the file is then checked before any install
        // prompt.
        manager.notificationManager.cancel(0);
        manager.downloadHandler.cancel();
        manager.verifyDownloadedApk();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // 416 is the HTTP status for an unsatisfiable range, which a resumed request for an
        // already complete file receives, so the local file goes straight to verification.
        if (error.getExceptionCode() == 416) {
            manager.notificationManager.cancel(0);
            manager.verifyDownloadedApk();
        } else {
            manager.downloadHandler.cancel();
            manager.notificationView.setTextViewText(ViewIds.notificationTitle,
                    manager._context.getString(StringResources.down_fail));
            manager.notification.contentView = manager.notificationView;
            // Replaces the ongoing flags, so the failure notice is removed when tapped.
            manager.notification.flags = Notification.FLAG_AUTO_CANCEL;
            manager.notificationManager.notify(0, manager.notification);
        }
    }

}
