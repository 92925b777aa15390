/*
 * Password reset step. It reads the new password and its confirmation, trims both and hands them
 * to the presenter's onReset. The page also holds an OnResetListener supplied by whoever opens it.
 * The view only stores that listener and returns it through getOnResetListener, where the
 * presenter side can read it back.
 */
package com.jallalor.cly.module.login.forgetpwd.reset;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;

/**
 * mvp v层 ：设置新密码，校验通过后交给OnResetListener
 */
public class ResetPwdFragment extends BaseFragment<IResetPwdContract.IPresenter> implements IResetPwdContract.IView {

    private EditText mEditTextPwd;
    private EditText mEditTextPwdSure;
    /**
     * Null until setOnResetListener is called.
     */
    private OnResetListener mOnResetListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_resetpwd, null, false);
        return view;
    }

    @Override
    public IResetPwdContract.IPresenter providerPresenter() {
        // The presenter shares the single OkttpModel instance.
        return new ResetPwdPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "重置密码";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditTextPwd = (EditText) view.findViewById(R.id.editText_reset_pwd);
        mEditTextPwdSure = (EditText) view.findViewById(R.id.editText_reset_pwdsure);
        view.findViewById(R.id.button_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing and validating the two values is left to the presenter; the view only
                // trims them.
                getIPresenter().onReset(mEditTextPwd.getText().toString().trim(), mEditTextPwdSure.getText().toString().trim());
            }
        });
    }

    @Override
    public void setOnResetListener(OnResetListener listener) {
        mOnResetListener = listener;
    }

    @Override
    public OnResetListener getOnResetListener() {
        return mOnResetListener;
    }
}
