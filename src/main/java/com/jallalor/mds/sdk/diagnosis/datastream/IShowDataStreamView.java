package com.jallalor.mds.sdk.diagnosis.datastream;

/*SKEL*/
public interface IShowDataStreamView {
}
