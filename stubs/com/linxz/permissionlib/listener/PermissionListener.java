// Stand-in for linxz permissionlib (com.linxz.permissionlib.listener.PermissionListener).
package com.linxz.permissionlib.listener;

import android.support.annotation.NonNull;

public interface PermissionListener {

    void onSucceed(int requestCode, @NonNull String[] grantedPermissions);

    void onFailed(int requestCode, @NonNull String[] deniedPermissions);
}
