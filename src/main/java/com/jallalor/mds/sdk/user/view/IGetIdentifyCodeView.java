package com.jallalor.mds.sdk.user.view;

/*SKEL*/
public interface IGetIdentifyCodeView {
}
