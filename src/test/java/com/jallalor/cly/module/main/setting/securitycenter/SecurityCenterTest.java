/*
 * Changes the demo account's password through the security center. It then proves the change by
 * logging in again with the new password.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SecurityCenterTest extends ClyScreensTest {

    @Test
    public void passwordIsChanged() throws Exception {
        login("demo_user", "123456");
        SecurityCenterActivity activity = Robolectric.setupActivity(SecurityCenterActivity.class);
        waitForFragment(activity, SecurityCenterFragment.class);
        // The window's decor view is used as the root, so type finds the fields anywhere in the
        // page.
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_set_safe_uoldpassword, "123456");
        type(root, R.id.et_set_safe_newpassword, "654321a");
        type(root, R.id.et_set_safe_sure, "654321a");
        click(activity.findViewById(R.id.button_safeset_sure));
        waitForToast("密码修改成功!");
        // After the success toast, the page must close itself.
        waitUntil("page closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // A second login with the new password is the proof that the server accepted the change.
        login("demo_user", "654321a");
    }
}
