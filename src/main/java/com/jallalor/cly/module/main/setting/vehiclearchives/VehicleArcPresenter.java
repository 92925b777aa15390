package com.jallalor.cly.module.main.setting.vehiclearchives;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.SetEngResult;
import com.jallalor.cly.sdk.bean.SetPlateResult;
import com.jallalor.cly.sdk.bean.SetVinResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Presenter for the vehicle archive screen; it submits the VIN, engine value and plate through the
 * model. Each setter subscribes an HttpSubscriber with the "正在提交..." message after bindToLifecycle
 * and RxUtils.transformer1. On success the view is refreshed from ClySDK rather than from the
 * argument.
 */
public class VehicleArcPresenter extends AbsPresenter<IVehicleArcContract.IView, IModel>
        implements IVehicleArcContract.IPresenter {

    public VehicleArcPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void setCarModel(String carBrandId, String carSystemId, String carModelId, String modelName) {

    }

    @Override
    public void setVin(String vin) {
        // Same pipeline as setEng and setPlate; only the result type and the view method differ.
        getIModel().setVin(vin)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SetVinResult>transformer1())
                .subscribe(new HttpSubscriber<SetVinResult>(getIView(), "正在提交...") {
                    @Override
                    public void onNext(SetVinResult setVinResult) {
                        // The base handler runs before the success check.
                        super.onNext(setVinResult);
                        // A failed result leaves the displayed VIN as it was.
                        if (setVinResult.isOk()) {
                            getIView().showVin(ClySDK.getInstance().getVin());
                        }
                    }
                });
    }

    @Override
    public void setEng(String eng) {
        getIModel().setEng(eng)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SetEngResult>transformer1())
                .subscribe(new HttpSubscriber<SetEngResult>(getIView(), "正在提交...") {
                    @Override
                    public void onNext(SetEngResult setEngResult) {
                        super.onNext(setEngResult);
                        if (setEngResult.isOk()) {
                            // The engine value shown comes from ClySDK.getEng(), not from the eng
                            // argument.
                            getIView().showEng(ClySDK.getInstance().getEng());
                        }
                    }
                });
    }

    @Override
    public void setPlate(String plate) {
        getIModel().setPlate(plate)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SetPlateResult>transformer1())
                .subscribe(new HttpSubscriber<SetPlateResult>(getIView(), "正在提交...") {
                    @Override
                    public void onNext(SetPlateResult setPlateResult) {
                        super.onNext(setPlateResult);
                        if (setPlateResult.isOk()) {
                            // The plate is read through getCarPlate, the same getter the
                            // speed-test report uses.
                            getIView().showPlate(ClySDK.getInstance().getCarPlate());
                        }
                    }
                });
    }
}
