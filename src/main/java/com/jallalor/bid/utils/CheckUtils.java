/*
 * Checks an 18-character ID number in three steps: its format, its birth date, then its weighted
 * check character.
 */
package com.jallalor.bid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 输入校验
 */
public class CheckUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验 18 位居民身份证号：前 17 位为数字，出生日期有效，最后一位校验码正确（X 不区分大小写）
     */
    public static boolean checkIDcard(String idCard) {
        // The regex rejects wrong lengths and guarantees that the first 17 characters are digits,
        // which the checksum loop relies on.
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as 19990231 instead of rolling them into
        // March; characters 6 to 13 hold the date.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Each digit is multiplied by its weight, and sum % 11 picks the expected last character,
        // so a remainder of 2 requires 'X'; uppercasing lets a lowercase x match.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
