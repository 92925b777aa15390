/*
 * The four outcome callbacks carry an int task id, only executeEcuError has a message, and success
 * passes an untyped result object.
 */
package com.jallalor.mds.sdk.scan.presenter;

/**
 * 执行ECU任务（激活、读信息、清码）的回调
 */
public interface IExecuteEcuCallback {
    void executeEcuProgress(int currentTask, String progressTask, int progress, int progressCount);

    void executeEcuSuccess(int currentTask, Object resultObj);

    void executeEcuFailure(int currentTask);

    void executeEcuError(int currentTask, String errorMsg);

    void executeBluetoothDisConnected();

    void chooseCarBrand();
}
