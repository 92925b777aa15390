/*
 * Defines the main screen's presenter–view pair: the presenter receives five show-page events on
 * the main thread and answers each by calling the matching show method of the view, and it can
 * also apply stored navigation settings.
 */
package com.jallalor.cly.module.main;

import com.jallalor.cly.event.ShowHomeEvent;
import com.jallalor.cly.event.ShowMessageEvent;
import com.jallalor.cly.event.ShowNaviEvent;
import com.jallalor.cly.event.ShowSettingEvent;
import com.jallalor.cly.event.ShowSpeedTestEvent;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IMainContract {
    interface IPresenter extends IBasePresenter{
        void onEventMainThread(ShowHomeEvent showHome);

        void onEventMainThread(ShowNaviEvent showNavi);

        void onEventMainThread(ShowMessageEvent showMessage);

        void onEventMainThread(ShowSettingEvent showSetting);

        void onEventMainThread(ShowSpeedTestEvent showSpeedTest);

        void initNaviSetting();

    }


    interface IView extends IBaseView{
        void showHome();

        void showNavi();

        void showMessage();

        void showSetting();

        void showSpeedTest();

        /**
         * Menu and content have no presenter event; the view posts them itself.
         */
        void showMenu();

        void showContent();

    }
}
