package com.jallalor.mds.sdk.user.presenter;

/*SKEL*/
public interface ILoginPresenter {
}
