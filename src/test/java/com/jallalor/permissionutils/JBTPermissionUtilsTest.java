/*
 * Checks JBTPermissionUtils.checkPermission on a FragmentActivity with two runtime permissions.
 * When both are already granted, onSucceed runs at once with the full list. When one is missing,
 * only that one is requested and nothing is reported until an answer comes back. The test delivers
 * that answer by calling onRequestPermissionsResult on the fragment the utility added. The
 * listener overwrites one result string, so the last callback decides it.
 */
package com.jallalor.permissionutils;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jallalor.permissionutils.listener.PermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JBTPermissionUtilsTest {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Stays null until a listener callback runs, which lets the second test show that nothing was
     * reported early.
     */
    private String result;

    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
            result = "succeed " + Arrays.toString(grantPermissions);
        }

        @Override
        public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
            result = "failed " + Arrays.toString(deniedPermissions);
        }
    };

    @Test
    public void grantedPermissionsSucceedAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both permissions are granted before the check, so the result is expected synchronously,
        // without a request.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        JBTPermissionUtils.checkPermission(activity, PERMISSIONS, listener);
        assertEquals("succeed " + Arrays.toString(PERMISSIONS), result);
    }

    @Test
    public void missingPermissionsAreAskedForAndTheDeniedOnesReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only location is granted, leaving READ_EXTERNAL_STORAGE as the one missing permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JBTPermissionUtils.checkPermission(activity, PERMISSIONS, listener);
        // only the missing permission is asked for; nothing is reported before the user answers
        assertEquals(null, result);
        // Runs pending main-thread work, such as adding the asking fragment, so the request has
        // been issued before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The first fragment in the support fragment manager is taken as the utility's asker. The
        // bare activity adds none of its own.
        Fragment asker = activity.getSupportFragmentManager().getFragments().get(0);
        // Simulates the user denying storage, answering with the utility's own request code.
        asker.onRequestPermissionsResult(JBTPermissionUtils.REQUEST_CODE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Only the denied permission is listed, not the one granted earlier.
        assertEquals("failed [" + Manifest.permission.READ_EXTERNAL_STORAGE + "]", result);
    }
}
