/*
 * Runs the replay timer for the track screen. A one-second Rx interval advances the view's seek
 * bar one step at a time until it reaches the maximum, then stops and rewinds to 0. The active
 * subscription is kept, so starting while already running does nothing and pausing can cancel it.
 * Sharing passes the track ids to ShareUtils.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class TrackPresenter extends AbsPresenter<ITrackContract.IView, IModel> implements ITrackContract.IPresenter {
    /**
     * Non-null while the timer runs; pausing clears it so the next start subscribes again.
     */
    Subscription mSubscription;

    public TrackPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void startProgressSchedule() {
        if (mSubscription == null||mSubscription.isUnsubscribed()) {
            // interval(0, 1000 ms) ticks at once and then every second. Example: progress 5 of max
            // 7 becomes 6 and then 7 on the next two ticks, and the tick after that finds progress
            // equal to max, pauses and resets to 0.
            mSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).compose(this.<Long>bindToLifecycle()).compose(RxUtils.<Long>transformer1()).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    getIView().showPause();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    int progress = getIView().getProgress();
                    int max = getIView().getMax();
                    if (progress < max) {
                        getIView().setProgress(++progress);
                    } else {
                        pauseProgressScheule();
                        getIView().setProgress(0);
                    }
                }
            });
        }
    }

    @Override
    public void pauseProgressScheule() {
        // Calling this while stopped only restores the play image.
        if (mSubscription != null&&!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        getIView().showStart();
    }

    @Override
    public void share(JBTTrack track) {
        if (track != null) {
            ShareUtils.shareTracksNew(getIView().getActivity(), track.getIds());
        } else {
            getIView().showToast("分享失败！");
        }
    }
}
