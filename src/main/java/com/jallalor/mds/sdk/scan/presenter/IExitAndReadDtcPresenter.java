/*
 * One argument-less call that returns nothing; results cannot come back through this interface.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface IExitAndReadDtcPresenter {
    void readDtc();
}
