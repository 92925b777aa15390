/*
 * Drives the whole-vehicle check entry screen. It reads the latest check state to show when the
 * last check ran. When asked to start a check, it first re-reads the state so that a running check
 * or a blocking vehicle condition is reported instead of starting a new one. Both chains go
 * through the model, RxUtils.transformer1 and an HttpSubscriber bound to the presenter lifecycle.
 * Starting a check is a chain: map only shows tips, flatMap decides whether to open the checking
 * screen, do nothing, or send the start request, and the start reply leads to loading or a failure
 * toast.
 */
package com.jallalor.cly.module.main.safecheck.all;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ResultCode;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.RequestCheckAll;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllCheckPresenter extends AbsPresenter<IAllCheckContract.IView, IModel> implements IAllCheckContract.IPresenter {

    private Subscription mSubscription;

    public AllCheckPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCheckState(String id) {
        // Only an ok reply changes the date label. The label is either the "latest check" prefix
        // plus the formatted time, or the plain check_time text when no time is stored.
        getIModel().
                getCheckState(id).
                compose(bindToLifecycle()).
                compose(RxUtils.<CheckState>transformer1()).
                subscribe(new HttpSubscriber<CheckState>(getIView()) {
                    @Override
                    public void onNext(CheckState checkState) {
                        super.onNext(checkState);
                        if (checkState.isOk()) {
                            if (checkState.getLASTTIME() != null) {// 最后一次检测日期
                                // LASTTIME is parsed as a long before formatting, so a non-numeric
                                // value throws NumberFormatException inside onNext.
                                String timeStr = DateUtils.getDateTime(Long.parseLong(checkState.getLASTTIME()));
                                getIView().showCheckDate(getContext().getResources().getString(R.string.check_new_time) + timeStr);
                            } else  {
                                getIView().showCheckDate(getContext().getResources().getString(R.string.check_time));
                            }
                        }
                    }
                });
    }

    @Override
    public void requestCheckAll() {
        // Re-reads the state for id "0", the same id the checking screen polls, to decide whether
        // a new check may start.
        getIModel()
                .getCheckState("0")
                .compose(RxUtils.<CheckState>transformer1())
                .map(new Func1<CheckState, CheckState>() {
                    @Override
                    public CheckState call(CheckState checkState) {

                        if (checkState.isOk()) {
                            switch (checkState.getSTATE()) {//状态标志：0检测异常 1检测中 2检测完毕 3车机无响应 5车辆运行中
                                case CheckState.STATE_EXCEPTION_CHECKING:
                                    if (!CheckState.LASTCMD_CHECKALL.equals(checkState.getLASTCMD())) {
                                        if (CheckState.LASTCMD_CUSTOM.equals(checkState.getLASTCMD())) { // 定制检测
                                            getIView().showTipDialog("正在进行定制检测，请稍后再试");
                                        } else if (CheckState.LASTCMD_SPEEDTEST.equals(checkState.getLASTCMD())) { // 加速测试
                                            getIView().showTipDialog("正在进行加速测试，请稍后再试");
                                        } else {
                                            getIView().showTipDialog("检测异常，请稍后再试");
                                        }
                                    }
                                    break;

                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING:
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_flameout_connect));
                                    break;
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING:
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_drive_connect));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            String msg = ResultCode.getMessage(checkState.getRESULT());
                            if (msg != null) {
                                getIView().showToast(msg);
                            }
                        }
                        return checkState;
                    }
                })
                .flatMap(new Func1<CheckState, Observable<RequestCheckAll>>() {
                    @Override
                    public Observable<RequestCheckAll> call(CheckState checkState) {
                        Observable<RequestCheckAll> checkAllObservable = null;
                        if (checkState.isOk()) {
                            switch (checkState.getSTATE()) {//状态标志：0检测异常 1检测中 2检测完毕 3车机无响应 5车辆运行中 6熄火状态
                                case CheckState.STATE_EXCEPTION_CHECKING:
                                    if (CheckState.LASTCMD_CHECKALL.equals(checkState.getLASTCMD())) {
                                        getIView().gotoAllChecking();
                                    }
                                    break;
                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING:
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING:
                                    break;
                                default:// 发起检测
                                    // The start request passes through the same response
                                    // transformer as the state query.
                                    checkAllObservable = getIModel().requestCheckAll().compose(RxUtils.<RequestCheckAll>transformer1());
                                    break;
                            }
                        }
                        return checkAllObservable;
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<RequestCheckAll>(getIView(), "正在请求检测...") {// 请求检测返回
                    @Override
                    public void onNext(RequestCheckAll requestCheckAll) {
                        super.onNext(requestCheckAll);
                        // An ok start reply moves the view to loading. Any other reply shows a
                        // failure toast and stays on this screen.
                        if (requestCheckAll.isOk()) {
                            getIView().gotoLoading();
                        } else {
                            getIView().showToast("请求检测失败！");
                        }
                    }
                });
    }

}
