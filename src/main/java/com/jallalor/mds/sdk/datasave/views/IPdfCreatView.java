package com.jallalor.mds.sdk.datasave.views;

/**
 * 生成PDF报告的界面
 */
public interface IPdfCreatView {
    void addHeaderView();

    void finish();
}
