/*
 * Two no-argument callbacks, one for success and one for error, returning nothing.
 */
package com.jallalor.bid.utils.permission;

/**
 * 权限申请结果回调
 */
public interface IGetPermissionResult {

    void getPermissionSuccess();

    void getPermissionError();
}
