/*
 * Binds or rebinds an SN with a keyword through the model. Both requests are tied to the presenter
 * lifecycle and run through the shared RxJava transformer. The two flows differ only in what
 * follows success: a first bind sets an OK result and moves the view on to car brand selection,
 * while a rebind sets the OK result and closes the activity.
 */
package com.jallalor.cly.module.bindacitivity.bindsn;

import android.app.Activity;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.SnBind;
import com.jallalor.cly.sdk.bean.SnReBind;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class SnBindPresenter extends AbsPresenter<ISnBindContract.IView, IModel> implements ISnBindContract.IPresenter {

    public SnBindPresenter(IModel model) {
        super(model);
    }

    @Override
    public void snBind(String sn, String keyword) {
        getIModel().snBind(sn, keyword).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<SnBind>(getIView(), "正在绑定...") {
                    @Override
                    public void onNext(SnBind snBind) {
                        super.onNext(snBind);
                        // On success the OK result is recorded before navigating, so it is in
                        // place whichever screen comes next; a response that is not OK triggers
                        // neither call.
                        if (snBind.isOk()) {
                            getIView().setActivityResult(Activity.RESULT_OK, null);
                            getIView().gotoCarBrand();
                        }
                    }
                });
    }

    @Override
    public void snReBind(String sn, String keyword) {
        getIModel().snReBind(sn, keyword).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<SnReBind>(getIView(), "正在绑定...") {
                    @Override
                    public void onNext(SnReBind snReBind) {
                        super.onNext(snReBind);
                        if (snReBind.isOk()) {
                            getIView().setActivityResult(Activity.RESULT_OK, null);
                            getIView().finishActivity();
                        }
                    }
                });
    }
}
