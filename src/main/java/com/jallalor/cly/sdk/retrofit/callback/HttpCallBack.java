/*
 * Turns an RxJava 2 Observer into a callback that receives responses already split into success
 * and error. onNext sends a BaseBean to onResponse when isOk() holds, and otherwise to onErrors
 * with the bean's result code and message. onError logs the throwable and reports the fixed code
 * "-9999". onSubscribe and onComplete forward to the overridable no-op hooks onBefore and onAfter.
 */
package com.jallalor.cly.sdk.retrofit.callback;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.logger.JbtOkHttpLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 带有状态请求的回调 只需要实现onResponse，onErrors方法即可，无需重复判断
 *
 */
public abstract class HttpCallBack<M extends BaseBean> implements Observer<M> {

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
        if (m.isOk()) {
            onResponse(m);
        } else {
            onErrors(m.getResult(), m.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null)
            JbtOkHttpLogger.d(e.getMessage() + "");
        // Any throwable, including a null one, reaches onErrors as "-9999", so callers can tell
        // transport failures apart from server codes.
        onErrors("-9999", "网络异常");
    }


    public void onBefore(Disposable d) {

    }

    public void onAfter() {

    }


    /**
     * @param m : 返回 M 类对象
     */
    public abstract void onResponse(M m);

    /**
     * @param result  : 请求结果的Code
     * @param message : 请求结果的信息
     *                做一些错误处理 比如session失效的通知等
     */
    public abstract void onErrors(String result, String message);


}
