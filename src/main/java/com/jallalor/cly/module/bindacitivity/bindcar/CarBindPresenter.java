/*
 * Sends a car model binding request through the model and, once the response reports success,
 * gives the view an OK result and closes its activity. The request is tied to the presenter
 * lifecycle and passes through the shared RxJava transformer before the subscriber sees it.
 */
package com.jallalor.cly.module.bindacitivity.bindcar;

import android.app.Activity;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CarModelBind;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class CarBindPresenter extends AbsPresenter<ICarBindContract.IView, IModel> implements ICarBindContract.IPresenter {

    public CarBindPresenter(IModel model) {
        super(model);
    }

    @Override
    public void carModelBind(String brand, String series, String model, String modelId) {
        getIModel().carModelBind(brand, series, model, modelId).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<CarModelBind>(getIView(), "正在绑定车型...") {
                    @Override
                    public void onNext(CarModelBind carModelBind) {
                        super.onNext(carModelBind);
                        if (carModelBind.isOk()) {
                            // The result is set before the activity finishes so the caller sees
                            // RESULT_OK; a response that is not OK sets no result and leaves the
                            // screen open.
                            getIView().setActivityResult(Activity.RESULT_OK, null);
                            getIView().finishActivity();
                        }
                    }
                });
    }
}
