/*
 * Drives the account screens end to end: registering from the login screen, changing and
 * recovering a password, moving the bound phone, logging out, and leaving the login screen. Each
 * test clicks views found through ViewIds and then polls with Replies.waitFor until a toast, a
 * finishing screen or an entry in AccountServer.smsInbox shows that the reply has arrived. Only
 * after that does it assert on UserSession or on the next started intent. The getCode helper is
 * the shared step for every SMS-code form: it waits for the captcha, solves it with
 * LoginActivityTest.captchaOf and copies the sent code out of the inbox.
 */
package com.caldenex.oauth.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.service.OauthApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountServer;

public class AccountScreensTest extends ServerTest {



    /**
     * Sets the text straight on the view, so the id must name an EditText or the cast throws
     * ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills the phone and captcha of a code form, asks for the code, waits for the app's toast of
     * its reply (so that a later toast is the next request's) and types the code in.
     */
    private static void getCode(Activity screen, int phoneId, String phone, int buttonId, int codeId) {
        // captchaOf reads the screen's request fields, so the picture has to be loaded first; a
        // null drawable means the load has not finished.
        ImageView captcha = (ImageView) screen.findViewById(ViewIds.picVerifyImg);
        Replies.waitFor(() -> captcha.getDrawable() != null);
        type(screen, phoneId, phone);
        type(screen, ViewIds.picVerifyText, LoginActivityTest.captchaOf(screen));
        // Dropping any older code for this phone makes the inbox check below see only the code
        // sent by this click.
        AccountServer.smsInbox.remove(phone);
        // The count taken before the click forces the wait to need a new toast rather than one
        // left from an earlier step.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(buttonId).performClick();
        // All three must hold together: the server stored a code, a new toast appeared, and its
        // text is the one the app shows once the code is sent.
        Replies.waitFor(() -> AccountServer.smsInbox.containsKey(phone) && ShadowToast.shownToastCount() > toasts
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, codeId, AccountServer.smsInbox.get(phone));
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = Screens.open(LoginActivity::start);
        // Finds the register link by its visible text rather than by id.
        TestAccounts.clickText(login.getWindow().getDecorView(), "注册");
        RegisterActivity register = Screens.follow(login);
        getCode(register, ViewIds.mEditText_username, "13800000301", ViewIds.get_code_btn, ViewIds.mEditText_code);
        // A three-letter password is refused on the device. The toast is asserted right after the
        // click with no wait, so this check runs before any request is made.
        type(register, ViewIds.mEditText_pwd, "abc");
        register.findViewById(ViewIds.register_btn).performClick();
        assertEquals("密码须为6-15位字母或数字", ShadowToast.getTextOfLatestToast());

        // Six characters is the shortest length the rule accepts.
        type(register, ViewIds.mEditText_pwd, "abc123");
        register.findViewById(ViewIds.register_btn).performClick();
        Replies.waitFor(register::isFinishing);
        // Robolectric does not pass results between activities on its own, so the register
        // screen's result is handed to login by hand, paired with the intent that login started
        // for a result.
        Intent result = shadowOf(register).getResultIntent();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(register).getResultCode(), result);

        // Once it has that result, login holds the new user, finishes, and opens the profile
        // wizard in register mode.
        assertEquals("13800000301", UserSession.getInstance().getLoginModel().getUserphone());
        assertTrue(login.isFinishing());
        Intent wizard = shadowOf(login).getNextStartedActivity();
        assertEquals(CompleteInfoActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("register", wizard.getStringExtra("action"));

        // The agreement link opens a web screen whose target travels in the TARGET_URL extra.
        register.findViewById(ViewIds.mTextView_agreement).performClick();
        assertEquals("http://3g.portal.example/index.php?r=order/disclaimer",
                shadowOf(register).getNextStartedActivity().getStringExtra("TARGET_URL"));
    }

