/*
 * Carries out the phone password reset as a chain of requests: send a code, check it, reset the
 * password, then log in with the new password. Each step runs through the model, is tied to the
 * presenter lifecycle and passes through the shared RxJava transformer. A passing check tells the
 * view to open the reset screen, whose new password comes back into resetPwd, and a successful
 * reset calls login directly with the name from the response.
 */
package com.jallalor.cly.module.login.forgetpwd.phone;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.ResetPwd;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.subscriber.LoginSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class ForgetPwdByPhonePresenter extends AbsPresenter<IForgetPwdByPhoneContract.IView, IModel> implements IForgetPwdByPhoneContract.IPresenter {

    public ForgetPwdByPhonePresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCode(String phone) {
        getIModel().getVerificationCodeForget(phone).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<VerificationCode>(getIView()) {
                    @Override
                    public void onNext(VerificationCode verificationCode) {
                        super.onNext(verificationCode);
                        // Only success shows the sent message with the phone number; a response
                        // that is not OK and an error both reset the code control.
                        if (verificationCode.isOk()) {
                            getIView().showToast("已发送验证码至" + phone + ",请注意查收!");
                        } else {
                            getIView().resetVerificationCodeView();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getIView().resetVerificationCodeView();
                    }
                });
    }

    @Override
    public void verifyCode(String phone, String code) {
        getIModel().checkVerificationCode(phone, code).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<VerificationCodeCheck>(getIView(), "正在校验...") {
                    @Override
                    public void onNext(VerificationCodeCheck verificationCodeCheck) {
                        super.onNext(verificationCodeCheck);
                        // A failed check leaves the view on the code step.
                        if (verificationCodeCheck.isOk()) {
                            getIView().gotoResetPwd();
                        }
                    }
                });
    }

    @Override
    public void resetPwd(String phone, String pwd, String code) {
        getIModel().resetPwd(phone, pwd, code).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<ResetPwd>(getIView(), "正在重置密码...") {
                    @Override
                    public void onNext(ResetPwd resetPwd) {
                        super.onNext(resetPwd);
                        if (resetPwd.isOk()) {
                            // The account name from the reset response is used rather than the
                            // phone number, paired with the new password the user entered.
                            login(resetPwd.getNAME(), pwd);
                        }
                    }
                });
    }

    @Override
    public void login(String username, String pwd) {
        getIModel().login(username, pwd).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new LoginSubscriber(getIView(), getIModel(), "正在登录...") {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        super.onNext(loginInfo);
                        // The reset screen is closed after routing in every outcome: success opens
                        // the main screen, while a response that is not OK or an error falls back
                        // to the login screen.
                        if (loginInfo.isOk()) {
                            getIView().gotoMain();
                        } else {
                            getIView().gotoLogin();
                        }
                        getIView().finishResetPwd();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getIView().gotoLogin();
                        getIView().finishResetPwd();
                    }

                });
    }
}
