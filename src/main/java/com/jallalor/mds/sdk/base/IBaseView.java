package com.jallalor.mds.sdk.base;

/*SKEL*/
public interface IBaseView {
}
