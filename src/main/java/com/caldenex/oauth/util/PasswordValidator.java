/*
 * Accepts 6 to 15 ASCII letters or digits: "abc123" passes, while "abc12" and "abc_12" fail.
 */
package com.caldenex.oauth.util;

import java.util.regex.Pattern;

/**
 * 密码校验工具类
 */
public final class PasswordValidator {

    public static boolean isValidPassword(String password) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,15}$");
        return pattern.matcher(password).matches();
    }
}
