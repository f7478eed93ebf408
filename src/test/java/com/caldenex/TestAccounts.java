/*
 * Runs the real OauthApi account calls against AccountServer. A captcha is loaded and its text
 * read from the server, an SMS code is sent with a signature built from that text, and the code
 * from the server's inbox is used to register. Login then puts the user into UserSession. The
 * class also finds and clicks views by the text they show.
 */
package com.caldenex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.oauth.model.entity.RegisterEntity;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.util.ApiSigner;

import org.robolectric.RuntimeEnvironment;

import stubserver.AccountServer;

/**
 * Users of the tests, made
 * through the account calls, the captcha read as a user reads its picture.
 */
public final class TestAccounts {

    /** Shows the captcha of this pair in a view and returns the text that it shows. */
    public static String readCaptcha(String requestId, String nonce, ImageView view) {
        OauthApi.loadCaptcha(requestId, nonce, view);
        // Waits until the picture has actually reached the view; the text then comes from the
        // server's record for this request id and nonce.
        Replies.waitFor(() -> view.getDrawable() != null);
        return AccountServer.captchaText(requestId, nonce);
    }

    /** Sends the SMS code of this pair; the code then waits in the stand-in's inbox. */
    public static Replies sendCode(String phone, String requestId, String captcha) {
        Replies sent = new Replies();
        // Uses the same fixed nonce "77" that register passes when it loads the captcha, and the
        // returned Replies lets the caller await the answer.
        OauthApi.sendSmsCode(phone, requestId, ApiSigner.getInstance().buildApiSignature(requestId, "77", captcha), "77",
                sent, "Code", null);
        return sent;
    }

    /** A registered user, signed in as the login screen leaves them. */
    public static LoginModel signIn(String phone, String password) {
        // Registering first lets sign-in work whether or not the phone is already known.
        register(phone, password);
        Replies login = new Replies();
        OauthApi.login(phone, password, login, "Login");
        LoginModel user = new LoginModel();
        // The entity's inner data fills a LoginModel, which then becomes the session's current
        // user.
        user.SetDataMode(((LoginEntity) login.await().getData()).getData());
        UserSession.getInstance().setLoginModel(user);
        return user;
    }

    public static void signOut() {
        UserSession.getInstance().clear();
        // Clears both the in-memory session and its stored copy, so the next test starts signed
        // out.
        UserSession.getInstance().deleteLoginFile();
    }

    /** Clicks the view under root that shows this text. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    public static View findText(View root, String text) {
        // Matches exact text, and only on views actually shown, so hidden duplicates are skipped;
        // the search goes depth-first in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers a user, unless the stand-in knows the phone already; returns the user id. */
    public static String register(String phone, String password) {
        // A nanosecond timestamp gives each registration its own request id.
        String requestId = String.valueOf(System.nanoTime());
        String captcha = readCaptcha(requestId, "77", new ImageView(RuntimeEnvironment.getApplication()));
        sendCode(phone, requestId, captcha).await();
        Replies registered = new Replies();
        OauthApi.register(phone, AccountServer.smsInbox.get(phone), password, registered, "Register");
        Object data = registered.await().getData();
        // The result is null when the reply data is not a RegisterEntity or holds no user.
        return data instanceof RegisterEntity && ((RegisterEntity) data).getData() != null
                ? ((RegisterEntity) data).getData().getId() : null;
    }
}
