/*
 * Builds each account request from a path and an ApiParams form and sends it through
 * RequestBuilder, or, for the captcha, straight into Volley's queue. Forms start from common(),
 * which adds version, product, source and sign type, or from withUser(), which also adds the
 * signed-in user's id and token; a reply type given to post has the reply parsed into that entity,
 * and null hands it on unparsed. baseUrl must be set by switchEnvironment before the first call.
 */
package com.caldenex.oauth.service;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.caldenex.component.datarequest.core.RuntimeFlags;
import com.caldenex.component.datarequest.neworkWrapper.DataRequestWrapper;
import com.caldenex.component.datarequest.neworkWrapper.RequestBuilder;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.model.entity.ImageEntity;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.oauth.model.entity.RegisterEntity;
import com.caldenex.oauth.model.entity.VersionResultEntity;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.oauth.service.network.ApiParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The client of the account server. Every reply reaches its callback as an ApiResponse.
 */
public class OauthApi {

    /**
     * Read only by switchEnvironment, so changing it has no effect until that runs again.
     */
    public static boolean testMode = false;
    /**
     * Prefix of every request path; empty until switchEnvironment, and a path on an empty base has
     * no host.
     */
    public static String baseUrl = "";

    public static String releaseUrl = "http://api.account.example/oauth";
    public static String testUrl = "http://test.api.account.example/oauth";

    public static void switchEnvironment() {
        baseUrl = testMode ? testUrl : releaseUrl;
    }

    /**
     * Pass the tag given to the request, e.g. a DatabaseRequestType value.
     */
    public static void cancelRequest(Object tag) {
        RuntimeFlags.cancel(tag);
    }

    /**
     * Loads a new picture captcha for this request id and nonce into the view; nothing is cached,
     * so each call shows the server's latest picture for the pair.
     */
    public static void loadCaptcha(String requestId, String nonce, ImageView imageView) {
        // Built without common(), so the captcha request carries only these two values.
        ApiParams params = new ApiParams().with("request_id", requestId).with("nonce", nonce);
        // Max width and height 0 decode the picture at full size; RGB_565 uses two bytes a pixel;
        // with no error listener a failed load leaves the view as it was.
        ImageRequest request = new ImageRequest(baseUrl + "/captcha?" + DataRequestWrapper.encode(params),
                new CaptchaListener(imageView), 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, null);
        request.setShouldCache(false);
        RuntimeFlags.getRequestQueue().add(request);
    }

    /**
     * @param scene null (register, bind), "dynamic_password", "update_password" or "find_password"
     */
    public static void sendSmsCode(String phone, String requestId, String sign, String nonce,
                                   ResponseCallback callback, Object tag, String scene) {
        ApiParams params = common().with("phone", phone).with("request_id", requestId)
                .with("sign", sign).with("nonce", nonce);
        // With scene null the key is left out, which selects register or bind.
        if (scene != null) {
            params.with("scene", scene);
        }
        post("/sms_code", params, null, callback, tag);
    }

    public static void login(String phone, String password, ResponseCallback callback, Object tag) {
        post("/login", common().with("phone", phone).with("password", password)
                .with("project", AppConstants.loginProject), LoginEntity.class, callback, tag);
    }

    public static void loginByCode(String phone, String code, ResponseCallback callback, String tag) {
        post("/login_by_code", common().with("phone", phone).with("code", code)
                .with("project", AppConstants.loginProject), LoginEntity.class, callback, tag);
    }

    public static void register(String phone, String code, String password, ResponseCallback callback, Object tag) {
        post("/register", common().with("phone", phone).with("code", code).with("password", password)
                .with("user_source", AppConstants.userSource), RegisterEntity.class, callback, tag);
    }

    /**
     * @param kind "1" changes the signed-in user's password, "2" finds a forgotten one; the reply
     *             is handed on as its raw JSON text
     */
    public static void resetPassword(String phone, String code, String newPassword, ResponseCallback callback,
                                     Object tag, String kind) {
        // "1" selects updatePwdProject and every other kind, null included, findPwdProject; e.g.
        // kind "2" sends findPwdProject.
        post("/reset_password", withUser().with("phone", phone).with("code", code)
                .with("password", newPassword).with("kind", kind)
                .with("project", "1".equals(kind) ? AppConstants.updatePwdProject : AppConstants.findPwdProject),
                null, callback, tag);
    }

    public static void bindPhone(String phone, String code, ResponseCallback callback, Object tag) {
        post("/bind_phone", withUser().with("phone", phone).with("code", code), null, callback, tag);
    }

    public static void checkPassword(String password, ResponseCallback callback, Object tag) {
        post("/check_password", withUser().with("password", password), null, callback, tag);
    }

    /**
     * An empty value leaves that field as it is.
     */
    public static void updateUserInfo(String photoUrl, String nickname, String sex, String birthday,
                                      ResponseCallback callback, Object tag) {
        post("/update_userinfo", withUser().with("photo", photoUrl).with("nickname", nickname)
                .with("sex", sex).with("birthday", birthday), null, callback, tag);
    }

    public static void uploadImage(Map<String, File> files, ResponseCallback callback, Object tag) {
        // Not through post, since files need setFiles; the form is withUser(), so the upload
        // carries the user's id and token.
        new RequestBuilder(DataRequestWrapper.DataRequestMethod.POST, baseUrl, callback).setUrl("/upload_image")
                .setPostParams(withUser()).setFiles(files).setType(ImageEntity.class).setTag(tag).build();
    }

    public static void checkVersion(ResponseCallback callback, String currentVersion, Object tag) {
        post("/check_version", common().with("current_version", currentVersion), VersionResultEntity.class,
                callback, tag);
    }

    private static ApiParams common() {
        // withNoToken keeps the token out, so calls built only on common(), such as login, send
        // none. The AppConstants values are read at call time, so they are still empty if
        // AppInitializer.initialize has not run.
        return new ApiParams().withNoToken("1.0").with("product", AppConstants.productKey)
                .with("source", AppConstants.sourceName).with("sign_type", AppConstants.userSign);
    }

    private static ApiParams withUser() {
        // Reads UserSession at call time, so each request carries whatever the session holds at
        // that moment.
        return common().with("userid", UserSession.getInstance().getUserId())
                .with("token", UserSession.getInstance().getToken());
    }

    private static void post(String path, ApiParams form, Type type, ResponseCallback callback, Object tag) {
        // The tag goes to the request so cancelRequest can stop it.
        new RequestBuilder(DataRequestWrapper.DataRequestMethod.POST, baseUrl, callback).setUrl(path)
                .setPostParams(form).setType(type).setTag(tag).build();
    }
}
