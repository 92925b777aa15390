/*
 * Polls the vehicle check state after a check has been requested and drives the loading screen
 * until a state arrives that the screen must act on. waitCheckingState builds one RxJava chain:
 * the status request is retried after errors, requested again after each normal completion, and
 * cut off by takeUntil once a reportable state appears. The subscriber starts the animation, turns
 * that state into navigation or a tip dialog, and finishes the view on timeout or completion. The
 * takeUntil predicate and the onNext switch list the same four states, so a state added to only
 * one of them is either polled past or never acted on.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RepeatWithDelay;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeoutException;

import rx.functions.Func1;

public class CheckLoadingPresenter extends AbsPresenter<ICheckLoadingContract.IView, IModel> implements ICheckLoadingContract.IPresenter {
    public CheckLoadingPresenter(IModel model) {
        super(model);
    }

    @Override
    public void waitCheckingState() {
        // retryWhen resubscribes to the status request after an error and repeatWhen resubscribes
        // after a normal completion, so each successful poll leads to the next one; per the
        // existing comments that is 3 retries and 24 repeats spaced 5000 ms, about two minutes of
        // polling.
        getIModel().getCheckState("0")
                .retryWhen(new RetryWithDelay(3, 5000))//失败的重试3次
                .repeatWhen(new RepeatWithDelay(24, 5000))//正常返回的重复请求24次(2分钟)
                .takeUntil(new Func1<CheckState, Boolean>() {
                    @Override
                    public Boolean call(CheckState checkState) {
                        // takeUntil emits the matching item and then completes, so onNext still
                        // receives the terminal state before onCompleted runs; a non-ok response
                        // or any other state returns false and polling goes on.
                        if (checkState.isOk()) {
                            switch (checkState.getSTATE()) {
                                case CheckState.STATE_EXCEPTION_CHECKING://车辆处于静止状态/检测中
                                case CheckState.STATE_EXCEPTION_OUTTIME://车辆处于静止状态/检测逾时
                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING://车辆处于熄火连接中
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING://车辆处于行车连接中
                                    return true;
                            }
                        }
                        return false;
                    }
                })
                .compose(RxUtils.<CheckState>transformer1())
                .compose(this.<CheckState>bindToLifecycle())
                .subscribe(new HttpSubscriber<CheckState>(getIView()) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The animation starts when the subscription starts, before the first poll
                        // result arrives.
                        getIView().startAnim();
                    }

                    @Override
                    public void onNext(CheckState checkState) {
                        super.onNext(checkState);
                        // Only the four states also listed in takeUntil are handled; any other
                        // state is skipped while polling continues.
                        if (checkState.isOk()) {
                            switch (checkState.getSTATE()) {
                                case CheckState.STATE_EXCEPTION_CHECKING://车辆处于熄火检测工作状态/检测中
                                    // A running check counts as this screen's target only when the
                                    // last command was the full or the custom check; for example
                                    // LASTCMD_SPEEDTEST shows the speed-test tip and closes the
                                    // screen instead.
                                    if (CheckState.LASTCMD_CHECKALL.equals(checkState.getLASTCMD()) || CheckState.LASTCMD_CUSTOM.equals(checkState.getLASTCMD())) {
                                        getIView().gotoChecking();
                                    } else {
                                        if(CheckState.LASTCMD_SPEEDTEST.equals(checkState.getLASTCMD())){
                                            getIView().showTipDialog("正在进行加速测试，请稍后再试");
                                        }else{
                                            getIView().showTipDialog("检测异常，请稍后再试");
                                        }
                                        getIView().finish();
                                    }
                                    break;
                                case CheckState.STATE_EXCEPTION_OUTTIME://车辆处于静止状态/检测逾时
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_outtime));
                                    getIView().finish();
                                    break;
                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING://车辆处于熄火连接中
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_flameout_connect));
                                    getIView().finish();
                                    break;
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING://车辆处于行车连接中
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_drive_connect));
                                    getIView().finish();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("###waitCheckingState onError:" + e);
                        // A TimeoutException is reported with the same check-overdue message as
                        // STATE_EXCEPTION_OUTTIME; every other error goes to HttpSubscriber's
                        // default handling.
                        if (e != null && e instanceof TimeoutException) {//超时了
                            getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_outtime));
                            getIView().finish();
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Completion comes either right after a terminal state passes takeUntil or
                        // when the repeats run out with no such state, so a run of polls that
                        // never reaches a handled state also ends by closing the screen.
                        super.onCompleted();
                        getIView().finish();
                    }
                });
    }
}
