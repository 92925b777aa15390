/*
 * Checks strings for emptiness and for the shape of a mainland mobile number, using a precompiled
 * pattern.
 */
package com.jallalor.common.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class TextUtils {
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only text does not count as empty.
        return str == null || str.length() == 0;
    }

    /**
     * 任意一个为空返回true
     */
    public static boolean isHasEmpty(CharSequence... strs) {
        // A null array counts as empty, while a call with no arguments returns false.
        if (strs == null) {
            return true;
        }
        for (CharSequence str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isMobilePhone(String phone) {
        // Needs exactly 11 digits, starting with 1 and then 3 to 9; spaces or a country prefix
        // make it fail.
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }
}
