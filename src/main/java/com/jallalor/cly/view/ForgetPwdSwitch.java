/*
 * Lets the user pick between two password-recovery modes, PHONE and SN, using two buttons inflated
 * from a layout. Button clicks go through onClick to setCurrentType, which ignores a repeat of the
 * current mode. Otherwise it stores the new mode, swaps the indicator image and notifies the
 * listener. currentType starts as null, so the first non-null selection always takes effect.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallalor.bid.activity.R;

/**
 * 忘记密码切换控件
 */
public class ForgetPwdSwitch extends RelativeLayout implements View.OnClickListener {

    private Button mButtonPhone;
    private Button mButtonSn;
    private ImageView mImageView;
    private OnChangeListener mOnChangeListener;

    public interface OnChangeListener {
        void onChange(TYPE type);
    }

    public static enum TYPE {
        PHONE, SN
    }

    /**
     * Stays null until the first change, and getCurrentType returns null until then.
     */
    private TYPE currentType;

    public ForgetPwdSwitch(Context context) {
        super(context);
        init(context);
    }

    public ForgetPwdSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForgetPwdSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the children to this view, which is why the
        // findViewById lookups that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.view_forgetpwdswicth, this);
        mButtonPhone = (Button) findViewById(R.id.button_phone_password);
        mButtonSn = (Button) findViewById(R.id.button_sn_password);
        mImageView = (ImageView) findViewById(R.id.imageView_password);
        mButtonPhone.setOnClickListener(this);
        mButtonSn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_phone_password:
                setCurrentType(TYPE.PHONE);
                break;
            case R.id.button_sn_password:
                setCurrentType(TYPE.SN);
                break;
        }
    }

    public OnChangeListener getOnChangeListener() {
        return mOnChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public TYPE getCurrentType() {
        return currentType;
    }

    public void setCurrentType(TYPE type) {

        // Because of this guard, the image is reloaded and the listener is called only when the
        // mode actually changes.
        if (type == currentType) {
            return;
        }

        currentType = type;
        // Any value other than PHONE shows the SN image, including null when the current value is
        // non-null.
        mImageView.setImageResource(currentType == TYPE.PHONE ? R.drawable.phone_password : R.drawable.sn_password);
        if (mOnChangeListener != null) {
            mOnChangeListener.onChange(type);
        }
    }

}
