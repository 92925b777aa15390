// Stand-in for linxz permissionlib (com.linxz.permissionlib.LinxzPermissionUtils): runtime
// permissions. Permissions already held succeed at once; otherwise the system is asked through a
// headless fragment and the listener hears which were granted or denied.
package com.linxz.permissionlib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.linxz.permissionlib.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class LinxzPermissionUtils {

    static final int REQUEST_CODE = 0x4c58;

    public static void checkPermission(Activity activity, String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onSucceed(REQUEST_CODE, permissions);
            return;
        }
        PermissionRequestFragment.request(activity, missing.toArray(new String[0]), listener);
    }
}
