/*
 * Declares the phone recovery steps: the presenter sends and checks a code, resets the password
 * and logs in, and the view resets the code control, opens or closes the reset screen, or routes
 * onward.
 */
package com.jallalor.cly.module.login.forgetpwd.phone;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IForgetPwdByPhoneContract {
    interface IView extends IBaseView {
        /**
         * 验证码获取失败，重置按钮
         */
        void resetVerificationCodeView();


        void gotoResetPwd();

        void finishResetPwd();

        void gotoLogin();

        void gotoMain();
    }

    interface IPresenter extends IBasePresenter {
        void getCode(String phone);

        void verifyCode(String phone, String verifyCode);

        void resetPwd(String phone, String pwd, String code);

        void login(String username, String pwd);
    }
}
