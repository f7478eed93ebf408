/*
 * Checks the server for a newer app version and carries an update through to installation.
 * checkVersion sends the request with this singleton as callback, and onResponse compares versions
 * and shows a forced or optional dialog. Its listener calls showDownloadNotification and then, on
 * a new thread, startDownload; DownloadCallback reports progress and calls verifyDownloadedApk,
 * which checks the MD5 before checkAndInstall and openInstaller. Context, versions, file name,
 * expected hash and notification objects live in fields shared with these package-level helpers,
 * so checkVersion must run first.
 */
package com.caldenex.oauth.util;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.DrawableResources;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.model.entity.VersionResultEntity;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;

import java.io.File;
import java.io.IOException;

public final class UpdateManager implements ResponseCallback {
	/**
	 * Context from the latest checkVersion call, used by every later dialog, toast and the
	 * installer intent.
	 */
	Context _context;

	private static UpdateManager instance = null;

	String latestVersion;

	private String currentVersion;

	private String apkFileName = "";

	private File apkDir;
	private String appSecretKey;

	/**
	 * True for a user-started check: it shows the loading dialog and an up-to-date toast, and
	 * ignores the remind-later preference.
	 */
	boolean manualCheck;

	private Toast toast = null;

	private Dialog loadingDialog;

	private UpdateManager() {
	}

