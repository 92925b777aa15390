/*
 * MVP contract for battery voltage. Data is requested for a start and end date range rather than a
 * period; results return through drawChart and refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Function: 电瓶电压
 */
public interface IBatteryContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String startDate, String endDate);

        void drawChart(Battery battery);

        void refreshFinish(int state);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        /**
         * The range is given by two date strings; their format is the one the caller uses.
         */
        void getBattery(String startDate, String endDate);
    }
}
