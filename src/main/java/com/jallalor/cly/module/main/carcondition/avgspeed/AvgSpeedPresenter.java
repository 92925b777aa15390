/*
 * Loads one day's average speed for a view and keeps the latest reply in DataDb under this
 * presenter's TAG. getCache draws the stored Speeds. getSpeeds fetches a date from the model, then
 * draws and stores the reply and reports refresh success or failure.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Function: 平均车速
 */
public class AvgSpeedPresenter extends AbsPresenter<IAvgSpeedContract.IView, IModel> implements IAvgSpeedContract.IPresenter {

    public AvgSpeedPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // A null fallback means drawChart receives null when no Speeds has been saved.
        Speeds value = getIModel().readValue(DataDb.getInstance(), TAG, Speeds.class, null);
        getIView().drawChart(value);
    }

    @Override
    public void getSpeeds(final String date) {
        this.getIModel().getSpeeds(date)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<Speeds>(getIView(), "") {
                    @Override
                    public void onNext(Speeds mSpeeds) {
                        super.onNext(mSpeeds);
                        // Success is reported as 0, while onError reports 1.
                        getIView().refreshFinish(0);
                        // The requested date is written onto the reply; the fragment uses it for
                        // its date label.
                        mSpeeds.setDate(date);
                        getIView().drawChart(mSpeeds);
                        // Saved even when the reply is not ok or its list is empty, so the cache
                        // holds the newest reply.
                        getIModel().saveValue(DataDb.getInstance(), TAG, mSpeeds);
                        // The nothing-found toast appears only for an ok reply with a null or
                        // empty SPEEDDATA list.
                        if (mSpeeds.isOk()) {
                            if (mSpeeds.getSPEEDDATA() == null || mSpeeds.getSPEEDDATA().size() <= 0)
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
