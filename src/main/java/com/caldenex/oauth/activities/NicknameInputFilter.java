/*
 * Limits nickname length while typing. The cap is 15 if either the existing text or the insertion
 * passes containsChinese, otherwise 32, and oversized insertions are cut to fit.
 */
package com.caldenex.oauth.activities;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入昵称输入框过滤器
 */
class NicknameInputFilter implements InputFilter {

    final UpdateNickNameActivity activity;
    private int                  maxLength;

    NicknameInputFilter(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        if (activity.containsChinese(dest.toString()) || activity.containsChinese(source.toString())) {
            // 判断输入的是否包含中文
            maxLength = 15;
        } else {
            // 不包含中文
            maxLength = 32;
        }

        CharSequence result = null;
        // keep is the room left after the replaced span is removed: with a cap of 15, 13
        // characters present and 4 inserted over nothing, keep is 2, so the first 2 are kept and a
        // toast is shown.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            result = "";
        } else if (keep >= end - start) {
            // A null return tells the framework to accept the inserted text unchanged.
            result = null; // keep the original
        } else {
            activity.showToast("最多可输入15个汉字或32个英文字符");
            result = source.subSequence(start, keep + start);
        }
        return result;
    }

}
