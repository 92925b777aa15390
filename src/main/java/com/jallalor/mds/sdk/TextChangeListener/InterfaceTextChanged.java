package com.jallalor.mds.sdk.TextChangeListener;

/*SKEL*/
public interface InterfaceTextChanged {
}
