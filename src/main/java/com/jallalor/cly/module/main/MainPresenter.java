/*
 * Turns each show-page event into the matching call on the view, and applies three stored
 * navigation preferences to BDNaviUtils.
 */
package com.jallalor.cly.module.main;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.ShowHomeEvent;
import com.jallalor.cly.event.ShowMessageEvent;
import com.jallalor.cly.event.ShowNaviEvent;
import com.jallalor.cly.event.ShowSettingEvent;
import com.jallalor.cly.event.ShowSpeedTestEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;

public class MainPresenter extends AbsPresenter<IMainContract.IView, IModel> implements IMainContract.IPresenter{
    public MainPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs each time this presenter is created, so the navigation utility is set back to the
        // stored values on every creation.
        initNaviSetting();


    }

    @Override
    public void onEventMainThread(ShowHomeEvent showHome) {
        // Handlers call the view directly, so they rely on a view being attached when the event
        // arrives.
        getIView().showHome();
    }

    @Override
    public void onEventMainThread(ShowNaviEvent showNavi) {
        getIView().showNavi();

    }

    @Override
    public void onEventMainThread(ShowMessageEvent showMessage) {
        getIView().showMessage();

    }

    @Override
    public void onEventMainThread(ShowSettingEvent showSetting) {
        getIView().showSetting();

    }

    @Override
    public void onEventMainThread(ShowSpeedTestEvent showSpeedTest) {
        getIView().showSpeedTest();
    }

    @Override
    public void initNaviSetting() {
            //获取路线规划偏好
        int routeplan=getIModel().readValue(DataDb.getInstance(),"routeplan",Integer.class,1);
          //获取日夜间设置
        int dayNightMode= getIModel().readValue(DataDb.getInstance(),"daynightmode",Integer.class,1);

        //获取语音模式

        int voiceMode= getIModel().readValue(DataDb.getInstance(),"voicemode",Integer.class,0);
        //路线规划偏好设置
        BDNaviUtils.getInstance().setRouteplan(routeplan);
        //日夜间模式设置
        BDNaviUtils.getInstance().setDayNightMode(dayNightMode);
        //语音模式设置
        BDNaviUtils.getInstance().setVoiceMode(voiceMode);

    }

}
