/*
 * Presenter for the phone-change screen, with two steps: requesting a verification code, then
 * submitting the new number with that code. Both go through the model, bindToLifecycle,
 * RxUtils.transformer1 and an HttpSubscriber tied to the view. If the code request fails in any
 * way, the view's code widget is reset. A successful submit returns RESULT_OK and closes the
 * screen.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.app.Activity;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.SetPhoneResult;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Description：设置手机号表现层
 */
public class SetPhonePresenter extends AbsPresenter<ISetPhoneContract.IView, IModel>
        implements ISetPhoneContract.IPresenter {

    public SetPhonePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCode(final String phone) {
        // The code comes from getVerificationCodeForget; phone is final so the callback can quote
        // it in the toast.
        getIModel().getVerificationCodeForget(phone)
                .compose(bindToLifecycle())
                .compose(RxUtils.<VerificationCode>transformer1())
                .subscribe(new HttpSubscriber<VerificationCode>(getIView()) {
                    @Override
                    public void onNext(VerificationCode verificationCode) {
                        super.onNext(verificationCode);
                        // Any result other than isOk() triggers a reset, matching how the error
                        // path handles a failure.
                        if (verificationCode.isOk()) {
                            getIView().showToast("已发送验证码至" + phone + ",请注意查收!");
                        } else {
                            getIView().resetVerificationCodeView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base error handling runs first, then the widget is reset so it no
                        // longer waits on a failed request.
                        super.onError(t);
                        getIView().resetVerificationCodeView();
                    }
                });
    }

    @Override
    public void setPhone(String phone, String code) {
        getIModel().setPhone(phone, code)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SetPhoneResult>transformer1())
                .subscribe(new HttpSubscriber<SetPhoneResult>(getIView(), "正在提交...") {
                    @Override
                    public void onNext(SetPhoneResult setPhoneResult) {
                        super.onNext(setPhoneResult);
                        if (setPhoneResult.isOk()) {
                            // The result carries no data Intent, only RESULT_OK, so the caller
                            // learns of success but not the new number.
                            getIView().setResult(Activity.RESULT_OK, null);
                            getIView().finish();
                        }
                    }
                });
    }
}
