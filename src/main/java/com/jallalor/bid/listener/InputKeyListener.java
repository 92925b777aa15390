/*
 * Lets only the digits and X or x be typed, while reporting a text input type so the keyboard on
 * offer still has letters for the X.
 */
package com.jallalor.bid.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 身份证号输入：只能输入数字和 X
 */
public class InputKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789Xx".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
