/*
 * Supplies remaining-fuel data to the view for a start and end date. getCache draws the value last
 * saved under TAG in DataDb. getRemainOil requests the range from the model, bound to the
 * presenter's lifecycle and run through RxUtils.transformer1. On success it ends the refresh,
 * draws, saves the result and may show a toast. On error it only ends the refresh with code 1.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 剩余油量
 */
public class RemainOilPresenter extends AbsPresenter<IRemainOilContract.IView,IModel>implements IRemainOilContract.IPresenter{

    public RemainOilPresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCache() {
        // The null default means drawChart receives null when nothing is cached, and the fragment
        // skips drawing in that case.
        RemainFuel data=getIModel().readValue(DataDb.getInstance(), TAG,RemainFuel.class,null);
        getIView().drawChart(data);
    }

    @Override
    public void getRemainOil(final String startDate, final String endDate) {
        getIModel()
                .getRemainFuel(startDate,endDate)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RemainFuel>(getIView(),"") {
                    @Override
                    public void onNext(RemainFuel remainFuel) {
                        super.onNext(remainFuel);
                        getIView().refreshFinish(0);
                        // The requested dates are written onto the response so that drawChart can
                        // reset the fragment's date labels from it. Saving after this step keeps
                        // the range in the cached copy too.
                        remainFuel.setStartTime(startDate);
                        remainFuel.setEndTime(endDate);
                        getIView().drawChart(remainFuel);
                        getIModel().saveValue(DataDb.getInstance(),TAG,remainFuel);
                        // The "nothing" toast is shown only when the response is ok and OILDATA is
                        // null or empty. The empty result is still drawn and cached first.
                        if(remainFuel.isOk()&&(null==remainFuel.getOILDATA()||remainFuel.getOILDATA().size()<=0)){
                            getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the refresh state is reset here. The chart and the cache keep their
                        // previous data after a failed request.
                        getIView().refreshFinish(1);
                    }
                });
    }
}
