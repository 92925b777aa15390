/*
 * MVP contract for remaining fuel. The presenter loads a cache, then data for a start and end date
 * range; results go to drawChart and the pull state to refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Function: 剩余油量
 */
public interface IRemainOilContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String startDate, String endDate);

        void drawChart(RemainFuel remainFuel);

        void refreshFinish(int refreshResult);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        /**
         * Asks for remaining fuel over the given date range; the view shows the result through
         * drawChart.
         */
        void getRemainOil(String startDate, String endDate);
    }
}
