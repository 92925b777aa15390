/*
 * Robolectric tests of the login screen. They cover name-and-password login reaching the main
 * screen, a wrong password staying on the screen, empty fields refused before any request, and
 * visitor login. open() sets up LoginActivity and waits for LoginFragment. The private login
 * overload then types into both fields and presses the login button.
 */
package com.jallalor.cly.module.login;

import android.content.Intent;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.sdk.ClySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ClyScreensTest {

    private LoginActivity open() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        waitForFragment(activity, LoginFragment.class);
        return activity;
    }

    /**
     * Unlike the inherited login(user, pwd) the other tests use, this overload drives the form on
     * the given activity.
     */
    private void login(LoginActivity activity, String user, String pwd) {
        type(activity.getWindow().getDecorView(), R.id.editText_login_user, user);
        type(activity.getWindow().getDecorView(), R.id.editText_login_pwd, pwd);
        click(activity.findViewById(R.id.button_login));
    }

    @Test
    public void loginWithNameAndPasswordOpensTheMainScreen() throws Exception {
        LoginActivity activity = open();
        login(activity, "demo_user", "123456");
        // The next started intent has to name the main screen. The SDK must also be logged in,
        // with the SN of demo_user's device, and the login screen must be finishing.
        Intent started = waitForStarted(activity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(ClySDK.getInstance().isLogin());
        assertFalse(ClySDK.getInstance().getSn().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginActivity activity = open();
        login(activity, "demo_user", "654321");
        // The test waits for the error toast, and after it no activity may have been started and
        // the screen must not be finishing.
        waitForToast("密码输入错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        LoginActivity activity = open();
        // The toast is checked right after the click with no wait, so the empty-field check has to
        // run at once, before any request is made.
        login(activity, "", "123456");
        assertEquals(activity.getString(R.string.usernameNOtNull), ShadowToast.getTextOfLatestToast());
        login(activity, "demo_user", "");
        assertEquals(activity.getString(R.string.passwordNOtNull), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void visitorLoginOpensTheMainScreen() throws Exception {
        LoginActivity activity = open();
        click(activity.findViewById(R.id.button_login_visitor));
        // A visitor login also opens the main screen, and the SDK has to report the visitor mode.
        Intent started = waitForStarted(activity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(ClySDK.getInstance().isVisitor());
    }
}
