/*
 * Calls OauthApi directly, without screens: captcha, code sending, registering, login replies for
 * a wrong password and an unknown phone, and UserSession keeping a login across a reload from
 * storage. Each call takes a Replies object that await blocks on until the server's answer
 * arrives.
 */
package com.caldenex.oauth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.TestAccounts;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.oauth.model.entity.RegisterEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountServer;

public class OauthApiTest extends ServerTest {


    @Test
    public void registeredUserLogsInAndTheSessionKeepsThem() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Loads the captcha for the request pair "1001" and "77" into the view and returns its
        // text.
        String captcha = TestAccounts.readCaptcha("1001", "77", view);
        // An extra digit makes the captcha wrong and gets 32005; the right text gets 10000 and
        // puts a code in smsInbox.
        assertEquals(32005, TestAccounts.sendCode("13800000101", "1001", captcha + "0").await().getCode());
        assertEquals(10000, TestAccounts.sendCode("13800000101", "1001", captcha).await().getCode());
        Replies registered = new Replies();
        OauthApi.register("13800000101", AccountServer.smsInbox.get("13800000101"), "abc123", registered, "Register");
        RegisterEntity.DataEntity user = ((RegisterEntity) registered.await().getData()).getData();

        Replies wrong = new Replies();
        OauthApi.login("13800000101", "abc124", wrong, "Login");
        // The wrong password gets 10093, and a phone that was never registered gets 10143.
        assertEquals(10093, wrong.await().getCode());
        Replies unknown = new Replies();
        OauthApi.login("13800000109", "abc123", unknown, "Login");
        assertEquals(10143, unknown.await().getCode());

        Replies login = new Replies();
        OauthApi.login("13800000101", "abc123", login, "Login");
        LoginModel model = new LoginModel();
        model.SetDataMode(((LoginEntity) login.await().getData()).getData());
        UserSession.getInstance().setLoginModel(model);
        // Clearing only memory and then reloading proves that setLoginModel also stored the model.
        UserSession.getInstance().clear();
        assertFalse(UserSession.getInstance().isLoggedIn());
        UserSession.getInstance().loadStoredData();
        assertEquals(user.getId(), UserSession.getInstance().getUserId());
        assertEquals("13800000101", UserSession.getInstance().getLoginModel().getUserphone());
        assertNotNull(UserSession.getInstance().getToken());
        // Deleting the stored file before clearing leaves later tests starting signed out.
        UserSession.getInstance().deleteLoginFile();
        UserSession.getInstance().clear();
    }
}
