package com.jallalor.mds.sdk.remote.view;

/*SKEL*/
public interface IBaseRemoteMessageView {
}
