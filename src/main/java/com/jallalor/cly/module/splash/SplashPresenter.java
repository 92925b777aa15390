/*
 * Drives the splash screen. It asks the model for update info and then either shows an update
 * dialog or goes straight on. A failed request, a skipped update, and a finished or removed
 * download all end in gotoNext. gotoNext initialises the Baidu map and navigation SDKs and reads
 * the first-run flag, stored version and saved credentials from AppDb. It then picks the guide,
 * login or main screen. Saved credentials trigger an automatic login before that choice is made.
 */
package com.jallalor.cly.module.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.UpdateInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.subscriber.LoginSubscriber;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.okhttp.model.Progress;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends AbsPresenter<ISplashContract.IView, IModel> implements ISplashContract.IPresenter {
    public SplashPresenter(IModel iModel) {
        super(iModel);
    }

    /**
     * delay holds back the emitted UpdateInfo by 500 ms, so a successful check leads on only after
     * the splash has been visible at least that long.
     */
    @Override
    public void checkUpdate(String oldDt) {
        //检查更新
        getIModel().checkUpdate(oldDt).delay(500, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<UpdateInfo>(getIView()) {
            @Override
            public void onNext(UpdateInfo updateInfo) {
                // A result code that is not OK, and an OK result without a download link, both
                // skip the dialog and continue at once.
                if (updateInfo.isResultcodeOk()) {
                    if (updateInfo.hasHttp()) {
                        // Navigation resumes only when the download finishes or is removed; the
                        // remaining callbacks are left empty.
                        DialogUtils.showUpdateDialog(getContext(), updateInfo.getHttp(), new ProgressListener<File>() {
                            @Override
                            public void onProgress(Progress progress) {

                            }

                            @Override
                            public void onError(Progress progress) {

                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                gotoNext();
                            }

                            @Override
                            public void onRemove(Progress progress) {
                                gotoNext();
                            }

                            @Override
                            public void onStart(Progress progress) {

                            }
                        });
                    } else {
                        gotoNext();
                    }
                } else {
                    gotoNext();
                }

            }

            // super.onError runs HttpSubscriber's own error handling first, and then startup
            // continues as if no update were offered.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                gotoNext();
            }
        });
    }

    /**
     * Chooses the next screen from stored values. Example: current version 12 with stored
     * versioncd 11 sets update to true, so even a successful auto-login goes to the guide. With
     * both at 12, a good login goes to main and a failed one goes to login.
     */
    private void gotoNext() {
        boolean update=true;
        //初始化百度地图，百度导航
        SDKInitializer.initialize(getContext().getApplicationContext());
        // The cast requires the view's context to be an Activity, because that is what the
        // navigation helper is given.
        BDNaviUtils.getInstance().init((Activity) getIView().getContext(), null);
        // The first-run flag defaults to true, so an empty store counts as a first launch. The
        // flag is then cleared and the current version saved before the guide is shown, and no
        // login is tried.
        Boolean frist = getIModel().readValue(AppDb.getInstance(), "frist", Boolean.class, true);
        int newVc=SystemUtils.getAppVersionCode(getContext());
        if (frist) {
            getIModel().saveValue(AppDb.getInstance(), "frist", false);
            getIModel().saveValue(AppDb.getInstance(), "versioncd", newVc);
            getIView().gotoLead();
        } else {
            String username = getIModel().readValue(AppDb.getInstance(), "username", String.class, null);
            String password = getIModel().readValue(AppDb.getInstance(), "password", String.class, null);
            // A missing versioncd reads as 1, so any other current version code counts as an
            // update.
            int vc = getIModel().readValue(AppDb.getInstance(), "versioncd", Integer.class, 1);
            // The current version is written before the comparison result is used, so the guide
            // shown for a version change appears on one launch only.
            getIModel().saveValue(AppDb.getInstance(), "versioncd", newVc);
            if(newVc==vc){
                update=false;
            }
            // Auto-login needs both a username and a password; TextUtils.isEmpty treats null and
            // empty strings alike.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                // Copied into a final local because the anonymous subscriber below captures it.
                final boolean finalUpdate = update;
                getIModel().login(username, password).compose(this.bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new LoginSubscriber(getIView(), getIModel(), null) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // LoginSubscriber handles the result first. A successful login then goes
                        // to main and a rejected one to login, but a version change sends either
                        // case to the guide.
                        super.onNext(loginInfo);
                        if (loginInfo.isOk()) {
                            if(!finalUpdate) {
                                getIView().gotoMain();
                            }else{   //版本有更新时进入引导页
                                getIView().gotoLead();
                            }
                        } else {
                            if(!finalUpdate) {
                                getIView().gotoLogin();
                            }else{
                                getIView().gotoLead();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(!finalUpdate) {
                            getIView().gotoLogin();
                        }else{
                            getIView().gotoLead();
                        }
                    }
                });
            } else {    //版本有更新时进入引导页
                if(!update) {
                    getIView().gotoLogin();
                }else{
                    getIView().gotoLead();
                }
            }

        }
    }


}
