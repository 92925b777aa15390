package com.jallalor.mds.sdk.common.utils;

import java.util.regex.Pattern;

/**
 * 手机号码检查
 */
public class PhoneNumUtils {

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone.trim());
    }

    /**
     * 手机号，或带区号的固定电话（如 010-12345678）
     */
    public static boolean isPhoneNum(String phone) {
        if (phone == null) {
            return false;
        }
        String num = phone.trim();
        return isMobilePhone(num) || Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", num);
    }
}
