/*
 * Declares the car binding roles: the presenter takes brand, series, model and model id, and the
 * view only reports a result and closes.
 */
package com.jallalor.cly.module.bindacitivity.bindcar;

import android.content.Intent;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICarBindContract {

    interface IView extends IBaseView {
        void finishActivity();

        void setActivityResult(int resultCode, Intent inent);
    }

    interface IPresenter extends IBasePresenter {
        void carModelBind(String brand, String series, String model, String modelId);
    }
}
