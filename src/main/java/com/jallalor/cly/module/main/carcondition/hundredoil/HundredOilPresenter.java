/*
 * Loads fuel-per-100-km data for a chart. getCache draws whatever was last stored under TAG in
 * DataDb, and getOIL100KM fetches fresh data for a date and type through the model. The request is
 * bound to the presenter's lifecycle and passed through RxUtils.transformer1 before a
 * HttpSubscriber handles it. Both paths use the same TAG key, so each successful fetch replaces
 * what the next getCache returns.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class HundredOilPresenter extends AbsPresenter<IHundredOilContract.IView, IModel> implements IHundredOilContract.IPresenter {

    public HundredOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // readValue is given null as its default, so drawChart can receive null when nothing has
        // been stored yet.
        OIL100KM data = getIModel().readValue(DataDb.getInstance(), TAG, OIL100KM.class, null);
        getIView().drawChart(data);
    }

    @Override
    public void getOIL100KM(final String date, String type) {

        getIModel()
                .getOIL100KM(date, type)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<OIL100KM>(getIView(), "") {
                    @Override
                    public void onNext(OIL100KM oil100KM) {
                        super.onNext(oil100KM);
                        getIView().refreshFinish(0);
                        // The requested date is stamped onto the response before it is drawn and
                        // saved, so a cached copy keeps the date it was fetched for.
                        oil100KM.setDate(date);
                        getIView().drawChart(oil100KM);
                        getIModel().saveValue(DataDb.getInstance(), TAG, oil100KM);
                        // The toast appears only for a response marked ok whose DATA list is null
                        // or empty. A failed response is drawn and saved but shows no toast here.
                        if (oil100KM.isOk() && (null == oil100KM.getDATA() || oil100KM.getDATA().size() <= 0)) {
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
