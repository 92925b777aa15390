/*
 * Restricts what an Android text field accepts to a money amount: digits, a decimal point and the
 * yuan sign, at most two decimal digits, a capped integer part and a value below
 * Integer.MAX_VALUE. Each edit passes through filter, which returns an empty string to drop the
 * typed text, the replaced span to keep the old text, or the replaced span plus the typed text to
 * add it.
 */
package com.jallalor.bid.widget.cashview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {


    /**
     * Upper bound for the parsed amount; an edit whose combined text reaches it is refused.
     */
    private final int MAX_VALUE = Integer.MAX_VALUE;


    private final String POINTER = ".";

    /**
     * 在空内容中输入该字符时补全为 "0."
     */
    private static final String ZERO = "0";
    /**
     * 如果source为非数字的时候 将无法输入，
     * <p>
     * "￥" 表示 能输入人民币符号
     * "[0-9]" 表示 能输入0-9数字
     * "\\." 表示 能输入小数点
     */

    private Pattern pattern = Pattern.compile("(￥|[0-9]|\\.)*");
    /**
     * 小数点后的位数
     */
    private final int POINTER_AFTER_LENGTH = 2;
    /**
     * 小数点前的位数
     */
    private int POINTER_BEFORE_LENGTH = 9;

    /**
     * 1.非数字、非小数点、非￥的输入一律拒绝
     * 2.已有小数点时
     * 2.1 不允许再输入小数点
     * 2.2 整数部分已达最大位数时，拒绝在小数点前插入
     * 2.3 小数点后超过两位时拒绝输入
     * 3.没有小数点时
     * 3.1 内容为空时不允许输入小数点，输入0则补全为 "0."
     * 3.2 整数部分已达最大位数时，只允许输入含小数点的内容
     * 4.结果数值达到最大值时拒绝输入
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.toString();
        String destStr = dest.toString();
        Log.d("text", "source: " + sourceStr);
        Log.d("text", "dest: " + destStr);
        CharSequence result;
        // Deletions arrive with an empty source, and returning an empty replacement lets them go
        // through.
        if (TextUtils.isEmpty(sourceStr)) {
            result = "";
        } else {
            Matcher matcher = pattern.matcher(source);
            if (destStr.contains(POINTER)) {  //包含小数点
                if (!matcher.matches()) return "";
                if (sourceStr.contains(POINTER)) return "";
                int position = destStr.indexOf(POINTER);
                // Counts characters from the point to the edit end; for example, with dest "12.34"
                // the point is at index 2, and an edit at the end (dend 5) gives 3, which exceeds
                // two and is refused.
                int decimalDigits = dend - position;
                // An insertion right before the point when the integer part already holds
                // POINTER_BEFORE_LENGTH digits would lengthen it, so the old span is kept.
                if (dstart == POINTER_BEFORE_LENGTH && position == POINTER_BEFORE_LENGTH) {
                    return dest.subSequence(dstart, dend);//整数部分已达最大位数 拒绝不允许输入
                }
                if (decimalDigits > POINTER_AFTER_LENGTH) {  //判断小数点之后的位数
                    return dest.subSequence(dstart, dend);

                }
            } else {  //无小数点
                if (!matcher.matches()) return "";
                if (POINTER.equals(sourceStr)) {
                    if (TextUtils.isEmpty(destStr)) return "";
                }
                // With no point, an edit at index POINTER_BEFORE_LENGTH means the integer part is
                // full, so only typed text that carries a point may extend it.
                if (dstart == POINTER_BEFORE_LENGTH) {  //整数部分已达最大位数
                    if (sourceStr.contains(POINTER))
                        return dest.subSequence(dstart, dend) + sourceStr;  //如果输入的字符里面含有小数点  则允许输入
                    return dest.subSequence(dstart, dend);//否则拒绝输入
                } else if (POINTER.equals(source) || ZERO.equals(source)) {
                    if (TextUtils.isEmpty(destStr)) return ZERO + POINTER;
                }
            }

            // The amount is checked as the old text with the new text appended, not inserted at
            // dstart, after any yuan sign is removed.
            String str = destStr + sourceStr;
            double resultFloat = 0;
            str = str.replaceAll("￥", "");
            if (!TextUtils.isEmpty(str)) {
                resultFloat = Double.parseDouble(str);
            }
            if (resultFloat >= MAX_VALUE) {
                result = dest.subSequence(dstart, dend);
            } else {
                result = dest.subSequence(dstart, dend) + sourceStr; //这里把后续的字符串加上
            }
        }
        return result;
    }

    public CashierInputFilter() {
        super();
    }

    public CashierInputFilter(int maxValue) {
        this();
        // maxValue counts the whole field, point and two decimals included, so 12 leaves 9 integer
        // digits.
        POINTER_BEFORE_LENGTH = maxValue - POINTER_AFTER_LENGTH - 1;
    }


}
