/*
 * The view offers the presenter three outcomes: go on to car model selection, set a result for the
 * caller, or close the host Activity. The presenter offers a first bind and a rebind. Both take
 * the serial and a second keyword.
 */
package com.jallalor.cly.module.bindacitivity.bindsn;

import android.content.Intent;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the device serial binding screen and its presenter.
 */
public interface ISnBindContract {

    interface IView extends IBaseView {
        /**
         * 首次绑定成功后继续选择车型
         */
        void gotoCarBrand();

        void finishActivity();

        void setActivityResult(int resultCode, Intent intent);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Used when no device is bound yet. SnBindFragment chooses between this and snReBind by
         * checking ClySDK's current serial.
         */
        void snBind(String sn, String keyword);

        void snReBind(String sn, String keyword);
    }
}
