package com.jallalor.mds.sdk.splash.view;

/*SKEL*/
public interface ISplashView {
}
