/*
 * MVP contract for total mileage. The view asks for cached data and then for getAllMileage with a
 * date and a period; results come back through drawChart and refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Function: 总行驶里程
 */
public interface IAllMileageContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String date);

        void drawChart(AllMiles allMiles);

        void refreshFinish(int state);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        /**
         * type is the period value the base list keeps in mType.
         */
        void getAllMileage(String date, String type);
    }
}
