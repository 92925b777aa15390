/*
 * MVP contract for fuel per 100 km. getOIL100KM takes a date and a period; the view receives the
 * result through drawChart and the pull state through refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Function: 百公里油耗
 */
public interface IHundredOilContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String date);

        void drawChart(OIL100KM oil100KM);

        void refreshFinish(int state);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        /**
         * type is the period value the base list keeps in mType.
         */
        void getOIL100KM(String date, String type);
    }
}
