/*
 * Loads total-mileage data for a view and keeps the latest reply in the local DataDb under this
 * presenter's TAG. getCache reads that stored AllMiles back and draws it. getAllMileage asks the
 * model for a date and type, then draws and stores the reply under the same TAG, so a later
 * getCache shows it. It also reports refresh success or failure to the view.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Function: 总行驶里程
 */
public class AllMileagePresenter extends AbsPresenter<IAllMileageContract.IView, IModel> implements IAllMileageContract.IPresenter {
    public AllMileagePresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCache() {
        // readValue is given null as its fallback, so drawChart must accept null when nothing has
        // been stored yet.
        AllMiles value = getIModel().readValue(DataDb.getInstance(), TAG, AllMiles.class, null);
        getIView().drawChart(value);
    }

    @Override
    public void getAllMileage(final String date, String type) {
        this.getIModel().getAllMiles(date, type)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<AllMiles>(getIView(), "") {
                    @Override
                    public void onNext(AllMiles mMiles) {
                        super.onNext(mMiles);
                        // State 0 reports success here, and onError reports 1; the view receives
                        // these codes as they are.
                        getIView().refreshFinish(0);
                        // The requested date is stamped onto the reply before drawing and saving,
                        // so both the view and the cached copy know which day it holds.
                        mMiles.setDate(date);
                        getIView().drawChart(mMiles);
                        // Saved before the isOk check, so a reply that is not ok or has no data
                        // still replaces the cached one.
                        getIModel().saveValue(DataDb.getInstance(), TAG, mMiles);
                        // The empty-result toast appears only for an ok reply whose DATA list is
                        // null or empty.
                        if (mMiles.isOk()){
                            if (mMiles.getDATA()==null||mMiles.getDATA().size()<=0)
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
