/*
 * Defines the MVP contract for live vehicle monitoring, where the view shows a Monitor and places
 * a car marker at a coordinate.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 实时监控
 */
public interface IMonitorContract {
    interface IView extends IBaseView {
        void showMonitor(Monitor monitor);

        /**
         * Takes latitude, then longitude.
         */
        void addCarOverlay(double geoLat, double geoLng);
    }

    interface IPresenter extends IBasePresenter {
        void getMonitor();

        /**
         * 每10秒刷新一次
         */
        void startSchedule();

        void stopSchedule();
    }
}
