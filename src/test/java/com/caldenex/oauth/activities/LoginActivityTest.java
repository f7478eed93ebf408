/*
 * Tests the login screen's password and SMS-code logins against AccountServer, with a fresh
 * LoginActivity opened before every test. Fields are filled through InputWidget.setContent,
 * buttons are clicked, and Replies.waitFor polls until a toast or a finishing screen shows the
 * server's reply. captchaOf is shared with AccountScreensTest. It solves a screen's captcha by
 * reading the screen's request pair through reflection and asking AccountServer for the matching
 * text.
 */
package com.caldenex.oauth.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.widget.InputWidget;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountServer;

public class LoginActivityTest extends ServerTest {

    /**
     * Opened anew in setUp, so each test starts on an untouched login screen.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Screens.open(LoginActivity::start);
    }


    /**
     * Login fields are InputWidget views, not plain EditText, so text goes in through setContent.
     */
    private void type(int widget, String text) {
        ((InputWidget) activity.findViewById(widget)).setContent(text);
    }

    /**
     * Robolectric removes the intent it returns, so a second call gives the screen started after
     * it, or null.
     */
    private Intent nextScreen() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void passwordLoginKeepsTheUserAndOpensTheProfileWizardOnce() {
        // register returns the id that the session has to hold after login.
        String userId = TestAccounts.register("13800000201", "abc123");
        type(ViewIds.user_inputWidget, "13800000201");
        type(ViewIds.password_inputWidget, "abc123");
        activity.findViewById(ViewIds.login_btn).performClick();
        Replies.waitFor(() -> activity.isFinishing());

        assertEquals(userId, UserSession.getInstance().getUserId());
        // Any one broadcast is enough: the flag is ORed over everything sent, and a match needs
        // the login receiver's action with login_tag 1.
        boolean broadcast = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= "com.caldenex.oauth.receiver.LoginReceiver".equals(sent.getAction())
                    && sent.getIntExtra("login_tag", 0) == 1;
        }
        assertTrue(broadcast);
        Intent next = nextScreen();
        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        // The wizard opened after a password login gets actionCode 0; the default of -1 would show
        // the extra is missing.
        assertEquals(0, next.getIntExtra("actionCode", -1));
    }

    @Test
    public void loginErrorsAreShownAndABadPhoneSendsNothing() {
        TestAccounts.register("13800000202", "abc123");
        // Ten digits, one short of a mobile number, is refused on the device: the toast shows at
        // once and the loading dialog never opens, so nothing is sent.
        type(ViewIds.user_inputWidget, "1380000020");
        type(ViewIds.password_inputWidget, "abc123");
        activity.findViewById(ViewIds.login_btn).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());

        type(ViewIds.user_inputWidget, "13800000202");
        // A real phone with a wrong password reaches the server and gets its error toast.
        type(ViewIds.password_inputWidget, "abc999");
        activity.findViewById(ViewIds.login_btn).performClick();
        Replies.waitFor(() -> "用户名与密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        // An unregistered phone, still with the wrong password, gets a dialog offering
        // registration; the wait skips the loading dialog, which is also a dialog.
        type(ViewIds.user_inputWidget, "13800000203");
        activity.findViewById(ViewIds.login_btn).performClick();
        Replies.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != activity.loadingDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("手机号未注册", ((TextView) offer.findViewById(ViewIds.tv_title)).getText().toString());
        // Accepting the offer opens the register screen and leaves the user signed out.
        offer.findViewById(ViewIds.ok).performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void smsCodeLogin() {
        String userId = TestAccounts.register("13800000204", "abc123");
        // Switches to the SMS-code form, which has its own phone, captcha and code fields.
        activity.findViewById(ViewIds.dynamic_password_login).performClick();
        ImageView captcha = (ImageView) activity.findViewById(ViewIds.picVerifyImg);
        Replies.waitFor(() -> captcha.getDrawable() != null);
        type(ViewIds.dynamic_user_inputWidget, "13800000204");
        type(ViewIds.picVerifyText, captchaOf(activity));
        InputWidget code = (InputWidget) activity.findViewById(ViewIds.dynamic_password_inputWidget);
        // The code button lives inside the InputWidget; after a successful send its label turns
        // into a countdown.
        code.getButtonText().performClick();
        Replies.waitFor(() -> "获取动态密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.getButtonText().getText().toString().contains("秒"));

        // The code is read from the server's inbox, as the user would read it from the SMS.
        code.setContent(AccountServer.smsInbox.get("13800000204"));
        activity.findViewById(ViewIds.dynamic_login_btn).performClick();
        Replies.waitFor(() -> activity.isFinishing());
        assertEquals(userId, UserSession.getInstance().getUserId());
    }

    /** The captcha text of the screen's own request pair, as the user reads it off the picture. */
    static String captchaOf(Object screen) {
        // Only fields declared on the screen's own class are searched, not those of its
        // superclasses.
        try {
            java.lang.reflect.Field time = null, nonce = null;
            for (java.lang.reflect.Field f : screen.getClass().getDeclaredFields()) {
                // Three names are accepted for the time and three for the nonce, so screens that
                // name these fields differently all work; if several match, the last one found
                // wins.
                if (f.getName().equals("requestTime") || f.getName().equals("requestId") || f.getName().equals("timestamp")) {
                    time = f;
                }
                if (f.getName().equals("randomNonce") || f.getName().equals("nonce") || f.getName().equals("randomNumber")) {
                    nonce = f;
                }
            }
            // If no field matched, time is still null and this throws NullPointerException, which
            // the catch below does not handle.
            time.setAccessible(true);
            nonce.setAccessible(true);
            // Both fields must hold Strings, or the casts throw ClassCastException.
            return AccountServer.captchaText((String) time.get(screen), (String) nonce.get(screen));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
