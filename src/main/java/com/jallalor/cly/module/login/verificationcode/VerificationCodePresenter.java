/*
 * Requests a verification code for a phone number and later checks the code the user entered. A
 * successful send shows a toast naming the phone; a not-OK result or an error asks the view to
 * reset its code view. A successful check passes the phone to gotoRegeistFinish. A not-OK check
 * result gets no handling here beyond the base subscriber's.
 */
package com.jallalor.cly.module.login.verificationcode;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class VerificationCodePresenter extends AbsPresenter<IVerificationCodeContract.IView, IModel> implements IVerificationCodeContract.IPresenter {
    public VerificationCodePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getVerificationCode(final String phone) {
        getIModel()
                .getVerificationCode(phone)
                .compose(bindToLifecycle())
                .compose(RxUtils.<VerificationCode>transformer1())
                .subscribe(new HttpSubscriber<VerificationCode>(getIView()) {
                    @Override
                    public void onNext(VerificationCode verificationCode) {
                        super.onNext(verificationCode);
                        if(verificationCode.isOk()){
                            getIView().showToast("已发送验证码至"+phone+",请注意查收!");
                        }else{
                            // A reset happens both here and in onError, so the code view is
                            // restored whenever sending did not succeed.
                            getIView().resetVerifiicationCodeView();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getIView().resetVerifiicationCodeView();
                    }
                });
    }

    @Override
    public void checkVerificationCode(final String phone, String code) {
        getIModel()
                .checkVerificationCode(phone, code)
                .compose(bindToLifecycle())
                .compose(RxUtils.<VerificationCodeCheck>transformer1())
                .subscribe(new HttpSubscriber<VerificationCodeCheck>(getIView()) {
                    @Override
                    public void onNext(VerificationCodeCheck verificationCodeCheck) {
                        super.onNext(verificationCodeCheck);
                        // Unlike getVerificationCode, a not-OK result or an error here does not
                        // reset the code view; the user stays on this screen.
                        if(verificationCodeCheck.isOk()) {
                            getIView().gotoRegeistFinish(phone);
                        }
                    }
                });
    }
}
