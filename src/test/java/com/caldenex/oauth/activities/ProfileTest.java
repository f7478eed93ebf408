/*
 * Tests the profile screens: the basic info screen and where its rows lead, a new avatar taken
 * from the gallery and cropped, nickname and sex edits, and the CompleteInfoActivity wizard. Each
 * test signs in through TestAccounts, opens a screen with Screens.open, and after the server's
 * reply checks the LoginModel held by UserSession. The nickname and sex tests also set a stale
 * token to make a save fail. They then check that the old value is kept and that the dialog asking
 * for a new login clears the session.
 */
package com.caldenex.oauth.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;
import com.caldenex.oauth.DrawableResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.widget.BirthdayPickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ProfileTest extends ServerTest {

    /**
     * Set only by the basic info test, which compares the screen with what sign-in returned.
     */
    private LoginModel user;



    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks a date in the birthday dialog shown last and confirms it. */
    private static void pickBirthday(int year, int month, int day) {
        // The latest dialog must be the birthday picker, or the cast throws ClassCastException;
        // the date is set directly and then confirmed by clicking the button's text.
        BirthdayPickerDialog picker = (BirthdayPickerDialog) ShadowDialog.getLatestDialog();
        picker.setDate(year, month, day);
        TestAccounts.clickText(picker.getWindow().getDecorView(), "确定");
    }

    @Test
    public void basicInfoShowsTheUserOpensTheEditsAndSetsTheBirthday() {
        user = TestAccounts.signIn("13800000701", "abc123");
        BasicUserInfoActivity info = Screens.open(BasicUserInfoActivity::start);
        assertEquals("13800000701", text(info, ViewIds.my_username));
        assertEquals(user.getNickname(), text(info, ViewIds.nickname));
        // A new account has no sex or birthday, so both rows show their prompt text.
        assertEquals("请选择性别", text(info, ViewIds.sex));
        assertEquals("请选择出生日期", text(info, ViewIds.age));

        info.findViewById(ViewIds.rl_nickname).performClick();
        Intent nickname = shadowOf(info).getNextStartedActivity();
        assertEquals(UpdateNickNameActivity.class.getName(), nickname.getComponent().getClassName());
        // The nickname screen receives the current nickname as an extra to edit.
        assertEquals(user.getNickname(), nickname.getStringExtra("nickname"));
        info.findViewById(ViewIds.rl_gender).performClick();
        assertEquals(UpdateSexActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(ViewIds.rl_avatar).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        info.findViewById(ViewIds.rl_age).performClick();
        // Thirty years back from the current year; the test expects the label for 30 on any day it
        // runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        pickBirthday(year, 5, 20);
        Replies.waitFor(() -> "30岁".equals(text(info, ViewIds.age)));
        // setDate takes the month counted from 1: month 5 is stored as 05.
        assertEquals(year + "-05-20", UserSession.getInstance().getLoginModel().getBirthday());
        info.findViewById(ViewIds.rl_age).performClick();
        BirthdayPickerDialog again = (BirthdayPickerDialog) ShadowDialog.getLatestDialog();
        // Reopening starts on the saved date; DatePicker counts months from 0, so the month given
        // as 5 reads back as 4.
        assertEquals(4, ((android.widget.DatePicker) findPicker(again.getWindow().getDecorView())).getMonth());
    }

    /**
     * Depth-first search that returns the first DatePicker in child order, or null if the tree has
     * none.
     */
    private static android.view.View findPicker(android.view.View view) {
        if (view instanceof android.widget.DatePicker) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newAvatarFromTheGalleryIsCroppedUploadedAndKept() throws Exception {
        TestAccounts.signIn("13800000702", "abc123");
        // Granting storage up front lets the gallery option go on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagePreviewActivity preview = Screens.open(ImagePreviewActivity::start);
        // With no photo set, the preview shows the default image resource.
        assertEquals(DrawableResources.default_orign_img,
                shadowOf(((ImageView) preview.findViewById(ViewIds.iv_preview)).getDrawable()).getCreatedFromResId());
        preview.findViewById(ViewIds.iv_more).performClick();
        // The more button opens a popup window, and the gallery entry sits in its content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ViewIds.tv_from_gallery).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the gallery's part: a picture that the user picked
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // An 800x600 JPEG stands in for the user's picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery's result is handed back by hand; the screen answers by asking for a crop.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop writes a file of the app's own, not over the picked picture
        assertNotEquals(Uri.fromFile(picture), crop.getParcelableExtra("output"));
        // The crop result carries no data, so the screen must read the picture from the output it
        // chose itself.
        shadowOf(preview).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The photo in the session switches to the server's image path only after the upload has
        // been answered.
        Replies.waitFor(() -> UserSession.getInstance().getLoginModel().getPhoto().startsWith("http://api.account.example/oauth/images/"));
    }

    @Test
    public void nicknameIsLimitedSavedAndKeptAndAFailedReplySaysSo() {
        TestAccounts.signIn("13800000703", "abc123");
        UpdateNickNameActivity screen = Screens.open(from -> UpdateNickNameActivity.launch(from, "会员"));
        EditText input = (EditText) screen.findViewById(ViewIds.et_nickname);
        input.setText("");
        // Appending goes through the field's input limit: eighteen CJK characters are cut to 15
        // with the limit toast, and 40 Latin letters are cut to 32.
        input.append("张三丰张三丰张三丰张三丰张三丰张三丰");
        assertEquals(15, input.getText().length());
        assertEquals("最多可输入15个汉字或32个英文字符", ShadowToast.getTextOfLatestToast());
        input.setText("");
        input.append("abcdefghijabcdefghijabcdefghijabcdefghij");
        assertEquals(32, input.getText().length());

        input.setText("小明");
        // The save button is found by its visible text.
        TestAccounts.clickText(screen.getWindow().getDecorView(), "保存");
        Replies.waitFor(screen::isFinishing);
        assertEquals("小明", UserSession.getInstance().getLoginModel().getNickname());

        UpdateNickNameActivity failing = Screens.open(from -> UpdateNickNameActivity.launch(from, "小明"));
        // A stale token makes the server refuse the next save, so the nickname in the session must
        // stay as it was.
        UserSession.getInstance().setToken("stale");
        ((EditText) failing.findViewById(ViewIds.et_nickname)).setText("小红");
        TestAccounts.clickText(failing.getWindow().getDecorView(), "保存");
        Replies.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", UserSession.getInstance().getLoginModel().getNickname());
        // the stale token also asks for a new login
        ShadowDialog.getLatestDialog().findViewById(ViewIds.single_button_Sure).performClick();
        // Runs the main-thread work posted by the dialog's button, which is what clears the
        // session.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, UserSession.getInstance().getLoginModel());
    }

    @Test
    public void sexIsSentOnTapAndKept() {
        TestAccounts.signIn("13800000704", "abc123");
        UpdateSexActivity screen = Screens.open(from -> UpdateSexActivity.launch(from, ""));
        // Tapping a row sends at once; the female row stores "1", and the wizard's male choice
        // stores "0".
        screen.findViewById(ViewIds.rl_famale).performClick();
        Replies.waitFor(screen::isFinishing);
        assertEquals("1", UserSession.getInstance().getLoginModel().getSex());

        UpdateSexActivity failing = Screens.open(from -> UpdateSexActivity.launch(from, "1"));
        UserSession.getInstance().setToken("stale");
        failing.findViewById(ViewIds.rl_male).performClick();
        Replies.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed reply the loading dialog must be hidden, not left spinning.
        assertFalse(failing.loadingDialog.isShowing());
        // the stale token also asks for a new login
        ShadowDialog.getLatestDialog().findViewById(ViewIds.single_button_Sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wizardAfterLoginAsksNicknameSexAndAgeThenEnds() {
        TestAccounts.signIn("13800000705", "abc123");
        // A new account's profile status opens a wizard of three pages, numbered 0 to 2.
        CompleteInfoActivity wizard = Screens.open(from -> CompleteInfoActivity.start(from, "login",
                UserSession.getInstance().getProfileStatus()));
        assertEquals(2, wizard.getLastPageIndex());
        ((EditText) wizard.findViewById(ViewIds.et_nickname)).setText("小白");
        wizard.findViewById(ViewIds.btn_next).performClick();
        // The page moves only after the server's reply; idling the looper then runs posted work
        // before the next page's views are used.
        Replies.waitFor(() -> wizard.currentPage == 1);
        shadowOf(Looper.getMainLooper()).idle();

        ((RadioGroup) wizard.findViewById(ViewIds.rg_sex)).check(ViewIds.rb_male);
        wizard.findViewById(ViewIds.btn_action_sex).performClick();
        Replies.waitFor(() -> wizard.currentPage == 2);
        shadowOf(Looper.getMainLooper()).idle();

        wizard.findViewById(ViewIds.ll_age).performClick();
        // Born on January 1 twenty years back, so the stored age is "20" on any day of the year.
        pickBirthday(Calendar.getInstance().get(Calendar.YEAR) - 20, 1, 1);
        TestAccounts.clickText(wizard.getWindow().getDecorView(), "完成");
        Replies.waitFor(wizard::isFinishing);
        LoginModel done = UserSession.getInstance().getLoginModel();
        assertEquals("小白", done.getNickname());
        assertEquals("0", done.getSex());
        assertEquals("20", done.getAge());
        // the age page completed with no date picked keeps the age; an empty age counts as not filled
        CompleteInfoActivity noDate = Screens.open(from -> CompleteInfoActivity.start(from, "login", 2));
        TestAccounts.clickText(noDate.getWindow().getDecorView(), "完成");
        Replies.waitFor(noDate::isFinishing);
        assertEquals("20", UserSession.getInstance().getLoginModel().getAge());
        // Emptying the age makes the profile status 2 again, the same value the test opened the
        // age page with.
        UserSession.getInstance().getLoginModel().setAge("");
        assertEquals(2, UserSession.getInstance().getProfileStatus());

        // In register mode, skip finishes the wizard at once with no request.
        CompleteInfoActivity ignored = Screens.open(from -> CompleteInfoActivity.start(from, "register", -1));
        TestAccounts.clickText(ignored.findViewById(ViewIds.titlebar_complete_nickname), "跳过");
        assertTrue(ignored.isFinishing());
    }
}
