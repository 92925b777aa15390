/*
 * Turns a picked place into a search-history entry, saves it through the model, and hands it back
 * to the view as an activity result under the "address" extra. An address that is already a
 * JBTSearchHistroy is reused; any other address is wrapped in a new entry. Either way, it gets the
 * current time before saving.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.app.Activity;
import android.content.Intent;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Subscriber;

public class PlaceSearchAcitivtyPresenter extends AbsPresenter<IPlaceSearchActivityContract.IView,
        IModel> implements IPlaceSearchActivityContract.IPresenter {
    public PlaceSearchAcitivtyPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void addSearchHistroy(JBTSearchHistroy data) {

    }

    /**
     * POI选择
     */
    @Override
    public void onEventMainThread(PlacePickerEvent event) {
        JBTAddress jbtAddress = event.getJBTAddress();
        // An event without an address is ignored and no result is returned.
        if (jbtAddress != null) {
            JBTSearchHistroy histroy = null;
            // Reusing an existing history entry means re-picking an earlier place refreshes its
            // time instead of wrapping it a second time.
            if (jbtAddress instanceof JBTSearchHistroy) {
                histroy = (JBTSearchHistroy) jbtAddress;
            } else {
                histroy = new JBTSearchHistroy(jbtAddress);
            }
            histroy.setTime(System.currentTimeMillis());
            // The anonymous subscriber below can only capture an effectively final variable, and
            // histroy is assigned twice.
            final JBTSearchHistroy finalHistroy = histroy;
            getIModel().addSearchHistroy(histroy)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<Boolean>transformer1())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // The emitted flag is not checked, so any emitted value returns the
                            // result. If onError is reached instead, nothing is returned.
                            Intent it = new Intent();
                            it.putExtra("address", finalHistroy);
                            getIView().returnResult(Activity.RESULT_OK, it);
                        }
                    });

        }

    }
}
