package com.jallalor.jpush.util;

/**
 * 极光推送帮助类，同 cly 的 JPushUtils
 */
public class JPushUtils extends com.jallalor.cly.utils.JPushUtils {
}
