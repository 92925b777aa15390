/*
 * MVP contract for the periodic report. The view requests a date range, shows the result with
 * updateView, can run and stop an animation, and can share a Statistical result.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Function: 周期报告
 */
public interface IStatisticalContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String startDate, String endDate);

        void updateView(Statistical statistical);

        void refreshFinish(int result);

        /**
         * startAnim and stopAnim form a pair; the presenter decides when each one is called.
         */
        void startAnim();

        void stopAnim();

        /**
         * Shares the report object it is given.
         */
        void share(Statistical statistical);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getStatiscal(String startDate, String endDate);
    }
}
