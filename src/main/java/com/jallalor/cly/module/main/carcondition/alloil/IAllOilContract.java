/*
 * MVP contract for total fuel use. getAllOil takes a date and a period, and the result comes back
 * as AllMiles through drawChart, followed by refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.alloil;

import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Function: 总油耗
 */
public interface IAllOilContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String date);

        void drawChart(AllMiles allOil);

        void refreshFinish(int state);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        /**
         * type is the period value the base list keeps in mType.
         */
        void getAllOil(String date, String type);
    }
}
