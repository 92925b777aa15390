/*
 * An EditText for money amounts: it asks for a decimal number keyboard, passes input through
 * CashierInputFilter, and its text watcher keeps a "￥" in front of any amount.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.jallalor.bid.widget.cashview.CashierInputFilter;

/**
 * 金额输入框：只能输入数字和小数点，最多两位小数；金额前保留"￥"
 */
public class RMBEditTextView extends AppCompatEditText {

    public RMBEditTextView(Context context) {
        this(context, null);
    }

    public RMBEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RMBEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new CashierInputFilter()});
        // Only afterTextChanged does any work; the other two callbacks are required by the
        // TextWatcher interface.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An amount keeps its leading "￥"; a lone "￥" is no amount and is cleared.
                if (s.length() > 0 && s.charAt(0) != '￥') {
                    // setText fires this watcher again, and the second pass sees the leading "￥"
                    // and stops, so typing "5" ends as "￥5" after one extra round.
                    setText("￥" + s);
                    // setText puts the caret back at the start, so it is moved to the end to let
                    // typing continue.
                    setSelection(length());
                } else if (s.length() == 1) {
                    s.clear();
                }
            }
        });
    }
}
