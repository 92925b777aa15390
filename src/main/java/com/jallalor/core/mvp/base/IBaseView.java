/*
 * View contract implemented by the activity and fragment bases, covering context, toasts, progress
 * dialog, stream binding, finishing and a navigation handle.
 */
package com.jallalor.core.mvp.base;

import android.content.Context;

import rx.Observable;

/**
 * mvp v层
 */
public interface IBaseView {

    Context getContext();

    void showToast(String msg);

    void showProgressDialog(String title, String msg);

    void dismissProgressDialog();

    boolean isProgressDialogShown();

    /**
     * 绑定生命周期，页面销毁时结束订阅
     */
    <T> Observable.Transformer<T, T> bindToLifecycle();

    void finish();

    void setNavigation(INavigation navigation);

    INavigation getNavigation();
}
