package com.jallalor.mds.sdk.settings.views;

/*SKEL*/
public interface ICheckApkUpdateView {
}
