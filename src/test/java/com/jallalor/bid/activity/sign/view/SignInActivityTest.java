/*
 * Exercises SignInActivity through account sign-in, binding of an old account, phone-number
 * checking for the code button, and a wrong password. A success is judged by MainActivity being
 * started and, for account sign-in, by the stored user name. A failure is judged by a toast, no
 * started activity and the screen staying open.
 */
package com.jallalor.bid.activity.sign.view;

import android.widget.EditText;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends BidAServerTest {

    /**
     * `bnOtherLogin` is tapped before the fields are filled, and `bnBoundLogin` submits them. The
     * activity is returned at once, so callers must wait for the outcome themselves.
     */
    private SignInActivity signInWithAccount(String user, String pwd) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(activity.findViewById(R.id.bnOtherLogin));
        ((EditText) activity.findViewById(R.id.etUsername)).setText(user);
        ((EditText) activity.findViewById(R.id.etPwdLogin)).setText(pwd);
        click(activity.findViewById(R.id.bnBoundLogin));
        return activity;
    }

    @Test
    public void accountSignInOpensTheMainScreen() throws Exception {
        SignInActivity activity = signInWithAccount("demo_user", "123456");
        waitForStarted(activity, MainActivity.class);
        // After a successful sign-in the account name is kept in shared storage, so it must equal
        // the name that was typed.
        assertEquals("demo_user", SharedFileUtils.getInstance(activity).getUserName());
    }

    @Test
    public void bindingAnOldAccountClosesTheSignInScreen() throws Exception {
        // The stand-in cannot reach the binding by phone (its code is sent encrypted), so the bound
        // account arrives at the binding screen as the presenter hands it on.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        SignInBindOldAccountActivity bind = Robolectric.buildActivity(SignInBindOldAccountActivity.class).setup().get();
        LoginInfo bound = new LoginInfo();
        bound.setIs_setPass("1001");
        // Calls the result callback directly with success and an empty message. The separately
        // built sign-in screen must then be finishing as well, so a bound sign-in closes it as
        // well as the binding screen.
        bind.getBoundUserResult(true, "", bound);
        waitForStarted(bind, MainActivity.class);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void aWrongPhoneNumberGetsNoCode() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUsername)).setText("12345");
        // The five-digit entry "12345" is refused with `toast_set_phoneele` rather than a code
        // being requested.
        click(activity.findViewById(R.id.bnGetCodeLogin));
        assertEquals(activity.getString(R.string.toast_set_phoneele), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordStaysOnTheSignInScreen() throws Exception {
        SignInActivity activity = signInWithAccount("demo_user", "wrong");
        // The wait ends only once a toast has appeared while the activity is still open. That
        // shows the failed reply was handled, so the two checks after it are not passing merely
        // because nothing has arrived yet.
        waitFor("the failed sign-in", () -> !activity.isFinishing() && org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
