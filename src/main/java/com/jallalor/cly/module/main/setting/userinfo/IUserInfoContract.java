/*
 * Declares the profile contract. The presenter updates the name, gender and address one at a time,
 * and the view has a matching method to display each value.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Description：个人信息设置
 */
public interface IUserInfoContract {
    interface IView extends IBaseView {
        void showName(String name);

        void showGender(String gender);

        void showAddress(String address);
    }

    interface IPresenter extends IBasePresenter {
        void setName(String name);

        void setGender(String gender);

        void setAddress(String address);
    }
}
