/*
 * Fragment screen for changing the phone number, built around one VerificationCodeView. The view's
 * callback sends "get code" and "next" actions to a SetPhonePresenter backed by the OkttpModel
 * singleton. The presenter calls resetVerificationCodeView back when the code request is rejected
 * or fails.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.view.VerificationCodeView;

/**
 * 设置手机号页面.
 */

public class SetPhoneFragment extends BaseFragment<ISetPhoneContract.IPresenter>
        implements ISetPhoneContract.IView {
    /**
     * Set in onViewCreated; resetVerificationCodeView depends on it being non-null, so it must not
     * be called before the view exists.
     */
    private VerificationCodeView mVerificationCodeView;

    @Override
    public ISetPhoneContract.IPresenter providerPresenter() {
        // Called by BaseFragment to get the presenter that getIPresenter() later returns.
        return new SetPhonePresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_setphone, null, false);
        return view;
    }

    @Override
    public CharSequence getTitle() {
        return "设置手机号";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVerificationCodeView = (VerificationCodeView) view.findViewById(R.id.vfcview);
        // INVISIBLE hides the protocol part but keeps its layout space, unlike GONE.
        mVerificationCodeView.setProtocolVisiable(View.INVISIBLE);
        mVerificationCodeView.setCallBack(new VerificationCodeView.CallBack() {
            @Override
            public void onGetCode(String mobile) {
                // The number entered in the widget goes to the presenter, which shows a toast on
                // success or resets this widget.
                getIPresenter().getCode(mobile);
            }

            @Override
            public void onNext(String mobile, String code) {
                // Submits the number together with the code the user typed; on success the
                // presenter closes the screen.
                getIPresenter().setPhone(mobile, code);
            }

            @Override
            public void onProtocol() {

            }
        });
    }

    @Override
    public void resetVerificationCodeView() {
        mVerificationCodeView.reset();
    }
}
