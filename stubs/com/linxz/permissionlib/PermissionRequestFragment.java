// Stand-in for linxz permissionlib: the headless fragment that asks the system for permissions and
// hands the answer to the PermissionListener (part of the LinxzPermissionUtils stand-in).
package com.linxz.permissionlib;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.linxz.permissionlib.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";

    private PermissionListener mListener;

    static void request(Activity activity, String[] permissions, PermissionListener listener) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.mListener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), LinxzPermissionUtils.REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (mListener != null) {
            if (denied.isEmpty() && !granted.isEmpty()) {
                mListener.onSucceed(requestCode, granted.toArray(new String[0]));
            } else {
                mListener.onFailed(requestCode, denied.toArray(new String[0]));
            }
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
