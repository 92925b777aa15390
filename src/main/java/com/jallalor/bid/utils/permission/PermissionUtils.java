/*
 * Asks for fine and coarse location access through JBTPermissionUtils and reports the outcome to
 * an optional IGetPermissionResult callback. On denial it also overwrites the saved address
 * coordinates in SharedFileUtils with an empty string.
 */
package com.jallalor.bid.utils.permission;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

public class PermissionUtils {

    /**
     * Both location permissions are requested together in one check. The result callback may be
     * null and is then skipped, but sharedFileUtils is dereferenced on the denial path, so it must
     * not be null.
     */
    public static void getRequestGpsLocationPermission(Context context, final SharedFileUtils sharedFileUtils, final IGetPermissionResult iGetPermissionResult) {
        String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        JBTPermissionUtils.checkPermission(context, permission,
                new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        if (iGetPermissionResult != null)
                            iGetPermissionResult.getPermissionSuccess();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        // This runs before the error callback, so a listener reacting to the
                        // denial already sees the cleared coordinates.
                        sharedFileUtils.setMineAddressLatLon("");
                        if (iGetPermissionResult != null)
                            iGetPermissionResult.getPermissionError();
                    }
                });
    }
}
