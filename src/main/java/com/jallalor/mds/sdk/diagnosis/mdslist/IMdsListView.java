package com.jallalor.mds.sdk.diagnosis.mdslist;

/*SKEL*/
public interface IMdsListView {
}
