/*
 * Maps each lowercase ASCII letter to the uppercase letter at the same index in the second array.
 * Only the displayed text changes; getText() still returns what was typed.
 */
package com.jallalor.bid.share;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框中的小写字母显示为大写（车架号）
 */
public class EditTextInfo extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
