/*
 * Loads the systems available for a custom vehicle check and starts such a check for a user
 * selection. getCustomSystemList fetches the list with retries and hands its system entries to the
 * view. requestCheckCustom first checks the selection size, then queries the current check state.
 * A map step shows the tip for a busy or failed state, and a flatMap step then decides whether to
 * open the running check, stop, or send the custom check request, whose accepted result opens the
 * loading screen. The two switches read the same state and must stay in agreement.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.sdk.bean.RequestCheckCustom;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomCheckPresenter extends AbsPresenter<ICustomCheckContract.IView, IModel> implements ICustomCheckContract.IPresenter {
    /**
     * Upper limit on how many systems one custom check request may include.
     */
    private int mMax = 20;

    public CustomCheckPresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCustomSystemList() {
        // Failed list requests are retried through RetryWithDelay with the arguments 5 and 1000.
        getIModel().getCustomSystemList()
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(this.<CustomSystemList>bindToLifecycle())
                .compose(RxUtils.<CustomSystemList>transformer1())
                .subscribe(new HttpSubscriber<CustomSystemList>(getIView(), "") {
                    @Override
                    public void onNext(CustomSystemList customSystemList) {
                        super.onNext(customSystemList);
                        // A response that is not ok leaves the displayed list unchanged.
                        if (customSystemList.isOk()) {
                            getIView().updateSystemList(customSystemList.getSYSTEM());
                        }
                    }
                });
    }

    @Override
    public void requestCheckCustom(final List<CustomSystemList.SystemInfo> datas) {
        int len = 0;
        if (datas != null) {
            len = datas.size();
        }
        // A null list counts as empty, so both give the 请选择数据 toast and no request is made.
        if (len == 0) {
            getIView().showToast("请选择数据");
            return;
        }
        // For example 21 selected systems against the limit of 20 show 您最多可以选择20个系统 and stop here.
        if (len > mMax) {
            getIView().showToast("您最多可以选择" + mMax + "个系统");
            return;
        }

        // The custom request is built only inside flatMap after this status query, so nothing is
        // sent until the vehicle state has been read.
        final Observable<RequestCheckCustom> checkCustomObservable = getIModel().getCheckState("0")
                .compose(RxUtils.<CheckState>transformer1())
                .map(new Func1<CheckState, CheckState>() {
                    @Override
                    public CheckState call(CheckState checkState) {
                        // This step only shows messages and passes the state through unchanged;
                        // the routing for the same state happens in the flatMap below.
                        if (checkState.isOk()) {
                            switch (checkState.getSTATE()) {
                                case CheckState.STATE_EXCEPTION_CHECKING://车辆处于熄火检测工作状态/检测中
                                    // A running custom check shows nothing here and is routed to
                                    // its checking screen by flatMap; a running full check, speed
                                    // test or other command shows a tip.
                                    if(CheckState.LASTCMD_CUSTOM.equals(checkState.getLASTCMD())){//正在执行全车检测
                                    }else if(CheckState.LASTCMD_CHECKALL.equals(checkState.getLASTCMD())){
                                        getIView().showTipDialog("正在进行全车检测，请稍后再试");
                                        return checkState;
                                    }else if(CheckState.LASTCMD_SPEEDTEST.equals(checkState.getLASTCMD())){
                                        getIView().showTipDialog("正在进行加速测试，请稍后再试");
                                        return checkState;
                                    }else{
                                        getIView().showTipDialog("检测异常，请稍后再试");
                                        return checkState;
                                    }
                                    break;

                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING://车辆处于熄火连接中
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_flameout_connect));
                                    return checkState;
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING://车辆处于行车连接中
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_drive_connect));
                                    return checkState;
                            }
                        } else {
                            // A non-ok response shows the server's RESULT text through
                            // HttpSubscriber.
                            HttpSubscriber.showResultToast(getIView(), checkState.getRESULT());//提示服务器返回的错误信息
                        }
                        return checkState;
                    }
                })
                .flatMap(new Func1<CheckState, Observable<RequestCheckCustom>>() {
                    @Override
                    public Observable<RequestCheckCustom> call(CheckState checkState) {
                        if (checkState.isOk()) {
                            switch (checkState.getSTATE()) {
                                case CheckState.STATE_EXCEPTION_CHECKING://车辆处于熄火检测工作状态/检测中
                                    // A running custom check opens the checking screen instead of
                                    // starting another one; any other running command falls
                                    // through to the next cases and no request is made.
                                    if(CheckState.LASTCMD_CUSTOM.equals(checkState.getLASTCMD())){//正在执行全车检测
                                        getIView().gotoAllChecking();
                                        return null;
                                    }
                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING://车辆处于熄火连接中
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING://车辆处于行车连接中
                                    return null;
                                // Every other state, including STATE_EXCEPTION_OUTTIME, which has
                                // no case here, sends the selected systems as a new custom check
                                // request.
                                default:
                                    return getIModel().requestCheckCustom(datas)
                                            .compose(RxUtils.<RequestCheckCustom>transformer1());
                            }
                        }
                        // A non-ok state sends no request.
                        return null;
                    }
                });
        //执行请求
        checkCustomObservable.compose(this.<RequestCheckCustom>bindToLifecycle())
                .subscribe(new HttpSubscriber<RequestCheckCustom>(getIView(), "正在请求检测...") {
                    @Override
                    public void onNext(RequestCheckCustom requestCheckCustom) {
                        super.onNext(requestCheckCustom);
                        // An accepted request opens CheckLoadingFragment; a rejected one only
                        // shows a toast.
                        if (requestCheckCustom.isOk()) {
                            getIView().gotoLoading();//去检测loading
                        } else {
                            getIView().showToast("请求检测失败！");
                        }
                    }
                });
    }
}
