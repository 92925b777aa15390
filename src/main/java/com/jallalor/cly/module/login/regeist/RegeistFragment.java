/*
 * Second registration step: collects a username and a password, joins them with the phone number
 * handed over by the verification-code screen, and passes all three to a presenter built on the
 * shared OkttpModel instance. The presenter then decides where to go by calling back gotoMain or
 * gotoLogin. Both input fields are bound in onViewCreated, so the click handler depends on that
 * method having run.
 */
package com.jallalor.cly.module.login.regeist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.LoginFragment;

/**
 * mvp v层 ：注册第二步，输入用户名、密码
 */
public class RegeistFragment extends BaseFragment<IRegeistContract.IPresenter> implements IRegeistContract.IView {

    /**
     * Username input, bound in onViewCreated; the password field below follows the same rule.
     */
    private EditText mEditTextUser;
    private EditText mEditTextPwd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_regeist, null, false);
        return view;
    }

    @Override
    public IRegeistContract.IPresenter providerPresenter() {
        return new RegeistPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "注册";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditTextUser = (EditText) view.findViewById(R.id.editText_regeist_user);
        mEditTextPwd = (EditText) view.findViewById(R.id.editText_regeist_pwd);
        // The inputs are read when the button is tapped, not when the view is created, so the
        // latest text is sent.
        view.findViewById(R.id.button_regeist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机号来自上一步验证码页面
                String phone = (String) getArg(EXT_PHONE);
                // The phone value is whatever VerificationCodeFragment stored under EXT_PHONE when
                // it pushed this page, and the cast expects a String. trim removes only outer
                // whitespace, so " bob " becomes "bob", and an untouched field reaches the
                // presenter as "".
                getIPresenter().regeistUser(phone, mEditTextUser.getText().toString().trim(), mEditTextPwd.getText().toString().trim());
            }
        });
    }

    @Override
    public void gotoMain() {
        // The main screen is opened as a new activity, and the host activity is then finished so
        // that Back does not return into the registration pages.
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void gotoLogin() {
        // Login is pushed into the same navigation stack with no arguments, and then the base
        // class's finishPrevious is called.
        LoginFragment fragment = new LoginFragment();
        pushView(fragment, null);
        finishPrevious();
    }
}
