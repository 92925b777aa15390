package com.jallalor.bid.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.jallalor.bid.widget.cashview.CashierInputFilter;

/**
 * 金额输入框：只能输入数字和小数点，最多两位小数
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
    }
}
