/*
 * MVP contract for average speed. Unlike the period lists, getSpeeds takes only a date, and
 * results come back as Speeds through drawChart and refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Function: 平均车速
 */
public interface IAvgSpeedContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String date);

        void drawChart(Speeds speeds);

        void refreshFinish(int state);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        /**
         * Only a date is sent; no day, month or year period goes with it.
         */
        void getSpeeds(String date);
    }
}
