/*
 * Declares the view and presenter roles for a screen. The view side has navigation targets and
 * display setters that take strings, a car id, a report UUID or a CheckRecord. The presenter side
 * adds nothing to IBasePresenter.
 */
package com.jallalor.bid.activity.service.pricerepair;

import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IPriceRepairContract {

    public interface IView extends IBaseView {

        void gotoSelfCheckReport();

        void gotoCheckReport();

        void gotoCheckRecord();

        void gotoPlaceSelect();

        void showPlate(String plate);

        void showVehicleInfo(String infoStr);

        void showPhone(String phoneStr);

        void showAddress(String addressStr);

        void getSelftChckPreport(String carId);

        void showReportSketchByUUID(String reportUUID);

        void showReportSketchByRecord(CheckRecord checkRecord);

        void refreshAddress(boolean isClick);

    }

    public interface IPresenter extends IBasePresenter {
    }

}
