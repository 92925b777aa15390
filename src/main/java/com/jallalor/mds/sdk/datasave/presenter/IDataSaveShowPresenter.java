package com.jallalor.mds.sdk.datasave.presenter;

/*SKEL*/
public interface IDataSaveShowPresenter {
}
