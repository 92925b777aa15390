/*
 * Plain JUnit checks of three CommonUtils helpers, each given a few inputs with their expected
 * outputs.
 */
package com.jallalor.bid.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 版本比较（是否提示更新）、横幅链接取商家编号、店龄显示为中文数字
 */
public class CommonUtilsTest {

    @Test
    public void newerVersionsCompareGreater() {
        // Parts compare as numbers, not text: 10 beats 9. A missing trailing part equals 0, so 2.0
        // and 2.0.0 tie, and 2.0.1 loses to 2.1 at the second part.
        assertEquals(1, CommonUtils.compareVersion("1.10.0", "1.9"));
        assertEquals(0, CommonUtils.compareVersion("2.0", "2.0.0"));
        assertEquals(-1, CommonUtils.compareVersion("2.0.1", "2.1"));
    }

    @Test
    public void bannerLinksGiveTheirShopId() {
        assertEquals("88", CommonUtils.getValueByName("jbtshop://detail?type=1&businessId=88", "businessId"));
        assertEquals("", CommonUtils.getValueByName("jbtshop://detail?type=1", "businessId"));
    }

    @Test
    public void shopAgeUsesChineseNumbers() {
        assertEquals("十二", CommonUtils.formatInteger(12));
    }
}
