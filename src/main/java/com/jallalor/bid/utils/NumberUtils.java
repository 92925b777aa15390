package com.jallalor.bid.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额、距离等数字的计算与格式化。金额计算用 BigDecimal，避免 double 的精度误差。
 */
public class NumberUtils {

    /**
     * 保留两位小数（四舍五入），如 "12.5" 为 "12.50"。空值为 "0.00"。
     */
    public static String sacleNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0.00";
        }
        return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留 scale 位小数（四舍五入）
     */
    public static String sacleNumber(double number, int scale) {
        return new BigDecimal(Double.toString(number)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * v1 - v2，如 30.1 - 25.05 为 5.05
     */
    public static double subtract(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 - v2，空值按 0 计算
     */
    public static double subtract(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(TextUtils.isEmpty(v1) ? "0" : v1.trim());
        BigDecimal b2 = new BigDecimal(TextUtils.isEmpty(v2) ? "0" : v2.trim());
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 整数去掉小数部分，如 25.0 为 "25"，25.5 为 "25.5"
     */
    public static String doubleTrans(double number) {
        if (Math.round(number) - number == 0) {
            return String.valueOf((long) number);
        }
        return String.valueOf(number);
    }

    /**
     * 距离（米）显示：不足 1000 米显示 "xxxm"，否则换算成公里并保留一位小数，如 1530 为 "1.5km"
     */
    public static String formatNumberofDistance(double distance) {
        if (distance < 1000) {
            return new DecimalFormat("0").format(distance) + "m";
        }
        return new DecimalFormat("0.0").format(distance / 1000) + "km";
    }

    /**
     * 同上，文字为空或不是数字时原样返回
     */
    public static String formatNumberofDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        try {
            return formatNumberofDistance(Double.parseDouble(distance.trim()));
        } catch (NumberFormatException e) {
            return distance;
        }
    }
}
