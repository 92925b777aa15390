/*
 * Runs a speed test in two network stages. requestSpeedTest asks the model to start a test, and on
 * success scheduleGetSpeedState polls the test state on a timer until it finishes, fails or times
 * out. mSubscription holds the one polling timer; a new schedule and each terminal state
 * unsubscribe it first. mConnected records whether the device has reported that it is measuring,
 * which decides whether the tick limit applies. All streams are bound to the presenter's
 * lifecycle.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SpeedTestingPresenter extends AbsPresenter<ISpeedTestingContract.IView, IModel> implements ISpeedTestingContract.IPresenter {
    private Subscription mSubscription;
    /**
     * Set to true by a CHECKING state and back to false by a START state. While it is true, the
     * tick limit in scheduleGetSpeedState is not enforced.
     */
    private boolean mConnected = false;

    public SpeedTestingPresenter(IModel model) {
        super(model);
    }

    @Override
    public void requestSpeedTest(int speedparam) {
        getIModel().requestSpeedTest(speedparam)
                .compose(this.bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RequestSpeedTest>(getIView()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs when the subscription begins, before any response arrives, so the
                        // screen shows the connecting state at once.
                        getIView().showPrepare();
                    }

                    @Override
                    public void onNext(RequestSpeedTest requestSpeedTest) {
                        super.onNext(requestSpeedTest);
                        if (requestSpeedTest.isOk()) {
                            // Polls every 5000 ms with a limit of 24 ticks, so a device that never
                            // reports CHECKING times out after about 24 × 5 s = 120 s.
                            scheduleGetSpeedState(5000, 24);
                        } else {
                            getIView().showErro("请求连接设备失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The fallback text is used only when throwable is null; otherwise its
                        // message is shown as it is.
                        getIView().showErro(throwable != null ? throwable.getMessage() : "请求连接设备失败！");
                    }
                });
    }

    @Override
    public void getSpeedTestState() {
        getIModel().getSpeedTestState()
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<SpeedTestState>(getIView()) {
                    @Override
                    public void onNext(SpeedTestState speedTestState) {
                        super.onNext(speedTestState);
                        // Responses that are not ok, and states not listed below, are ignored, and
                        // polling goes on.
                        if (speedTestState.isOk()) {
                            int state = speedTestState.getSTATE();
                            switch (state) {
                                case SpeedTestState.CHECK_EXCEPTION_START:
                                    // START puts the tick limit back in force, so a device that
                                    // falls back to START can still time out.
                                    mConnected = false;
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_CHECKING:
                                    mConnected = true;
                                    getIView().showStart();
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_FINISH:
                                    // Each terminal state stops the timer before updating the
                                    // view, so no further poll starts once the report or an error
                                    // is shown.
                                    stopScheuleGetSpeedState();
                                    getIView().gotoSpeedTestReport(speedTestState);
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_OUTTIME:
                                    stopScheuleGetSpeedState();
                                    getIView().showErro("连接设备超时！");
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_FLAMEOUT_CHICKING:
                                    stopScheuleGetSpeedState();
                                    getIView().showErro(getContext().getResources().getString(R.string.toast_check_flameout_connect));
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_DRIVE_CHECKING:
                                    stopScheuleGetSpeedState();
                                    getIView().showErro(getContext().getResources().getString(R.string.toast_check_drive_connect));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed poll ends polling altogether instead of retrying on the next
                        // tick.
                        stopScheuleGetSpeedState();
                        getIView().showErro(throwable != null ? throwable.getMessage() : "请求连接设备失败！");
                    }
                });
    }

    @Override
    public void scheduleGetSpeedState(long interval, final int max) {
        // Cancelling first keeps at most one timer, so a retry does not leave the previous poll
        // running beside the new one.
        stopScheuleGetSpeedState();
        mConnected = false;
        // The first tick fires at once (delay 0), then every interval ms; tick values count from
        // 0.
        mSubscription = Observable.interval(0, interval, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // give up once the device has not connected within max ticks
                        if (!mConnected && aLong >= max) {
                            // With max 24, the check first trips on the 25th tick, whose value is
                            // 24. Once connected, the timer keeps polling with no limit until a
                            // terminal state.
                            stopScheuleGetSpeedState();
                            getIView().showErro("连接设备超时！");
                        }else{
                            getSpeedTestState();
                        }
                    }
                });
    }

    @Override
    public void stopScheuleGetSpeedState() {
        // The null and isUnsubscribed checks let this be called again after the timer has already
        // stopped, which happens when a terminal state follows a timeout.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
