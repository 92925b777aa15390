/*
 * MVP contract for changing the account phone number. The presenter requests a verification code
 * and then submits the phone together with that code. The view can reset its code button or set an
 * activity result.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.content.Intent;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Description：设置手机号
 */
public interface ISetPhoneContract {
    interface IView extends IBaseView {
        /**
         * 验证码获取失败，重置按钮
         */
        void resetVerificationCodeView();

        void setResult(int resultCode, Intent data);
    }

    interface IPresenter extends IBasePresenter {
        void getCode(String phone);

        void setPhone(String phone, String code);
    }
}
