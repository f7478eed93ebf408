package com.caldenex.oauth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.caldenex.Replies;
import com.caldenex.oauth.app.AppInitializer;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.oauth.model.entity.RegisterEntity;
import com.caldenex.oauth.util.ApiSigner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServer;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class OauthApiTest {

    @Before
    public void setUp() throws Exception {
        AppInitializer.initialize(RuntimeEnvironment.getApplication(), "hospital", "mobilehospital", "android",
                "app", "update", "find", "login", "md5", "secret", false, "agreement");
        StubServers.start();
    }

    /** Loads the captcha picture and sends the SMS code signed with the text that it shows. */
    private Replies sendCode(String phone, String requestId, boolean rightCaptcha) {
        ImageView captcha = new ImageView(RuntimeEnvironment.getApplication());
        OauthApi.loadCaptcha(requestId, "77", captcha);
        Replies.waitFor(() -> captcha.getDrawable() != null);
        String text = AccountServer.captchaText(requestId, "77") + (rightCaptcha ? "" : "0");
        Replies sent = new Replies();
        OauthApi.sendSmsCode(phone, requestId, ApiSigner.getInstance().buildApiSignature(requestId, "77", text), "77",
                sent, "Code", null);
        return sent;
    }

    @Test
    public void registeredUserLogsInAndTheSessionKeepsThem() {
        assertEquals(32005, sendCode("13800000001", "1001", false).await().getCode());
        assertEquals(10000, sendCode("13800000001", "1002", true).await().getCode());
        Replies registered = new Replies();
        OauthApi.register("13800000001", AccountServer.smsInbox.get("13800000001"), "abc123", registered, "Register");
        RegisterEntity.DataEntity user = ((RegisterEntity) registered.await().getData()).getData();

        Replies wrong = new Replies();
        OauthApi.login("13800000001", "abc124", wrong, "Login");
        assertEquals(10093, wrong.await().getCode());
        Replies unknown = new Replies();
        OauthApi.login("13800000009", "abc123", unknown, "Login");
        assertEquals(10143, unknown.await().getCode());

        Replies login = new Replies();
        OauthApi.login("13800000001", "abc123", login, "Login");
        LoginModel model = new LoginModel();
        model.SetDataMode(((LoginEntity) login.await().getData()).getData());
        UserSession.getInstance().setLoginModel(model);
        UserSession.getInstance().clear();
        assertFalse(UserSession.getInstance().isLoggedIn());
        UserSession.getInstance().loadStoredData();
        assertEquals(user.getId(), UserSession.getInstance().getUserId());
        assertEquals("13800000001", UserSession.getInstance().getLoginModel().getUserphone());
        assertNotNull(UserSession.getInstance().getToken());
        UserSession.getInstance().deleteLoginFile();
        UserSession.getInstance().clear();
    }
}
