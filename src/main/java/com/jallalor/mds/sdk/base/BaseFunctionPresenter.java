/*
 * Base for presenters, holding shared tools: a fixed thread pool per instance, sized to the
 * processor count (8 threads on 8 cores), plus the BluetoothConnect and AnalysePresenter instances
 * obtained through their static getters. initBase runs inside this constructor, so all four fields
 * are set before a subclass constructor body runs.
 */
package com.jallalor.mds.sdk.base;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName 基本功能presenter
 * @Description 基本功能Presenter 一些工具类的初始化
 */
public abstract class BaseFunctionPresenter {
    // 线程池
    protected ExecutorService mThreadPool;
    // 蓝牙服务类
    protected BluetoothService mBluetoothService;
    // 蓝牙BTConnect
    protected BluetoothConnect mBluetoothConnect;

    /**
     * 分析执行类
     */
    protected AnalysePresenter mAnalysePresenter;

    protected BaseFunctionPresenter(BluetoothService bluetoothService) {
        mBluetoothService = bluetoothService;
        initBase();

    }

    private void initBase() {
        // 初始化线程池
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        mBluetoothConnect = BluetoothConnect.getInstance();
        mAnalysePresenter = AnalysePresenter.getmInstance();
    }
}
