package com.jallalor.mds.sdk.diagnosis.vehicleinfo;

/*SKEL*/
public interface IShowVehicleInfoView {
}
