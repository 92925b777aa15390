package com.jallalor.mds.sdk.zipfile;

/*SKEL*/
public interface IUnzipFileView {
}
