/*
 * Polls the model for monitoring data every 10 seconds while scheduled and passes each record that
 * reports success to the view. startSchedule runs a timer whose ticks each call getMonitor, and
 * stopSchedule cancels it. Both the timer and each request are tied to the presenter's lifecycle
 * through bindToLifecycle.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MonitorPresenter extends AbsPresenter<IMonitorContract.IView, IModel>
      implements IMonitorContract.IPresenter {
   public MonitorPresenter(IModel iModel) {
      super(iModel);
   }

   /**
    * Running timer subscription; null or unsubscribed means not polling, which lets startSchedule
    * avoid starting a second timer.
    */
   private Subscription mScheduleSub = null;

   @Override
   public void getMonitor() {
      getIModel().getMonitor().compose(bindToLifecycle())
                 .compose(RxUtils.<Monitor>transformer1())
                 .subscribe(new HttpSubscriber<Monitor>(getIView(), "") {
                    @Override
                    public void onNext(Monitor monitor) {
                       super.onNext(monitor);
                       // Records whose isOk is false are ignored, so the view keeps the last data
                       // it showed.
                       if (monitor.isOk()){
                          MonitorPresenter.this.getIView().showMonitor(monitor);
                       }
                    }
                 });
   }

   @Override
   public void startSchedule() {
      if (mScheduleSub == null || mScheduleSub.isUnsubscribed()) {
         // The first tick comes at 0 ms, so data is fetched at once and then every 10000 ms. Each
         // tick starts its own request without waiting for the previous one.
         mScheduleSub = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
                                  .compose(bindToLifecycle())
                                  .compose(RxUtils.<Long>transformer1())
                                  .subscribe(new Subscriber<Long>() {
                                     @Override
                                     public void onCompleted() {

                                     }

                                     @Override
                                     public void onError(Throwable e) {

                                     }

                                     @Override
                                     public void onNext(Long aLong) {
                                        getMonitor();
                                     }
                                  });
      }
   }

   @Override
   public void stopSchedule() {
      if (mScheduleSub!=null && !mScheduleSub.isUnsubscribed()){
         mScheduleSub.unsubscribe();
         // Clearing the field lets the next startSchedule create a new timer.
         mScheduleSub = null;
      }
   }
}
