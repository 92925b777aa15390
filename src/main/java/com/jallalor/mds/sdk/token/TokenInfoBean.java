package com.jallalor.mds.sdk.token;

/*SKEL*/
public class TokenInfoBean {
}
