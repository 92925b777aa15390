package com.jallalor.mds.sdk.view;

/*SKEL*/
public interface IGetNetVehicleDataView {
}
