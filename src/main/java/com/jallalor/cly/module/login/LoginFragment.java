/*
 * Login screen that sends the trimmed user name and password to the presenter and offers visitor
 * login. It pushes the registration and forgot-password pages onto the same navigation stack. The
 * presenter can prefill the fields at any time through setUserName and setPwd. Values that arrive
 * before the view exists are cached and applied in onViewCreated. gotoMain starts the main
 * Activity and closes the login host.
 */
package com.jallalor.cly.module.login;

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
import com.jallalor.cly.module.login.forgetpwd.ForgetPwdFragment;
import com.jallalor.cly.module.login.verificationcode.VerificationCodeFragment;

/**
 * mvp v层 ：登录
 */
public class LoginFragment extends BaseFragment<ILoginContract.IPresenter> implements ILoginContract.IView, View.OnClickListener {

    private EditText mEditTextUser;
    private EditText mEditTextPwd;
    /**
     * presenter可能在视图创建前回填，先保存下来
     */
    private String mUserName;
    /**
     * Cached password, kept for the same reason as mUserName.
     */
    private String mPwd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_login, null, false);
        return view;
    }

    @Override
    public ILoginContract.IPresenter providerPresenter() {
        // The presenter shares the single OkttpModel instance.
        return new LoginPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditTextUser = (EditText) view.findViewById(R.id.editText_login_user);
        mEditTextPwd = (EditText) view.findViewById(R.id.editText_login_pwd);
        // Applies values cached by setUserName and setPwd. A null value leaves the field empty.
        mEditTextUser.setText(mUserName);
        mEditTextPwd.setText(mPwd);
        // All four clickable views share this fragment as their listener and are told apart by id
        // in onClick.
        view.findViewById(R.id.button_login).setOnClickListener(this);
        view.findViewById(R.id.button_login_visitor).setOnClickListener(this);
        view.findViewById(R.id.textView_login_regeist).setOnClickListener(this);
        view.findViewById(R.id.textView_login_forgetpwd).setOnClickListener(this);
    }

    @Override
    public CharSequence getTitle() {
        return "登录";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                // Both inputs are trimmed, so surrounding spaces are never sent. An empty field
                // reaches the presenter as an empty string.
                getIPresenter().login(mEditTextUser.getText().toString().trim(), mEditTextPwd.getText().toString().trim());
                break;
            case R.id.button_login_visitor:
                // Visitor login takes no input from the fields.
                getIPresenter().visitorLogin();
                break;
            case R.id.textView_login_regeist:
                gotoRegeist();
                break;
            case R.id.textView_login_forgetpwd:
                gotoForgetPwd();
                break;
        }
    }

    @Override
    public void setUserName(String userName) {
        // Stored even when the view exists, so a recreated view shows the latest value.
        mUserName = userName;
        if (mEditTextUser != null) {
            mEditTextUser.setText(userName);
        }
    }

    @Override
    public void setPwd(String pwd) {
        // Same caching pattern as setUserName.
        mPwd = pwd;
        if (mEditTextPwd != null) {
            mEditTextPwd.setText(pwd);
        }
    }

    @Override
    public void gotoMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
        // 登录后关闭登录页面，返回键不再回到登录
        getActivity().finish();
    }

    @Override
    public void gotoRegeist() {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        // Pushed onto the LoginActivity stack with no arguments. Going back returns to this page.
        pushView(fragment, null);
    }

    @Override
    public void gotoForgetPwd() {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        // Pushed the same way as registration, so back returns to login.
        pushView(fragment, null);
    }
}
