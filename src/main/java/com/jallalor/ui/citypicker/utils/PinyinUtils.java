/*
 * Maps a string to a section header: its first ASCII letter uppercased, "热门" when it starts with
 * "1", and "定位" for null, empty or any other first character.
 */
package com.jallalor.ui.citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin))
            return "定位";
        String c = pinyin.substring(0, 1);
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        if (p.matcher(c).matches()) {
            return c.toUpperCase();
        }
        if ("0".equals(c))
            return "定位";
        else if ("1".equals(c))
            return "热门";
        else return "定位";
    }
}
