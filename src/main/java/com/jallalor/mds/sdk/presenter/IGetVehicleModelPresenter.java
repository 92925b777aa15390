package com.jallalor.mds.sdk.presenter;

/*SKEL*/
public interface IGetVehicleModelPresenter {
}
