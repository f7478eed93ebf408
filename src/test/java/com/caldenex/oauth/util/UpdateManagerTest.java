/*
 * Tests the version check and the update download started from settings, against a release that
 * AccountServer.publish puts up for each test. setUp signs in and opens settings, and the After
 * method withdraws the release so that the next test starts with none. Tests poll dialogText or
 * the latest toast with Replies.waitFor until the check's reply shows up. The download tests also
 * give Robolectric's package manager matching package info for the installed app and for the
 * downloaded archive, so the check on the package can pass.
 */
package com.caldenex.oauth.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.activities.SettingsActivity;
import com.caldenex.oauth.service.constant.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.AccountServer;

public class UpdateManagerTest extends ServerTest {

    /**
     * The same signature is given to the installed app and to the downloaded archive so the two
     * match.
     */
    private static final Signature APP_KEY = new Signature("30820122");

    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signIn("13800000601", "abc123");
        settings = Screens.open(SettingsActivity::start);
    }

    @After
    public void withdrawTheRelease() {
        // Publishing nulls withdraws the release.
        AccountServer.publish(null, null, null, false);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string rather than throwing when there is no dialog, it is hidden, or
        // it lacks the view, so waitFor can poll it safely.
        return dialog == null || !dialog.isShowing() || dialog.findViewById(id) == null ? ""
                : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void checkFromSettings() {
        settings.findViewById(ViewIds.rl_check_version).performClick();
    }

    @Test
    public void manualCheckSaysLatestOffersANewerVersionForcesOneAndNeedsTheNetwork() {
        checkFromSettings();
        Replies.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // 0.9.9 is not newer than the app, so the toast says the app is current and no dialog
        // opens; resetting toasts makes the wait need this check's own toast.
        AccountServer.publish("0.9.9", "mobilehospital-0.9.9.apk", new byte[]{1, 2, 3}, false);
        ShadowToast.reset();
        checkFromSettings();
        Replies.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", dialogText(ViewIds.message));

        // 1.1 is newer and not forced, so a dialog offers to update now.
        AccountServer.publish("1.1", "mobilehospital-1.1.apk", new byte[]{1, 2, 3}, false);
        checkFromSettings();
        Replies.waitFor(() -> "发现新版本,是否立即更新？".equals(dialogText(ViewIds.message)));
        assertEquals("立即更新", dialogText(ViewIds.ok));

        // A forced release shows an AlertDialog that starts with the new version number and cannot
        // be cancelled.
        AccountServer.publish("1.2", "mobilehospital-1.2.apk", new byte[]{1, 2, 3}, true);
        checkFromSettings();
        Replies.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("新版本 1.2"));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // With no active network the toast comes at once, before any request.
        shadowOf(settings.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        checkFromSettings();
        assertEquals("当前网络不可用,请检查你的网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateNowDownloadsChecksAndOpensTheInstaller() throws Exception {
        byte[] apk = "a package made by the test".getBytes(StandardCharsets.UTF_8);
        AccountServer.publish("1.1", "mobilehospital-1.1.apk", apk, false);
        // The download goes under storageDir in apks, named after the published file.
        String path = AppConstants.storageDir + "apks/mobilehospital-1.1.apk";
        PackageInfo archive = new PackageInfo();
        archive.packageName = settings.getPackageName();
        archive.signatures = new Signature[]{APP_KEY};
        // The archive at that path and the installed app share package name and signature, so the
        // downloaded package is accepted.
        shadowOf(settings.getPackageManager()).setPackageArchiveInfo(path, archive);
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).signatures =
                new Signature[]{APP_KEY};

        checkFromSettings();
        Replies.waitFor(() -> "立即更新".equals(dialogText(ViewIds.ok)));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.ok).performClick();
        // peek leaves the intent queued for getNextStartedActivity below.
        Replies.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file://" + path, install.getDataString());
        // The file on disk must hold exactly the published bytes.
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    public void aPackageWithAWrongMd5IsRefusedAndDeleted() throws Exception {
        AccountServer.publish("1.1", "mobilehospital-1.1.apk", "the whole package".getBytes(StandardCharsets.UTF_8), false);
        File partial = new File(AppConstants.storageDir + "apks/mobilehospital-1.1.apk");
        partial.getParentFile().mkdirs();
        // A file of other bytes already lies at the download path; the test expects the check to
        // refuse it, delete it, and start no installer.
        Files.write(partial.toPath(), "a broken".getBytes(StandardCharsets.UTF_8));

        checkFromSettings();
        Replies.waitFor(() -> "立即更新".equals(dialogText(ViewIds.ok)));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.ok).performClick();
        Replies.waitFor(() -> "检测到下载的版本存在异常，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(partial.exists());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void theCheckAtStartIsQuietOnTheDayOfLaterAndAsksAgainOnALaterDay() {
        AccountServer.publish("1.1", "mobilehospital-1.1.apk", new byte[]{1}, false);
        Context context = RuntimeEnvironment.getApplication();
        // Passing false runs the check as done at start, whose dialog has a later button.
        UpdateManager.getInstance().checkVersion(settings, false);
        Replies.waitFor(() -> "下次再说".equals(dialogText(ViewIds.cancel)));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.cancel).performClick();
        // The later button stores today's day of the month under remindDay.
        assertEquals(DateUtils.getCurrentDayOfMonth(), SharedPrefs.getValue("remindDay", 0));

        // After the reset, a null latest dialog means this check showed none.
        ShadowDialog.reset();
        UpdateManager.getInstance().checkVersion(settings, false);
        // a later reply of the same server, so the check's own reply has come by then
        Replies versionReply = new Replies();
        com.caldenex.oauth.service.OauthApi.checkVersion(versionReply, "1.0", "probe");
        versionReply.await();
        assertNull(ShadowDialog.getLatestDialog());

        // Storing yesterday's day makes the check ask again; on the first of the month this stores
        // 0, which still differs from today.
        SharedPrefs.putValue("remindDay", DateUtils.getCurrentDayOfMonth() - 1);
        // The application context is passed here, not the activity.
        UpdateManager.getInstance().checkVersion(context, false);
        Replies.waitFor(() -> "下次再说".equals(dialogText(ViewIds.cancel)));
    }
}
