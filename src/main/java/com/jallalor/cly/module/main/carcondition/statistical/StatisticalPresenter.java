/*
 * Fetches driving statistics for the fragment and keeps the last successful result as a cache.
 * getCache reads the saved result from the local DataDb under TAG and pushes it to the view at
 * once. getStatiscal requests a range from the model, drives the view's loading animation and
 * refresh state, stamps the result with the requested dates, shows it, and then saves it over the
 * previous cache.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class StatisticalPresenter extends AbsPresenter<IStatisticalContract.IView,IModel> implements IStatisticalContract.IPresenter{

    public StatisticalPresenter(IModel imodel) {
        super(imodel);
    }

    @Override
    public void getCache() {
        // The null default means an empty cache reaches updateView as null, which the view
        // handles.
        Statistical statistical = getIModel().readValue(DataDb.getInstance(),TAG,Statistical.class,null);
        getIView().updateView(statistical);
    }

    @Override
    public void getStatiscal(final String startDate, final String endDate) {
        getIModel().getStatistical(startDate,endDate)
                .compose(bindToLifecycle())
                .compose(RxUtils.<Statistical>transformer1())
                .subscribe(new HttpSubscriber<Statistical>(getIView(), "") {

                    @Override
                    public void onStart() {
                        super.onStart();
                        StatisticalPresenter.this.getIView().startAnim();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        StatisticalPresenter.this.getIView().stopAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // In RxJava, onCompleted does not follow onError, so the loading animation
                        // must also be stopped here.
                        StatisticalPresenter.this.getIView().refreshFinish(1);
                        StatisticalPresenter.this.getIView().stopAnim();
                    }

                    @Override
                    public void onNext(Statistical statistical) {
                        super.onNext(statistical);
                        StatisticalPresenter.this.getIView().refreshFinish(0);

                        // The view reads the displayed range from the result, so the dates are set
                        // from the request.
                        statistical.setStartTime(startDate);
                        statistical.setEndTime(endDate);

                        StatisticalPresenter.this.getIView().updateView(statistical);

                        // Saved after display, so the next getCache shows this range and these
                        // figures.
                        StatisticalPresenter.this.getIModel().saveValue(DataDb.getInstance(),StatisticalPresenter.this.TAG,statistical);
                    }
                });
    }
}
