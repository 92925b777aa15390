/*
 * Loads total fuel-use data for a view through the model's getAllMiles call with the given date
 * and type, and keeps the latest reply in DataDb under this presenter's TAG. getCache draws that
 * stored AllMiles value. getAllOil draws each reply, stores it and reports refresh success or
 * failure to the view.
 */
package com.jallalor.cly.module.main.carcondition.alloil;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Function: 总油耗
 */
public class AllOilPresenter extends AbsPresenter<IAllOilContract.IView, IModel> implements IAllOilContract.IPresenter {
    public AllOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // Passes null as the fallback, so drawChart gets null on an empty cache.
        AllMiles value = getIModel().readValue(DataDb.getInstance(), TAG, AllMiles.class, null);
        getIView().drawChart(value);
    }

    @Override
    public void getAllOil(final String date, String type) {
        this.getIModel().getAllMiles(date, type)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<AllMiles>(getIView(), "") {
                    @Override
                    public void onNext(AllMiles mallOil) {
                        super.onNext(mallOil);
                        // 0 marks a successful refresh; onError sends 1.
                        getIView().refreshFinish(0);
                        // The reply is tagged with the requested date so the drawn chart and the
                        // cached copy name the right day.
                        mallOil.setDate(date);
                        getIView().drawChart(mallOil);
                        // Stored whatever isOk says, so the cache always mirrors the last reply
                        // received.
                        getIModel().saveValue(DataDb.getInstance(), TAG, mallOil);
                        // Only an ok reply with a null or empty DATA list triggers the
                        // nothing-found toast.
                        if (mallOil.isOk()){
                            if (mallOil.getDATA()==null||mallOil.getDATA().size()<=0)
                                getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getIView().refreshFinish(1);
                    }
                });
    }
}
