package com.jallalor.mds.sdk.recyclerview;

/*SKEL*/
public class BaseViewHolder {
}
