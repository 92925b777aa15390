/*
 * Handles signed requests by sorting responses on their result code alone. Codes "1111" and "1010"
 * mean a failed signature or an expired token: each posts a "tokenError" event on the default
 * EventBus and then goes to onErrors. Every other code counts as success. The push alias and tag
 * are registered from the SDK's current user and sn, and then onResponse runs. isOk() is not
 * checked here, so any code other than those two reaches onResponse.
 */
package com.jallalor.cly.sdk.retrofit.callback;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.jpush.util.JPushUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 带有状态请求的回调 只需要实现onResponse，onErrors方法即可，无需重复判断
 */

public abstract class SignHttpCallBack<M extends BaseBean> extends HttpCallBack<M> implements Observer<M> {

    @Override
    public void onComplete() {
        onAfter();
    }

    @Override
    public void onSubscribe(Disposable d) {
        onBefore(d);
    }


    @Override
    public void onNext(M m) {
        //sign验证 令牌失效的error_id
        if("1111".equals(m.getResult())){
            // Both token codes post the same event with an empty payload, so listeners cannot tell
            // them apart from the event alone; onErrors still receives the exact code.
            EventBus.getDefault().post(EvenTag.build("tokenError", ""));
            onErrors(m.getResult(), m.getMessage());  //签名验证或令牌失效
        }else if("1010".equals(m.getResult())){
            EventBus.getDefault().post(EvenTag.build("tokenError", ""));
            onErrors(m.getResult(), m.getMessage());  //token失效,请重新登陆
        }else {
            //提交别名
            String alias = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            // This runs on every successful response, before onResponse, so the push registration
            // always follows the SDK's current user and sn.
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(),alias,sn);
            onResponse(m);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null)
            JbtOkHttpLogger.d(e.getMessage() + "");
        onErrors("-9999", "网络异常");
    }



    @Override
    public void onBefore(Disposable d) {

    }

    @Override
    public void onAfter() {

    }


    /**
     * @param m : 返回 M 类对象
     */
    @Override
    public abstract void onResponse(M m);

    /**
     * @param result  : 请求结果的Code
     * @param message : 请求结果的信息
     *                做一些错误处理 比如session失效的通知等
     */
    @Override
    public abstract void onErrors(String result, String message);



}
