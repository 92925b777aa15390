package com.jallalor.mds.sdk.vin.network;

/*SKEL*/
public interface IVinService {
}
