/*
 * Checks each permission, then reports success at once, asks through a PermissionFragment when the
 * context is a FragmentActivity, or reports the missing permissions as failed.
 */
package com.jallalor.permissionutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部获得时直接回调 onSucceed，否则向用户申请后回调
 */
public class JBTPermissionUtils {
    public static final int REQUEST_CODE = 100;

    public static void checkPermission(Context context, String[] permissions, PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty array also succeeds immediately. Success reports the full input even though the
        // fragment is asked only for the denied subset, and every result carries code 100.
        if (denied.isEmpty()) {
            listener.onSucceed(REQUEST_CODE, permissions);
        } else if (context instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) context, permissions, denied.toArray(new String[0]), listener);
        } else {
            // 不是界面，无法弹出申请
            listener.onFailed(REQUEST_CODE, denied.toArray(new String[0]));
        }
    }
}
