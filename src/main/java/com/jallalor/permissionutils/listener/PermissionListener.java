package com.jallalor.permissionutils.listener;

import android.support.annotation.NonNull;

/**
 * 权限申请结果
 */
public interface PermissionListener {

    /**
     * 申请的权限全部获得
     */
    void onSucceed(int requestCode, @NonNull String[] grantPermissions);

    /**
     * 有权限被拒绝，deniedPermissions 为被拒绝的权限
     */
    void onFailed(int requestCode, @NonNull String[] deniedPermissions);
}
