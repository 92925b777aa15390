package com.jallalor.mds.sdk.datasave.views;

/*SKEL*/
public interface IDataSaveManagerView {
}
