/*
 * The tests reach registration and password reset through the links under the login form. smsCode
 * is shared by registration and by the phone reset. It types the phone, asks for a code, waits
 * until the server has one for that phone, types it in and presses next. The third test resets
 * through a device SN and its code instead, switched to by a button in the forget screen's
 * toolbar. Each flow must end by starting the main screen with the expected user in ClySDK.
 */
package com.jallalor.cly.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.login.forgetpwd.ForgetPwdFragment;
import com.jallalor.cly.module.login.forgetpwd.reset.ResetPwdFragment;
import com.jallalor.cly.module.login.regeist.RegeistFragment;
import com.jallalor.cly.module.login.verificationcode.VerificationCodeFragment;
import com.jallalor.cly.sdk.ClySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Registering with an SMS code and resetting the password, through the login screen's links.
 */
@RunWith(RobolectricTestRunner.class)
public class RegeistTest extends ClyScreensTest {

    /**
     * Fills the phone, asks the server stand-in for the code it sent and goes on.
     */
    private void smsCode(Activity activity, final String phone) throws Exception {
        // The decor view holds whichever fragment is showing, so the same lookups work on both the
        // registration and the forget screens.
        View root = activity.getWindow().getDecorView();
        type(root, R.id.editText_register_phone, phone);
        click(root.findViewById(R.id.button_regeist_getcode));
        waitUntil("sms code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server has a code for this phone only after the request from the button has
                // reached it.
                return server.smsCode(phone) != null;
            }
        });
        // The code is read again after the wait, so the value typed is the one the server holds.
        type(root, R.id.editText_register_code, server.smsCode(phone));
        click(root.findViewById(R.id.imageView_regeist_next));
    }

    private void assertMainStarted(Activity activity) throws Exception {
        Intent started = waitForStarted(activity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void registerWithSmsCodeLogsTheNewUserIn() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        waitForFragment(activity, LoginFragment.class);
        click(activity.findViewById(R.id.textView_login_regeist));
        waitForFragment(activity, VerificationCodeFragment.class);
        smsCode(activity, "13900000011");
        // After the code is accepted, the flow must move on to the user name and password form.
        waitForFragment(activity, RegeistFragment.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.editText_regeist_user, "new_driver");
        type(root, R.id.editText_regeist_pwd, "abc12345");
        click(root.findViewById(R.id.button_regeist));
        assertMainStarted(activity);
        // After registering, ClySDK holds the new user name.
        assertEquals("new_driver", ClySDK.getInstance().getUser());
    }

    @Test
    public void resetPasswordByPhoneLogsInWithTheNewPassword() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        waitForFragment(activity, LoginFragment.class);
        click(activity.findViewById(R.id.textView_login_forgetpwd));
        waitForFragment(activity, ForgetPwdFragment.class);
        // The assert below expects this phone to be the one of demo_user's account on the server.
        smsCode(activity, "13800000001");
        waitForFragment(activity, ResetPwdFragment.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.editText_reset_pwd, "newpass1");
        type(root, R.id.editText_reset_pwdsure, "newpass1");
        click(root.findViewById(R.id.button_reset));
        assertMainStarted(activity);
        assertEquals("demo_user", ClySDK.getInstance().getUser());
        // Logging in with the new password checks that the reset reached the server, not just the
        // local state.
        login("demo_user", "newpass1");
    }

    @Test
    public void resetPasswordByDeviceSnLogsTheOwnerIn() throws Exception {
        // From the array, [0] is typed as the SN, [1] as its code, and [2] is the owner's user
        // name expected after the reset.
        String[] device = device(true);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        waitForFragment(activity, LoginFragment.class);
        click(activity.findViewById(R.id.textView_login_forgetpwd));
        waitForFragment(activity, ForgetPwdFragment.class);
        // The button that switches to the SN reset is in the fragment's toolbar custom view, not
        // in its content, so it is found through getToolBarCustomView.
        click(((ForgetPwdFragment) current(activity)).getToolBarCustomView().findViewById(R.id.button_sn_password));
        View root = activity.getWindow().getDecorView();
        type(root, R.id.editText_forget_sn, device[0]);
        type(root, R.id.editText_forget_sncode, device[1]);
        click(root.findViewById(R.id.button_Next));
        waitForFragment(activity, ResetPwdFragment.class);
        root = activity.getWindow().getDecorView();
        type(root, R.id.editText_reset_pwd, "snpass12");
        type(root, R.id.editText_reset_pwdsure, "snpass12");
        click(root.findViewById(R.id.button_reset));
        assertMainStarted(activity);
        // Resetting through the device must log in as the device's owner.
        assertEquals(device[2], ClySDK.getInstance().getUser());
    }
}
