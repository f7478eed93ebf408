/*
 * Picks a display title for a URL by testing it against regular expressions stored as keys of
 * ParamsHolder.params.
 */
package com.caldenex.mobilehospital.view.webview;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.utils.ParamsHolder;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlTitleResolver {

    //返回第一个匹配url的正则对应的标题，没有匹配时返回应用名
    public static String resolveTitle(String url) {
        String title = MHApplication.getContext().getString(R.string.app_name);
        Set<String> keys = ParamsHolder.params.keySet();
        Pattern pattern;
        Matcher matcher;
        // Each key is compiled on every call and find() accepts a match anywhere in the URL; which
        // match counts as first follows the map's key iteration order.
        for (String key : keys) {
            pattern = Pattern.compile(key);
            matcher = pattern.matcher(url);
            if (matcher.find()) {
                title = ParamsHolder.params.get(key);
                break;
            }
        }
        return title;
    }
}