	public static synchronized UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	public void checkVersion(Context context, boolean needReminder) {
		apkDir = new File(AppConstants.storageDir + "apks");
		if (!apkDir.exists()) {
			apkDir.mkdirs();
		}
		_context = context;
		manualCheck = needReminder;
		currentVersion = AppUtils.getVersionName(context);
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (manualCheck) {
				loadingDialog = DialogUtils.showLoadingDialog(context);
			}
			// The answer arrives in onResponse; without a network only a toast is shown and no
			// request is made.
			OauthApi.checkVersion(this, currentVersion, DatabaseRequestType.CheckVersions);
		} else {
			showToast(context.getString(StringResources.no_network));
		}
	}

	@Override
	public void onResponse(ApiResponse response) {
		// 取消加载框
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (response != null){
			if(RequestHelper.handleResultCode(_context, response, false)) {
				VersionResultEntity.DataEntity data = ((VersionResultEntity)response.getData()).getData();
				String url = data.getUrl();
				if (url != null) {
					// Only a URL with the expected download prefix is acted on; any other URL ends
					// handling silently.
					if (url.startsWith("http://appdl.example/android/app")) {
						latestVersion = data.getVersion();
						String msg = data.getMsg();
						appSecretKey = data.getApp_secret_key();
						// Positive means the server version is newer, e.g. "2.10" against "2.9"
						// gives 1; equal versions clear leftover APKs from apkDir.
						int order = compareVersions(latestVersion, currentVersion);
						if (order == 0) {
							FileUtils.deleteDir(apkDir);
						}

						// is_upgrade 0 offers an optional update, and 1 forces one whatever the
						// version order; other numbers do nothing, and non-numeric text throws
						// NumberFormatException.
						switch (Integer.parseInt(data.getIs_upgrade().trim())) {
							// 不强制升级
							case 0:
								if (order > 0) {
									AppConstants.isDebug = true;
									if (manualCheck) {
										showRemindUpdateDialog("发现新版本,是否立即更新？", data.getUrl(),2);
									} else {
										// On automatic checks, a postponed reminder hides the
										// dialog only on the stored day of month: remindDay 15
										// suppresses it on the 15th and shows it on the 16th.
										if ((Boolean) SharedPrefs.getValue("isRemind", false)) {
											int remindDay = (Integer) SharedPrefs.getValue("remindDay", 0);
											if (DateUtils.getCurrentDayOfMonth() != remindDay) {
												showRemindUpdateDialog("发现新版本,是否立即更新？", data.getUrl(), 2);
											}
										} else {
											showRemindUpdateDialog("发现新版本,是否立即更新？", data.getUrl(), 2);
										}
									}
								} else {
									if (manualCheck) {
										showToast("当前已是最新版本");
									}
									com.nostra13.universalimageloader.utils.L.d("当前已是最新版本");
								}
								break;
							// 强制升级
							case 1:
								showUpdateDialog(msg, data.getUrl());
								break;
						}
					}
				}
			} else {
				com.nostra13.universalimageloader.utils.L.d("version", "code=" + response.getCode() + ",msg=" + response.getMsg());
			}
		}
	}

	/**
	 * Compares two dotted versions part by part as numbers, a missing part counting as 0, so 1.10
	 * is newer than 1.9 and 1.0 is the same as 1.0.0: below zero when first is older, zero when
	 * they are the same, above zero when first is newer.
	 */
	private static int compareVersions(String first, String second) {
		String[] firstParts = first.split("\\.");
		String[] secondParts = second.split("\\.");
		for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
			int difference = Integer.compare(i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0,
					i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0);
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	/**
	 * 强制更新样式的升级弹窗
	 * 
	 * @param msg
	 * @param url
	 */
	private void showUpdateDialog(String msg, String url) {
		// Not cancelable, so only the positive button closes it; ConfirmClickListener then starts
		// the download.
		DialogUtils.showConfirmDialog(_context, StringResources.new_version_title, msg, StringResources.new_version_ok, false, new ConfirmClickListener(this, url));
	}

	/**
	 * 友好提示样式弹窗
	 * 
	 * @param msg
	 * @param url
	 */
	private void showRemindUpdateDialog(String msg, String url, final int action) {

		DialogUtils.showTopicDialogByText(_context, StringResources.new_version_title, msg, "立即更新", "下次再说", false, new UpdateActionListener(this, action, url));
	}

	/**
	 * Created by showDownloadNotification and reused by DownloadCallback and openInstaller, always
	 * under notification id 0.
	 */
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews notificationView;
	
	/**
	 * 下载通知栏
	 */
	public void showDownloadNotification() {
		notificationManager = (android.app.NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.tickerText = latestVersion + _context.getString(StringResources.is_downing);
		notification.icon = DrawableResources.ic_launcher;
		notification.when = System.currentTimeMillis();
		// Ongoing and not clearable while the download runs; DownloadCallback swaps these flags
		// for auto-cancel on failure.
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		notificationView = new RemoteViews(_context.getPackageName(), LayoutIds.notification_item);
		notificationView.setTextViewText(ViewIds.notificationTitle, latestVersion + " " + _context.getString(StringResources.is_downing) + "0%");
		notificationView.setProgressBar(ViewIds.pb_notificationProgress, 100, 0, false);
		notification.contentView = notificationView;
		notificationManager.notify(0, notification);
	}


	/**
	 * progressDialog must be set before any download with showProgress true; downloadHandler lets
	 * DownloadCallback cancel the request.
	 */
	ProgressDialog progressDialog;
	HttpHandler<File> downloadHandler;

	/**
	 * 启动下载
	 * 
	 * @param url
	 *            下载地址
	 */
	void startDownload(String url, boolean showProgress) {
		HttpUtils httpUtils = new HttpUtils();
		// The file keeps the URL's last segment, so a URL ending in /app/v2.apk saves as
		// apkDir/v2.apk.
		apkFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
		// autoResume true and autoRename false continue a partial file at the same path; the
		// request runs asynchronously.
		downloadHandler = httpUtils.download(url, apkDir + "/" + apkFileName, true, false, new DownloadCallback(this, showProgress));
	}

	/**
	 * 校验下载的应用
	 */
	final void verifyDownloadedApk() {
		try {
			File apkFile = new File(apkDir + "/" + apkFileName);
			if (apkFile.exists()) {
				String md5 = Md5FileUtil.getFileMd5(apkFile);
				// The server's app_secret_key must equal the file's MD5. On a mismatch the file is
				// deleted so the next attempt downloads afresh; a missing file is skipped
				// silently.
				if (apkDir.exists() && TextUtils.equals(appSecretKey, md5)) {
					checkAndInstall();
				} else {
					showToast("检测到下载的版本存在异常，请重新下载");
					apkFile.delete();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void checkAndInstall() {
		// Each check must pass in order: a failed isInstallPackageValid ends silently, a failed
		// isSamePackageArchive deletes the file, and verifyApkSignature returns a code.
		boolean isInstallPackageValid = ApkSignatureUtil.isInstallPackageValid(apkDir + "/" + apkFileName, _context);
		if (isInstallPackageValid) {
			boolean isPackageArchive = ApkSignatureUtil.isSamePackageArchive(_context, apkDir + "/" + apkFileName);
			if (isPackageArchive) {
				int result = ApkSignatureUtil.verifyApkSignature(_context, apkDir + "/" + apkFileName);
				// Code 0 installs, 3 and 4 show a toast and keep the file, and any other code does
				// nothing.
				switch (result) {
				case 0:
					openInstaller();
					break;
				case 3:
					showToast("升级包安全校验失败 请重新升级");
					break;
				case 4:
					showToast("升级包为盗版应用 请重新升级");
					break;
				}

			} else {
				showToast("升级包被恶意软件篡改 请重新升级下载安装");
				FileUtils.deleteFile(apkDir + "/" + apkFileName);
			}
		}
	}

	/**
	 * 打开安装包
	 */
	private void openInstaller() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkDir + "/" + apkFileName), "application/vnd.android.package-archive");
		// NEW_TASK is needed because _context need not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Cancels id 0, so showDownloadNotification must have run to set notificationManager.
		notificationManager.cancel(0);
		_context.startActivity(intent);
	}

	  public void showToast(String msg){    
	        // One Toast is reused, so a new message replaces the shown one instead of queuing
	        // behind it; it keeps the context from its first use.
	        if(toast==null){    
	            toast = Toast.makeText(_context,msg,Toast.LENGTH_SHORT);  
	            
	        }else{    
	            toast.setDuration(Toast.LENGTH_SHORT);  
	            toast.setText(msg);    
	        }    
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.show();    
	    }   

}
