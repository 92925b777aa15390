/*
 * Loads battery voltage for a date range and keeps the latest reply in DataDb under this
 * presenter's TAG. getCache draws the stored Battery. getBattery fetches the range from the model,
 * copies the range onto the reply, draws and saves it, and reports refresh success or failure to
 * the view.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

/**
 * Function:电瓶电压
 */
public class BatteryPresenter extends AbsPresenter<IBatteryContract.IView, IModel> implements IBatteryContract.IPresenter {
    public BatteryPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // Passing null as the fallback means drawChart gets null until a reply has been saved.
        Battery value = getIModel().readValue(DataDb.getInstance(), TAG, Battery.class, null);
        getIView().drawChart(value);
    }

    @Override
    public void getBattery(final String startDate, final String endDate) {
        this.getIModel().getBattery(startDate, endDate)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<Battery>(getIView(), "") {
                    @Override
                    public void onNext(Battery battery) {
                        super.onNext(battery);
                        // 0 signals success, and onError sends 1.
                        getIView().refreshFinish(0);
                        // The reply is stamped with the requested range, which the fragment then
                        // writes back onto its labels and the cache keeps with the data.
                        battery.setStartTime(startDate);
                        battery.setEndTime(endDate);
                        getIView().drawChart(battery);
                        // Stored before the isOk check, so even a reply that is not ok or has no
                        // data replaces the cached one.
                        getIModel().saveValue(DataDb.getInstance(), TAG, battery);
                        // Only an ok reply whose VOLTAGEDATA list is null or empty shows the
                        // nothing-found toast.
                        if (battery.isOk()) {
                            List<Voltage> voltages = battery.getVOLTAGEDATA();
                            if (voltages == null || voltages.size() <= 0)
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
