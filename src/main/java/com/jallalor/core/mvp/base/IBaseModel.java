package com.jallalor.core.mvp.base;

/**
 * mvp m层
 */
public interface IBaseModel {
}
