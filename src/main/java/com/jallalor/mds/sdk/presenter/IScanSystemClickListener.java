/*
 * Every click reaches the one method as an int type code.
 */
package com.jallalor.mds.sdk.presenter;

/**
 * 扫描系统界面上的点击（暂停、继续、进入系统等）
 */
public interface IScanSystemClickListener {
    void scanClickEvent(int type);
}
