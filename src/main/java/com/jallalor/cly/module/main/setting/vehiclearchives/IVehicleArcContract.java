/*
 * MVP contract for the vehicle archive screen. The presenter takes edits of model, plate, frame
 * number and engine number, and the view shows the plate, frame number and engine number.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 车辆档案：车牌、车架号、发动机号
 */
public interface IVehicleArcContract {
    interface IView extends IBaseView {
        void showPlate(String plate);

        void showVin(String vin);

        void showEng(String eng);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * The view has no matching show method; the fragment rereads the model from ClySDK
         * instead.
         */
        void setCarModel(String carBrandId, String carSystemId, String carModelId, String modelName);

        void setVin(String vin);

        void setEng(String eng);

        void setPlate(String plate);
    }
}
