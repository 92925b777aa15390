/*
 * Checkable button whose background switches between two drawables with its checked state,
 * starting out checked. It registers itself as the framework's listener and keeps any caller's
 * listener in its own field. Each change therefore updates the background first and then forwards
 * the event.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.jallalor.bid.activity.R;

/**
 * 开关控件，选中与未选中时切换背景
 */
public class JBTSwitch extends CompoundButton implements CompoundButton.OnCheckedChangeListener {
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public JBTSwitch(Context context) {
        super(context);
        init(context);
    }

    public JBTSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JBTSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // setChecked runs before this view registers itself as listener, so no callback fires
        // here. onChecked therefore sets the initial background directly.
        setChecked(true);
        onChecked(true);
        super.setOnCheckedChangeListener(this);
        setClickable(true);
    }

    /**
     * Stores the caller's listener instead of replacing the internal one, so background updates
     * keep working.
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onChecked(isChecked);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    private void onChecked(boolean isChecked) {
        if (isChecked) {
            setBackgroundResource(R.drawable.open);
        } else {
            setBackgroundResource(R.drawable.close);
        }
    }
}
