package com.jallalor.mds.sdk.pay;

/*SKEL*/
public interface IGetValueAddedInfoPresenter {
}
