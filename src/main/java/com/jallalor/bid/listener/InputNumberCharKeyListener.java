/*
 * Lets only ASCII digits and Latin letters of either case be typed, so spaces and punctuation are
 * dropped; it reports a text input type so the keyboard offers letters.
 */
package com.jallalor.bid.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 统一社会信用代码输入：只能输入数字和英文字母
 */
public class InputNumberCharKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
