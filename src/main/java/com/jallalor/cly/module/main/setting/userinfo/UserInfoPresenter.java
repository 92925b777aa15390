/*
 * Sends the user's name, gender and address edits to the model and updates the view after each one
 * succeeds. Each setter runs the same chain: the model call, then bindToLifecycle, then
 * RxUtils.transformer1, then an HttpSubscriber created with the view and a "正在提交..." message. On a
 * successful result the view is refreshed from the ClySDK singleton, not from the argument passed
 * in.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.SetAddressResult;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.SetNameResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Description：个人信息设置表现层
 */
public class UserInfoPresenter extends AbsPresenter<IUserInfoContract.IView, IModel>
        implements IUserInfoContract.IPresenter {

    public UserInfoPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void setName(final String name) {
        // The final parameter is only forwarded to the model; the value shown afterwards comes
        // from ClySDK.
        getIModel().setName(name)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SetNameResult>transformer1())
                .subscribe(new HttpSubscriber<SetNameResult>(getIView(), "正在提交...") {
                    @Override
                    public void onNext(SetNameResult setNameResult) {
                        // The base onNext runs first so HttpSubscriber's own handling precedes the
                        // view update.
                        super.onNext(setNameResult);
                        // When isOk() is false the view is left unchanged.
                        if (setNameResult.isOk()) {
                            getIView().showName(ClySDK.getInstance().getName());
                        }
                    }
                });
    }

    @Override
    public void setGender(final String gender) {
        getIModel().setGender(gender)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SetGenderResult>transformer1())
                .subscribe(new HttpSubscriber<SetGenderResult>(getIView(), "正在提交...") {
                    @Override
                    public void onNext(SetGenderResult setGenderResult) {
                        // Same order as in setName: the base handler runs before the success
                        // check.
                        super.onNext(setGenderResult);
                        if (setGenderResult.isOk()) {
                            getIView().showGender(ClySDK.getInstance().getGender());
                        }
                    }
                });
    }

    @Override
    public void setAddress(final String address) {
        getIModel().setAddress(address)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SetAddressResult>transformer1())
                .subscribe(new HttpSubscriber<SetAddressResult>(getIView(), "正在提交...") {
                    @Override
                    public void onNext(SetAddressResult setAddressResult) {
                        super.onNext(setAddressResult);
                        // On success the view shows ClySDK's stored address rather than the
                        // submitted string.
                        if (setAddressResult.isOk()) {
                            getIView().showAddress(ClySDK.getInstance().getAddress());
                        }
                    }
                });
    }

}
