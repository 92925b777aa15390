/*
 * Wraps six sign-in related API_STORE calls, each subscribed through the inherited toSubscribe,
 * and turns their HTTP callbacks into ModelCallBack results for the presenter. Transport errors
 * always pass straight through as onErrors with the code and message unchanged. Only getPhoneCode
 * checks the server status and turns a not-ok BaseBean into an error. The LoginPhoneInfo calls
 * hand the whole response on as success and leave status checks to the caller, while vehicleList
 * passes on only the message text.
 */
package com.jallalor.bid.activity.sign.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SignInModule extends BaseModel {


    public SignInModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * The success value is the server's message string, not the bean.
     */
    public void getPhoneCode(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack){

        toSubscribe(API_STORE.getPhoneCode(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String e_code, String e_messages) {
                modelCallBack.onErrors(e_code, e_messages);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // When isOk is false, the bean's result code and message go to onErrors, so to the
                // caller a rejected request looks the same as a transport failure.
                if (baseBean.isOk()){
                    modelCallBack.onSuccess(baseBean.getMessage());
                }else {
                    modelCallBack.onErrors(baseBean.getResult_code(),baseBean.getMessage());
                }

            }


        });
    }

    /**
     * Every parsed response is delivered as success, even when its result code marks a failure.
     * The presenter branches on those codes, so codes such as 5002 reach it through onSuccess.
     */
    public void signIn(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack){

        toSubscribe(API_STORE.signIn(params), new HttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String e_code, String e_messages) {
                modelCallBack.onErrors(e_code, e_messages);
            }

            @Override
            public void onResponse(LoginPhoneInfo baseBean) {
                modelCallBack.onSuccess(baseBean);


            }


        });
    }

    /**
     * Same pass-through as signIn: the status in the LoginPhoneInfo is checked by the caller, not
     * here.
     */
    public void userNameBindPhone(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack){

        toSubscribe(API_STORE.userNameBindPhone(params), new HttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String e_code, String e_messages) {
                modelCallBack.onErrors(e_code, e_messages);
            }

            @Override
            public void onResponse(LoginPhoneInfo baseBean) {
                modelCallBack.onSuccess(baseBean);


            }


        });
    }

    /**
     * Same pass-through as signIn: any result code reaches the caller inside onSuccess.
     */
    public void phoneBindUserName(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack){

        toSubscribe(API_STORE.phoneBindUserName(params), new HttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String e_code, String e_messages) {
                modelCallBack.onErrors(e_code, e_messages);
            }

            @Override
            public void onResponse(LoginPhoneInfo baseBean) {
                modelCallBack.onSuccess(baseBean);


            }


        });
    }

    /**
     * Same pass-through as signIn; the presenter decides success from isOk on the returned object.
     */
    public void getBoundUser(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack){

        toSubscribe(API_STORE.getBoundUser(params), new HttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String e_code, String e_messages) {
                modelCallBack.onErrors(e_code, e_messages);
            }

            @Override
            public void onResponse(LoginPhoneInfo baseBean) {
                modelCallBack.onSuccess(baseBean);


            }


        });
    }

    /**
     * Does not check isOk, so a response the server marks as failed still arrives as onSuccess
     * carrying its message text.
     */
    public void vehicleList(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack){

        toSubscribe(API_STORE.vehicleList(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String e_code, String e_messages) {
                modelCallBack.onErrors(e_code, e_messages);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                modelCallBack.onSuccess(baseBean.getMessage());


            }


        });
    }

}
