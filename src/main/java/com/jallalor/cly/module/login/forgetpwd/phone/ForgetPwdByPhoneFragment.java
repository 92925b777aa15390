/*
 * Runs password recovery by phone: a verification code view collects the phone number and code,
 * the presenter requests and checks the code, and on success a reset password screen is pushed.
 * That screen sends the new password back through onReset, which forwards it with the phone and
 * code still held by the code view. After the reset the presenter routes to the login or main
 * screen and asks this fragment to close the reset screen.
 */
package com.jallalor.cly.module.login.forgetpwd.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.LoginFragment;
import com.jallalor.cly.module.login.forgetpwd.reset.IResetPwdContract;
import com.jallalor.cly.module.login.forgetpwd.reset.ResetPwdFragment;
import com.jallalor.cly.view.VerificationCodeView;

/**
 * mvp v层 ：重置密码
 */
public class ForgetPwdByPhoneFragment extends BaseFragment<IForgetPwdByPhoneContract.IPresenter> implements
        IForgetPwdByPhoneContract.IView,
        IResetPwdContract.IView.OnResetListener {

    private VerificationCodeView mVerificationCodeView;
    /**
     * One reset screen instance is created with this fragment and reused each time the reset step
     * opens.
     */
    ResetPwdFragment resetPwdFragment = new ResetPwdFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_forgetpwdbyphone, null, false);
        return view;
    }

    @Override
    public IForgetPwdByPhoneContract.IPresenter providerPresenter() {
        return new ForgetPwdByPhonePresenter(OkttpModel.getInstance());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mVerificationCodeView = view.findViewById(R.id.vfcview);


        mVerificationCodeView.setProtocolVisiable(View.INVISIBLE);
        // The get code and next actions go to the presenter; the protocol callback does nothing,
        // matching the hidden protocol control above.
        mVerificationCodeView.setCallBack(new VerificationCodeView.CallBack() {
            @Override
            public void onProtocol() {

            }

            @Override
            public void onGetCode(String phone) {
                getIPresenter().getCode(phone);
            }

            @Override
            public void onNext(String phone, String code) {
                getIPresenter().verifyCode(phone, code);
            }
        });
    }

    @Override
    public boolean hasOptionMenu() {
        return false;
    }

    @Override
    public void resetVerificationCodeView() {
        mVerificationCodeView.reset();
    }

    @Override
    public void gotoResetPwd() {
        // The listener is set before pushing so the new password returns to onReset.
        resetPwdFragment.setOnResetListener(this);
        pushView(resetPwdFragment, null);
    }

    @Override
    public void onReset(IResetPwdContract.IView view, String pwd) {
        // Phone and code are read from the code view at reset time, so it must still hold the
        // values that were verified.
        getIPresenter().resetPwd(mVerificationCodeView.getPhone(), pwd, mVerificationCodeView.getCode());
    }

    @Override
    public void finishResetPwd() {
        resetPwdFragment.finish();
    }

    @Override
    public void gotoLogin() {
        LoginFragment fragment = new LoginFragment();
        pushView(fragment, null);
        finishPrevious();
    }

    @Override
    public void gotoMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
        finishPrevious();
    }


}
