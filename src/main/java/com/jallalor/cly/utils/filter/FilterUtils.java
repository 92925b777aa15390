/*
 * Supplies the input filters for a vehicle identification number field.
 */
package com.jallalor.cly.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤
 */
public class FilterUtils {

    /**
     * 车架号：最多 17 位，自动转大写，只能输入数字和除 I、O、Q 外的字母
     */
    public static InputFilter[] vinFilters() {
        // Filters run in array order: uppercase, then the length cap, then the character check.
        return new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = Character.toUpperCase(source.charAt(i));
                    if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z' && c != 'I' && c != 'O' && c != 'Q')) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Null keeps the typed text as it is; otherwise only the allowed characters are
                // inserted, e.g. pasting "1hIo" inserts "1H".
                return changed ? sb.toString() : null;
            }
        }};
    }
}
