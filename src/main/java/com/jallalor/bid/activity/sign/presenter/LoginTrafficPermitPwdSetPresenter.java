/*
 * Connects the password-set view to LoginTrafficPermitPwdSetModel. createModel returns a model
 * built on the same lifecycle subject, and setTrafficPermitPwd forwards the caller's parameters to
 * mModel. It turns the model's outcome into either a success call or a failure call on the view.
 */
package com.jallalor.bid.activity.sign.presenter;

import com.jallalor.bid.activity.sign.module.LoginTrafficPermitPwdSetModel;
import com.jallalor.bid.activity.sign.view.LoginTrafficPermitPwdSetView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class LoginTrafficPermitPwdSetPresenter extends BasePresenter<LoginTrafficPermitPwdSetView, LoginTrafficPermitPwdSetModel> {
    public LoginTrafficPermitPwdSetPresenter(LoginTrafficPermitPwdSetView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public LoginTrafficPermitPwdSetModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new LoginTrafficPermitPwdSetModel(lifecycleSubject);
    }

    public void setTrafficPermitPwd(WeakHashMap<String,Object> params){
        mModel.setTrafficPermitPwd(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                // The returned bean is discarded and the view always receives true here.
                mView.setTrafficPermitPwdSuccess(true);
            }

            @Override
            public void onErrors(String code, String msg) {
                // Only the message reaches the view; the error code is dropped.
                mView.setTrafficPermitPwdFail(msg);
            }
        });
    }
}
