package com.jallalor.mds.sdk.base;

/*SKEL*/
public class BasePresenter {
}
