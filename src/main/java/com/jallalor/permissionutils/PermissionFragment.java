/*
 * Headless fragment that asks for permissions and turns the answer into one listener call. request
 * stores both arrays and the listener on a new instance and adds it; onCreate asks for the denied
 * subset; the result handler removes the fragment and then reports.
 */
package com.jallalor.permissionutils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的 Fragment，代为申请权限并接收结果
 */
public class PermissionFragment extends Fragment {
    private static final String TAG = "JBTPermissionFragment";
    private String[] allPermissions;
    private String[] requestPermissions;
    private PermissionListener listener;

    static void request(FragmentActivity activity, String[] allPermissions, String[] requestPermissions, PermissionListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = allPermissions;
        fragment.requestPermissions = requestPermissions;
        fragment.listener = listener;
        // Not committed now: the caller may itself run inside a fragment transaction (a page that asks while its
        // view is made), so the fragment asks once it is created.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on a recreated fragment, so the system dialog is not shown a second time.
        if (savedInstanceState == null) {
            requestPermissions(requestPermissions, JBTPermissionUtils.REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        // A permission counts as denied when its result is missing or not granted; asking CAMERA
        // and LOCATION with results GRANTED and DENIED yields onFailed with LOCATION only.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // 申请被中断
            for (String permission : requestPermissions) {
                denied.add(permission);
            }
        }
        // Removed before the listener runs; the null check covers a fragment that is no longer
        // attached.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (listener != null) {
            if (denied.isEmpty()) {
                // Success reports allPermissions, including those already granted before the
                // request.
                listener.onSucceed(requestCode, allPermissions);
            } else {
                listener.onFailed(requestCode, denied.toArray(new String[0]));
            }
        }
    }
}
