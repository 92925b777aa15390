package com.jallalor.mds.sdk.language.presenter;

/*SKEL*/
public interface ISelectLanguagePresenter {
}
