/*
 * Polls the check state until it reaches a state that ends the check, and passes each reply to the
 * view. It also handles report analysis and fault-code lookup. Errors and completed queries both
 * resubscribe through delayed retry and repeat. takeUntil ends the loop, and onCompleted then
 * stops the animation. Report and detail requests are single calls whose ok replies make the view
 * navigate.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RepeatWithDelay;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeoutException;

import rx.Subscription;
import rx.functions.Func1;

public class AllCheckingPresenter extends AbsPresenter<IAllCheckingContract.IView, IModel> implements IAllCheckingContract.IPresenter {

    /**
     * Holds the polling subscription so a second call can tell whether polling is still active.
     */
    private Subscription mSubscription;

    public AllCheckingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void repeatCheckState(String id) {
        // A second call while polling is still subscribed does nothing, so two polls never run at
        // once.
        if (null == mSubscription || mSubscription.isUnsubscribed()) {
            mSubscription = getIModel()
                    .getCheckState(id)
                    .retryWhen(new RetryWithDelay(-1, 5000))
                    .repeatWhen(new RepeatWithDelay(-1, 5000))
                    .takeUntil(new Func1<CheckState, Boolean>() { // 轮询直到完成/停止
                        @Override
                        public Boolean call(CheckState checkState) {
                            boolean ret = false;
                            if (checkState.isOk()) {
                                switch (checkState.getSTATE()) {
                                    case CheckState.STATE_EXCEPTION_START:
                                    case CheckState.STATE_EXCEPTION_FINISH:
                                    case CheckState.STATE_EXCEPTION_OUTTIME:
                                    case CheckState.STATE_EXCEPTION_DRIVE:
                                    case CheckState.STATE_EXCEPTION_FLAMEOUT:
                                        ret = true;
                                        break;
                                }
                            }
                            return ret;
                        }
                    })
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<CheckState>transformer1())
                    .subscribe(new HttpSubscriber<CheckState>(getIView()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            getIView().startAnim();
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            getIView().stopAnim();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A TimeoutException reaching the subscriber shows the time-out text
                            // through showErro. Other errors get the base handling.
                            if (null != throwable && throwable instanceof TimeoutException) {
                                getIView().showErro(getContext().getResources().getString(R.string.toast_check_outtime));
                            } else {
                                super.onError(throwable);
                            }
                        }

                        @Override
                        public void onNext(CheckState checkState) {
                            super.onNext(checkState);

                            if (checkState.isOk()) {
                                // Checking only refreshes the lists. Finish refreshes them before
                                // checkFinish, so the final lists are shown when the record is
                                // built. Every other ending state goes to showErro, whose dialog
                                // closes the screen.
                                switch (checkState.getSTATE()) {
                                    case CheckState.STATE_EXCEPTION_START:// 检测异常
                                        getIView().showErro(getContext().getResources().getString(R.string.check_exception));
                                        break;
                                    case CheckState.STATE_EXCEPTION_CHECKING:// 检测中
                                        getIView().updateView(checkState.getSYSTEMS(),checkState.getLASTTIME());
                                        break;
                                    case CheckState.STATE_EXCEPTION_FINISH:// 完成
                                        getIView().updateView(checkState.getSYSTEMS(),checkState.getLASTTIME());
                                        getIView().checkFinish(checkState);
                                        break;
                                    case CheckState.STATE_EXCEPTION_OUTTIME:// 车机无响应
                                        getIView().showErro(getContext().getResources().getString(R.string.toast_check_outtime));
                                        break;
                                    case CheckState.STATE_EXCEPTION_DRIVE:// 车辆运行中
                                        getIView().showErro(getContext().getResources().getString(R.string.toast_check_drive_checking));
                                        break;
                                    case CheckState.STATE_EXCEPTION_FLAMEOUT:// 车辆熄火中
                                        getIView().showErro(getContext().getResources().getString(R.string.toast_check_flameout_checking));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void getFalutCodeAnalysis(final CheckRecord record) {
        // The record is final because the anonymous subscriber passes it on to gotoCheckReport
        // after an ok analysis reply.
        getIModel().getFaultCodeAnalysis(record).compose(bindToLifecycle())
                .compose(RxUtils.<FalutCodeAnalysis>transformer1())
                .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在生成报告...") {
                    @Override
                    public void onNext(FalutCodeAnalysis analysis) {
                        super.onNext(analysis);
                        if (analysis.isOk()) {
                            getIView().gotoCheckReport(record);
                        }
                    }
                });
    }

    @Override
    public void queryFaultCode(JBTDTC dtc) {
        if (null != dtc) {
            // The detail query uses four fields of the selected row: its DTCs, id, system name and
            // time.
            getIModel().getDtcDetails(dtc.getDTCS(), dtc.getID(), dtc.getSYSTEM_NAME(), dtc.getTIME())
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<DtcDetails>transformer1())
                    .subscribe(new HttpSubscriber<DtcDetails>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(DtcDetails dtcDetails) {
                            if (dtcDetails.isOk()) {
                                getIView().gotoDtcDetail(dtcDetails);
                            } else {
                                getIView().showToast("查询故障码失败");
                            }
                        }
                    });
        } else {
            // A null row sends no request and only shows a toast.
            getIView().showToast("请选择故障码");
        }
    }

}
