/*
 * Defines the MVP contract for navigation settings, where the view adds nothing to the base view
 * and the presenter takes three integer modes.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 导航设置：路线偏好、语音模式、日夜模式
 */
public interface INaviSettingContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter {
        void setDayNightMode(int mode);

        void setRoutePlan(int mode);

        void setVoice(int mode);
    }
}
