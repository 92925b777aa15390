/*
 * Sends a request to set a traffic-permit password through the inherited toSubscribe and passes
 * the outcome to the caller's ModelCallBack. The lifecycle subject given to the constructor is
 * handed to the base model.
 */
package com.jallalor.bid.activity.sign.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class LoginTrafficPermitPwdSetModel extends BaseModel {
    public LoginTrafficPermitPwdSetModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void setTrafficPermitPwd(WeakHashMap<String,Object> params, final ModelCallBack<BaseBean> modelCallBack){
        toSubscribe(API_STORE.setTrafficPermitPwd(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String e_code, String e_messages) {
                modelCallBack.onErrors(e_code,e_messages);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // A null response body triggers neither onSuccess nor onErrors, so in that case
                // the caller gets no callback at all.
                if (baseBean != null){
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }
}