    @Test
    public void changePasswordFromSettingsThenFindItFromLogin() {
        // The old token is kept to prove that the change makes the session take a new one.
        String oldToken = TestAccounts.signIn("13800000302", "abc123").getToken();
        SettingsActivity settings = Screens.open(SettingsActivity::start);
        settings.findViewById(ViewIds.rl_change_pwd).performClick();
        ChangePasswordActivity change = Screens.follow(settings);
        // The same screen class serves both change and recovery; the title shows it opened in
        // change mode from settings.
        assertEquals("修改密码", ((TextView) change.findViewById(ViewIds.title_name)).getText().toString());
        getCode(change, ViewIds.mEditText_username, "13800000302", ViewIds.get_code_btn, ViewIds.mEditText_code);
        type(change, ViewIds.mEditText_pwd, "new123");
        change.findViewById(ViewIds.register_btn).performClick();
        Replies.waitFor(change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(oldToken, UserSession.getInstance().getToken());

        // Signing out makes the login screen's forget-password link the way in for recovery.
        TestAccounts.signOut();
        LoginActivity login = Screens.open(LoginActivity::start);
        login.findViewById(ViewIds.login_forget_password).performClick();
        ChangePasswordActivity unknown = Screens.follow(login);
        // This phone was never registered, so the server refuses with the not-found toast and the
        // screen stays open; a fresh recovery screen is then opened for the real account.
        getCode(unknown, ViewIds.mEditText_username, "13800000399", ViewIds.get_code_btn, ViewIds.mEditText_code);
        type(unknown, ViewIds.mEditText_pwd, "found123");
        unknown.findViewById(ViewIds.register_btn).performClick();
        Replies.waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        login.findViewById(ViewIds.login_forget_password).performClick();
        ChangePasswordActivity find = Screens.follow(login);
        getCode(find, ViewIds.mEditText_username, "13800000302", ViewIds.get_code_btn, ViewIds.mEditText_code);
        type(find, ViewIds.mEditText_pwd, "found123");
        find.findViewById(ViewIds.register_btn).performClick();
        Replies.waitFor(find::isFinishing);
        // Signing in straight through OauthApi with the recovered password shows the server stored
        // it; 10000 is the success code, as in OauthApiTest.
        Replies signIn = new Replies();
        OauthApi.login("13800000302", "found123", signIn, "Login");
        assertEquals(10000, signIn.await().getCode());
    }

    @Test
    public void changeTheBoundPhoneFromSettings() {
        TestAccounts.signIn("13800000303", "abc123");
        SettingsActivity settings = Screens.open(SettingsActivity::start);
        // The middle four digits are masked: the phone ending in 0303 shows as 138****0303.
        assertEquals("138****0303", ((TextView) settings.findViewById(ViewIds.bind_mobile)).getText().toString());
        settings.findViewById(ViewIds.rl_bind_mobile).performClick();
        BindingPhoneActivity binding = Screens.follow(settings);

        // The change button first asks for the password in a dialog; a wrong one gets a toast and
        // the dialog has to be opened again.
        binding.findViewById(ViewIds.btn_change_bind).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(ViewIds.input)).setText("abc999");
        check.findViewById(ViewIds.ok).performClick();
        Replies.waitFor(() -> "密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        binding.findViewById(ViewIds.btn_change_bind).performClick();
        check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(ViewIds.input)).setText("abc123");
        check.findViewById(ViewIds.ok).performClick();
        // Only the right password reveals the layout for the new phone, so the test waits until it
        // is shown.
        Replies.waitFor(() -> binding.findViewById(ViewIds.layout_binding).isShown());

        getCode(binding, ViewIds.bindinng_username_et, "13800000304", ViewIds.bindinng_code_button, ViewIds.bindinng_code_et);
        binding.findViewById(ViewIds.bindinng_btn).performClick();
        Replies.waitFor(binding::isFinishing);
        // Rebinding signs the user out and leads to a success screen whose button goes back to
        // login.
        assertFalse(UserSession.getInstance().isLoggedIn());
        ChangeBindingSuccessActivity success = Screens.follow(binding);
        success.findViewById(ViewIds.btn_change_complete).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The old password with the new phone signs in, so the account moved to the new number
        // rather than a new one being made.
        Replies signIn = new Replies();
        OauthApi.login("13800000304", "abc123", signIn, "Login");
        assertEquals(10000, signIn.await().getCode());
    }

    @Test
    public void logoutAfterConfirmClearsTheSession() {
        TestAccounts.signIn("13800000305", "abc123");
        SettingsActivity settings = Screens.open(SettingsActivity::start);
        settings.findViewById(ViewIds.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation keeps the session.
        confirm.findViewById(ViewIds.cancel).performClick();
        assertTrue(UserSession.getInstance().isLoggedIn());
        settings.findViewById(ViewIds.btn_logout).performClick();
        // Confirming finishes settings and clears the session at once; no wait is needed.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.ok).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Reloading from storage still gives no model, so logout removed the stored copy as well
        // as the one in memory.
        UserSession.getInstance().loadStoredData();
        assertNull(UserSession.getInstance().getLoginModel());
    }

    @Test
    public void leavingTheLoginScreenByBackOrTheTitle() {
        LoginActivity byBack = Screens.open(LoginActivity::start);
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
        LoginActivity byTitle = Screens.open(LoginActivity::start);
        ((android.view.ViewGroup) byTitle.findViewById(ViewIds.title_view)).getChildAt(0).performClick();
        assertTrue(byTitle.isFinishing());

        // a screen left and destroyed is out of the app's stack: the next to close is the one below
        LoginActivity below = Screens.open(LoginActivity::start);
        Screens.open(LoginActivity::start).onBackPressed();
        Screens.last.pause().stop().destroy();
        // closeCurrentActivity has to skip the destroyed screen; finishing it instead would leave
        // below open and fail the next assertion.
        BaseActivity.closeCurrentActivity();
        assertTrue(below.isFinishing());
    }
}
