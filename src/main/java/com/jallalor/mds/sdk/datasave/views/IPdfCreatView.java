/*
 * addHeaderView returns the View used as the report header; finish ends the creation screen.
 */
package com.jallalor.mds.sdk.datasave.views;

import android.view.View;

/**
 * 生成PDF报告的界面
 */
public interface IPdfCreatView {
    View addHeaderView();

    void finish();
}
