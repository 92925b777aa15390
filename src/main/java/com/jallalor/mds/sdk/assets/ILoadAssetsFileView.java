package com.jallalor.mds.sdk.assets;

/*SKEL*/
public interface ILoadAssetsFileView {
}
