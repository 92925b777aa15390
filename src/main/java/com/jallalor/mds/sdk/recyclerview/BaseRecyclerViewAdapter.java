package com.jallalor.mds.sdk.recyclerview;

/*SKEL*/
public class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> {
}
