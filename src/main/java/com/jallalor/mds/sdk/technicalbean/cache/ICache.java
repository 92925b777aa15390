package com.jallalor.mds.sdk.technicalbean.cache;

/*SKEL*/
public interface ICache {
}
