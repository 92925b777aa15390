/*
 * First registration step: a VerificationCodeView widget collects the phone number and the SMS
 * code and reports user actions through a callback, which this fragment turns into presenter
 * calls. The presenter answers with gotoRegeistFinish, passing the checked phone, which pushes
 * RegeistFragment carrying that phone, or with resetVerifiicationCodeView, which resets the
 * widget. The agreement link pushes PrivacyFragment. The presenter is created over the shared
 * OkttpModel instance.
 */
package com.jallalor.cly.module.login.verificationcode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.privacy.PrivacyFragment;
import com.jallalor.cly.module.login.regeist.IRegeistContract;
import com.jallalor.cly.module.login.regeist.RegeistFragment;
import com.jallalor.cly.view.VerificationCodeView;

import java.util.HashMap;

/**
 * mvp v层 ：注册第一步，手机号短信验证
 */
public class VerificationCodeFragment extends BaseFragment<IVerificationCodeContract.IPresenter> implements IVerificationCodeContract.IView {

    /**
     * Assigned in onViewCreated; resetVerifiicationCodeView uses it again later when the presenter
     * calls back.
     */
    private VerificationCodeView mVerificationCodeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_verificationcode, null, false);
        return view;
    }

    @Override
    public IVerificationCodeContract.IPresenter providerPresenter() {
        return new VerificationCodePresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "注册";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVerificationCodeView = (VerificationCodeView) view.findViewById(R.id.vfcview);
        // The widget raises three events. onProtocol opens the agreement page, onGetCode asks the
        // presenter to send a code to the given phone, and onNext asks it to check the phone and
        // code pair. The widget supplies both strings.
        mVerificationCodeView.setCallBack(new VerificationCodeView.CallBack() {
            @Override
            public void onProtocol() {
                gotoProtocol();
            }

            @Override
            public void onGetCode(String phone) {
                getIPresenter().getVerificationCode(phone);
            }

            @Override
            public void onNext(String phone, String code) {
                getIPresenter().checkVerificationCode(phone, code);
            }
        });
    }

    @Override
    public void gotoRegeistFinish(String phone) {
        // 校验通过的手机号带到注册页
        HashMap<String, Object> args = new HashMap<>();
        // RegeistFragment reads the value back with getArg(EXT_PHONE), so both sides must use this
        // same constant as the key.
        args.put(IRegeistContract.IView.EXT_PHONE, phone);
        pushView(new RegeistFragment(), args);
    }

    @Override
    public void gotoProtocol() {
        // The privacy page takes no input, so no argument map is passed.
        pushView(new PrivacyFragment(), null);
    }

    @Override
    public void resetVerifiicationCodeView() {
        // What gets cleared or restarted is decided by VerificationCodeView.reset.
        mVerificationCodeView.reset();
    }
}
