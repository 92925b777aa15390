package com.jallalor.mds.sdk.view.listview;

/*SKEL*/
public class SlideView {
}
