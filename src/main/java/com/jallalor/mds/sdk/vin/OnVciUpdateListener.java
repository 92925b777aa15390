package com.jallalor.mds.sdk.vin;

/*SKEL*/
public interface OnVciUpdateListener {
}
