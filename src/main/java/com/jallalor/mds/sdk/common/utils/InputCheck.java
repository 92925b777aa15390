package com.jallalor.mds.sdk.common.utils;

import java.util.regex.Pattern;

/**
 * 输入内容检查
 */
public class InputCheck {

    /**
     * 密码只含字母、数字和 _!@#$%^&()+={}.- 时为true
     */
    public static boolean isCharacter(String editString) {
        return editString != null && Pattern.matches("[a-zA-Z0-9_!@#$%^&()+={}.-]+", editString);
    }

    /**
     * 注册用户名、密码只含字母、数字和下划线时为true
     */
    public static boolean isCharacterRegister(String editString) {
        return editString != null && Pattern.matches("[a-zA-Z0-9_]+", editString);
    }
}
