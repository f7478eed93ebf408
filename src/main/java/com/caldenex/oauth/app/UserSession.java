/*
 * Lazily created singleton that holds the logged-in user's LoginModel, plus a local cache object
 * and a check message. The constructor loads the first two from files in the app's files directory
 * and the message from SharedPrefs. A non-null model is the logged-in state. setLoginModel and
 * setToken write the model back to the userinfo file, while clear only empties memory and
 * deleteLoginFile removes the file. The profile checks treat a logged-out session as complete.
 */
package com.caldenex.oauth.app;

import android.text.TextUtils;
import android.util.Log;

import com.caldenex.component.datarequest.cache.FileCacheUtils;
import com.caldenex.oauth.util.SharedPrefs;
import com.caldenex.mobilehospital.model.LocalCacheMedel;
import com.caldenex.oauth.model.LoginModel;

/**
 * 用户会话管理单例
 * 统一管理登录状态、用户数据持久化
 */
public final class UserSession {

    private static UserSession instance;

    private LoginModel loginModel;
    private LocalCacheMedel localCache;
    private String checkMsg = "";

    private UserSession() {
        loadStoredData();
    }

    /**
     * synchronized, so concurrent first calls create a single instance; the constructor reads
     * files, so the first call does disk I/O.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    // ========== 登录状态管理 ==========

    public boolean isLoggedIn() {
        return loginModel != null;
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    public void setLoginModel(LoginModel model) {
        this.loginModel = model;
        // A null model clears the in-memory login but leaves the file, which loadStoredData would
        // read back.
        if (model != null) {
            saveLoginModel(model);
        }
    }

    public void clear() {
        // Affects memory only; the userinfo file remains until deleteLoginFile, so loadStoredData
        // or a new instance restores the login.
        loginModel = null;
        checkMsg = "";
    }

    // ========== 数据加载与持久化 ==========

    public void loadStoredData() {
        // Fields are replaced only when a file yields the expected type, so a failed read keeps
        // the current values.
        loadLoginModel();
        loadLocalCache();
        checkMsg = (String) SharedPrefs.getValue("check_msg", "");
    }

    public String getUserId() {
        return loginModel != null ? loginModel.getUserid() : "";
    }

    public boolean isPhoneUnbound() {
        if (loginModel != null) {
            // Only status "0" counts as unbound; null, "1" or any other value returns false.
            return "0".equals(loginModel.getAuth_phone_status());
        }
        return false;
    }

    /**
     * 获取个人资料完成状态
     * @return -1: 资料完整或未登录, 0: 昵称无效, 1: 性别未填, 2: 年龄未填
     */
    public int getProfileStatus() {
        // Checks run in a fixed order and the first failure wins. For example, nickname "会员12"
        // with an empty sex returns 0, not 1. When logged in, age must be empty (not filled, as in
        // isAgeFilled) or an integer string, and nickname must be non-null.
        if (loginModel != null) {
            String nickname = loginModel.getNickname();
            String sex = loginModel.getSex();
            int age = TextUtils.isEmpty(loginModel.getAge()) ? 0 : Integer.valueOf(loginModel.getAge());

            if (nickname.startsWith("会员") || nickname.startsWith("xywy")) {
                return 0;
            }
            if (TextUtils.isEmpty(sex)) {
                return 1;
            }
            if (age == 0) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * 检查昵称是否有效
     */
    public boolean hasValidNickname() {
        if (loginModel != null) {
            String nickname = loginModel.getNickname();
            // Null, empty, or starting with 会员 or xywy is invalid; for example, "xywy123" returns
            // false.
            return !TextUtils.isEmpty(nickname)
                    && !nickname.startsWith("会员")
                    && !nickname.startsWith("xywy");
        }
        // Logged out counts as valid, matching getProfileStatus returning -1.
        return true;
    }

    /**
     * 检查性别是否已填写
     */
    public boolean isSexFilled() {
        if (loginModel != null) {
            String sex = loginModel.getSex();
            return !TextUtils.isEmpty(sex);
        }
        return true;
    }

    /**
     * 检查年龄是否已填写
     */
    public boolean isAgeFilled() {
        if (loginModel != null) {
            String age = loginModel.getAge();
            // "0" counts as not filled; an age that is not numeric throws NumberFormatException.
            return !TextUtils.isEmpty(age) && Integer.valueOf(age) != 0;
        }
        return true;
    }

    public String getToken() {
        return loginModel != null ? loginModel.getToken() : "";
    }

    public void setToken(String token) {
        // Without a model, the token is dropped; with one, it is set only when a path exists, and
        // then the whole model is saved.
        if (loginModel != null) {
            String path = getLoginFilePath();
            if (!TextUtils.isEmpty(path)) {
                loginModel.setToken(token);
                FileCacheUtils.saveObject(path, loginModel);
            } else {
                Log.d("userinfo", "登录初始化数据失败");
            }
        }
    }

    // ========== 私有辅助方法 ==========

    private void saveLoginModel(LoginModel model) {
        String path = getLoginFilePath();
        if (!TextUtils.isEmpty(path)) {
            FileCacheUtils.saveObject(path, model);
        } else {
            Log.d("userinfo", "登录初始化数据失败");
        }
    }

    private void loadLoginModel() {
        String path = getLoginFilePath();
        if (!TextUtils.isEmpty(path)) {
            try {
                // Anything other than a LoginModel is ignored, and exceptions are only printed, so
                // loginModel keeps its previous value.
                Object obj = FileCacheUtils.readObject(path);
                if (obj instanceof LoginModel) {
                    loginModel = (LoginModel) obj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadLocalCache() {
        String path = getLocalCacheFilePath();
        if (!TextUtils.isEmpty(path)) {
            try {
                Object obj = FileCacheUtils.readObject(path);
                if (obj instanceof LocalCacheMedel) {
                    localCache = (LocalCacheMedel) obj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getLoginFilePath() {
        // Relies on AppInitializer.initialize having stored a Context; otherwise getAppContext
        // returns null and this line throws NullPointerException.
        return AppInitializer.getAppContext().getFilesDir().toString() + "/" + "userinfo";
    }

    private String getLocalCacheFilePath() {
        return AppInitializer.getAppContext().getFilesDir().toString() + "/" + "localcacheinfo";
    }

    public void deleteLoginFile() {
        FileCacheUtils.deleteFile(getLoginFilePath());
    }

}
