/*
 * MVP contract for the car condition overview. The presenter shows cached data first and then
 * fetches fresh data, and the view receives the result through updateCondition and refreshFinish.
 * Each goto method opens one detail page.
 */
package com.jallalor.cly.module.main.carcondition;

import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 车况记录
 */
public interface ICarconditionContract {
    interface IView extends IBaseView {
        /**
         * Receives the result code of the pull-to-refresh that triggered getCarCondition.
         */
        void refreshFinish(int succeed);

        void updateCondition(CarCondition carCondition);

        void gotoBattery();

        void gotoRemainOil();

        void gotoSafeCheck();

        void gotoAllMileage();

        void gotoAllOil();

        void gotoHundredOil();

        void gotoAvgSpeed();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getCarCondition();
    }
}
