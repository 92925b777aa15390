/*
 * Contract for phone verification: the presenter requests and checks codes. The view resets its
 * code view when sending fails, or moves on to finish registration with the phone.
 */
package com.jallalor.cly.module.login.verificationcode;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IVerificationCodeContract {
    interface IView extends IBaseView{
        void gotoRegeistFinish(String phone);
        void gotoProtocol();
        void resetVerifiicationCodeView();
    }

    interface IPresenter extends IBasePresenter {
        void getVerificationCode(String phone);
        void checkVerificationCode(String phone, String code);
    }
}
