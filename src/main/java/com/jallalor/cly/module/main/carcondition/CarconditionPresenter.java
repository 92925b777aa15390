/*
 * Supplies car-condition data to the view from two sources. getCache reads the copy stored in
 * DataDb under TAG and passes it straight to updateCondition, while getCarCondition requests a
 * fresh reading from the model. Only responses whose isOk is true are saved under the same TAG and
 * then shown, so getCache later returns the most recent good reading.
 */
package com.jallalor.cly.module.main.carcondition;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class CarconditionPresenter extends AbsPresenter<ICarconditionContract.IView, IModel> implements
        ICarconditionContract.IPresenter {


    public CarconditionPresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCache() {
        CarCondition carCondition = getIModel().readValue(DataDb.getInstance(), TAG, CarCondition
                .class, null);
        getIView().updateCondition(carCondition);
    }

    @Override
    public void getCarCondition() {
        getIModel().getCarCondition().compose(bindToLifecycle()).compose(RxUtils.<CarCondition>transformer1()).subscribe(new
                HttpSubscriber<CarCondition>(getIView(), "") {

            @Override
            public void onNext(CarCondition carCondition) {
                super.onNext(carCondition);
                // A response that is not ok leaves both the store and the screen unchanged, though
                // refreshFinish still runs on completion.
                if (carCondition.isOk()) {
                    getIModel().saveValue(DataDb.getInstance(), CarconditionPresenter.this.TAG, carCondition);
                    getIView().updateCondition(carCondition);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Under the Observable contract only one of onCompleted or onError runs, so the
                // view gets one refreshFinish per request: 0 here, 1 on error.
                getIView().refreshFinish(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().refreshFinish(1);
            }
        });

    }

}
