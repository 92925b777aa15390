package com.jallalor.mds.sdk.base;

import android.content.Context;

import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName 网络Presenter基类
 * @Description 持有上下文、网络请求和一个线程池
 */
public abstract class BasePresenter {
    // 上下文，由子类从 View 取得后设置
    protected Context mContext;
    // 网络请求
    protected OkHttpRequest mOkHttpRequest = OkHttpRequest.getInstance();
    // 线程池
    protected ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
}
