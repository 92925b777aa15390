/*
 * Checks for an app update as soon as the presenter is created. It sends the installed version
 * name to the model and, when the result code is OK, tells the view whether a download link exists
 * and what it is. Unlike the settings presenters, this request is not composed with
 * bindToLifecycle.
 */
package com.jallalor.cly.module.main.setting.about;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.UpdateInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * description：关于
 */
public class AboutPresenter extends AbsPresenter<IAboutContract.IView, IModel> implements IAboutContract.IPresenter {

    public AboutPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so every creation of this screen starts a new update check.
        checkUpdate();
    }

    @Override
    public void checkUpdate() {
        getIModel().checkUpdate(SystemUtils.getAppVersionName(getContext()))
                .compose(RxUtils.<UpdateInfo>transformer1())
                .subscribe(new HttpSubscriber<UpdateInfo>(getIView()) {
                    @Override
                    public void onNext(UpdateInfo updateInfo) {
                        super.onNext(updateInfo);
                        if (updateInfo.isResultcodeOk()) {
                            // Both the flag and the link are passed, even when the flag is false.
                            getIView().showUpdate(updateInfo.hasHttp(), updateInfo.getHttp());
                        }
                    }
                });
    }
}
