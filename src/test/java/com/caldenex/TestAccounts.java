package com.caldenex;

import android.widget.ImageView;

import com.caldenex.oauth.app.AppInitializer;
import com.caldenex.oauth.model.entity.RegisterEntity;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.util.ApiSigner;

import org.robolectric.RuntimeEnvironment;

import stubserver.AccountServer;
import stubserver.StubServers;

/**
 * What the tests stand on: the app's account set-up and the replacement servers, and users made
 * through the account calls, the captcha read as a user reads its picture.
 */
public final class TestAccounts {

    public static void start() throws Exception {
        AppInitializer.initialize(RuntimeEnvironment.getApplication(), "hospital", "mobilehospital", "android",
                "app", "update", "find", "login", "md5", "secret", false, "agreement");
        StubServers.start();
    }

    /** Shows the captcha of this pair in a view and returns the text that it shows. */
    public static String readCaptcha(String requestId, String nonce, ImageView view) {
        OauthApi.loadCaptcha(requestId, nonce, view);
        Replies.waitFor(() -> view.getDrawable() != null);
        return AccountServer.captchaText(requestId, nonce);
    }

    /** Sends the SMS code of this pair; the code then waits in the stand-in's inbox. */
    public static Replies sendCode(String phone, String requestId, String captcha) {
        Replies sent = new Replies();
        OauthApi.sendSmsCode(phone, requestId, ApiSigner.getInstance().buildApiSignature(requestId, "77", captcha), "77",
                sent, "Code", null);
        return sent;
    }

    /** Registers a user, unless the stand-in knows the phone already; returns the user id. */
    public static String register(String phone, String password) {
        String requestId = String.valueOf(System.nanoTime());
        String captcha = readCaptcha(requestId, "77", new ImageView(RuntimeEnvironment.getApplication()));
        sendCode(phone, requestId, captcha).await();
        Replies registered = new Replies();
        OauthApi.register(phone, AccountServer.smsInbox.get(phone), password, registered, "Register");
        Object data = registered.await().getData();
        return data instanceof RegisterEntity ? ((RegisterEntity) data).getData().getId() : null;
    }
}
