package com.jallalor.bid.utils;

/**
 * 阿拉伯数字转中文数字，如 5 为 "五"，12 为 "十二"，105 为 "一百零五"，20000 为 "二万"。
 */
public class NumberChangeToChinese {

    private static final char[] NUMBERS = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    /**
     * 整数转中文，负数前加 "负"。
     */
    public String formatInteger(int num) {
        if (num == 0) {
            return String.valueOf(NUMBERS[0]);
        }
        long value = num;
        StringBuilder sb = new StringBuilder();
        if (value < 0) {
            sb.append('负');
            value = -value;
        }
        // 从低到高每四位为一节
        int[] sections = new int[3];
        int count = 0;
        while (value > 0) {
            sections[count++] = (int) (value % 10000);
            value /= 10000;
        }
        StringBuilder digits = new StringBuilder();
        boolean pendingZero = false;
        for (int i = count - 1; i >= 0; i--) {
            if (sections[i] == 0) {
                pendingZero = digits.length() > 0;
                continue;
            }
            // 中间有空节或本节不足千位时补 "零"，如 10005 为 "一万零五"
            if (digits.length() > 0 && (pendingZero || sections[i] < 1000)) {
                digits.append(NUMBERS[0]);
            }
            digits.append(sectionToChinese(sections[i])).append(SECTION_UNITS[i]);
            pendingZero = false;
        }
        String text = digits.toString();
        // 10~19 读作 "十x"，不读 "一十x"
        if (text.startsWith("一十")) {
            text = text.substring(1);
        }
        return sb.append(text).toString();
    }

    /**
     * 0~9999 的一节转中文，节内的连续零只读一个 "零"，末尾的零不读
     */
    private String sectionToChinese(int section) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int unit = (int) Math.pow(10, i);
            int digit = section / unit % 10;
            if (digit == 0) {
                if (sb.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    sb.append(NUMBERS[0]);
                    zero = false;
                }
                sb.append(NUMBERS[digit]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
