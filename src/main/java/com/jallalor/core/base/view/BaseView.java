package com.jallalor.core.base.view;

/**
 * mvp v层
 */
public interface BaseView {
}
