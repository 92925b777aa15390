/*
 * Plain JUnit checks of NumberUtils formatting and subtraction and of NumberChangeToChinese, each
 * written as inputs with the expected text.
 */
package com.jallalor.bid.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 金额、距离和中文数字的显示规则
 */
public class NumberUtilsTest {

    @Test
    public void pricesKeepTwoDecimalsRoundingHalfUp() {
        assertEquals("12.50", NumberUtils.sacleNumber("12.5"));
        // 0.125 rounds up at the half to 0.13, and an empty string formats as zero.
        assertEquals("0.13", NumberUtils.sacleNumber("0.125"));
        assertEquals("0.00", NumberUtils.sacleNumber(""));
        // The string form of subtract returns a double, 5.0 here, which the two-argument
        // sacleNumber pads to two decimal places.
        assertEquals("5.00", NumberUtils.sacleNumber(NumberUtils.subtract("30", "25"), 2));
    }

    @Test
    public void discountsAreExactDespiteDoubleArithmetic() {
        // A delta of 0 requires the result to equal the double nearest 5.05 exactly, not merely to
        // come close.
        assertEquals(5.05, NumberUtils.subtract(30.1, 25.05), 0);
        assertEquals(0.1, NumberUtils.subtract("0.3", "0.2"), 0);
        // An empty string counts as 0, so the result is 0 - 2 = -2.
        assertEquals(-2.0, NumberUtils.subtract("", "2"), 0);
    }

    @Test
    public void wholePricesDropTheDecimalPart() {
        assertEquals("25", NumberUtils.doubleTrans(25.0));
        assertEquals("25.5", NumberUtils.doubleTrans(25.5));
    }

    @Test
    public void distancesBelowOneKilometreShowMetres() {
        assertEquals("999m", NumberUtils.formatNumberofDistance(999));
        // 1530 m shows as 1.5km with one decimal. The string 12000 keeps its .0, and text that is
        // not a number is returned unchanged.
        assertEquals("1.5km", NumberUtils.formatNumberofDistance(1530));
        assertEquals("12.0km", NumberUtils.formatNumberofDistance("12000"));
        assertEquals("未知", NumberUtils.formatNumberofDistance("未知"));
    }

    @Test
    public void shopAgesReadAsChineseNumbers() {
        NumberChangeToChinese chinese = new NumberChangeToChinese();
        assertEquals("零", chinese.formatInteger(0));
        assertEquals("五", chinese.formatInteger(5));
        assertEquals("十", chinese.formatInteger(10));
        assertEquals("十二", chinese.formatInteger(12));
        assertEquals("二十", chinese.formatInteger(20));
        // A run of zeros inside the number is read once as 零, as in 105 and 1010. Trailing zeros
        // are dropped, as in 20000, and 10, 12 and 100300 start with 十 without a leading 一.
        assertEquals("一百零五", chinese.formatInteger(105));
        assertEquals("一千零一十", chinese.formatInteger(1010));
        assertEquals("一万零五", chinese.formatInteger(10005));
        assertEquals("二万", chinese.formatInteger(20000));
        assertEquals("十万零三百", chinese.formatInteger(100300));
        assertEquals("负三", chinese.formatInteger(-3));
    }
}
