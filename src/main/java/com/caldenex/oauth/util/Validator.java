/*
 * Static regex checks that each require a full-string match: all digits, an 11-digit number with a
 * listed three-digit prefix, or letters then :// then non-whitespace.
 */
package com.caldenex.oauth.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验工具类
 */
public final class Validator{

	public static boolean isDigits(String str){
		return str.matches("^\\d+$");
	}



    public static boolean isMobileNumber(String num){
        String regex = "(13[0-9]|14[57]|15[012356789]|17[0123456789]|18[0123456789])\\d{8}";
        return num.matches(regex);
    }

	public static boolean isUrl(String url){
		String regex = "[a-zA-Z]+://[^\\s]*";
		Pattern pat = Pattern.compile(regex);
		Matcher mat = pat.matcher(url);
		return mat.matches();
	}
}
