/*
 * Drives the pass-password screen through Robolectric. `submit` builds a fresh activity, fills
 * both password fields and taps confirm. The first test checks the refusal toast and that no
 * activity was started. The second test signs in with an account on SignInActivity first, then
 * submits matching passwords and expects MainActivity to start.
 */
package com.jallalor.bid.activity.sign.view;

import android.widget.EditText;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTrafficPermitPwdSetActivityTest extends BidAServerTest {

    /**
     * Each call builds and sets up a new activity, so field text never carries over between
     * submissions. It returns the activity so callers can check what it started.
     */
    private LoginTrafficPermitPwdSetActivity submit(String pwd, String confirm) {
        LoginTrafficPermitPwdSetActivity activity = Robolectric.buildActivity(LoginTrafficPermitPwdSetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.etPwdConfirm)).setText(confirm);
        click(activity.findViewById(R.id.tvConfirm));
        return activity;
    }

    @Test
    public void emptyOrDifferentPasswordsAreRefusedBeforeAnyRequest() {
        // With both fields empty the empty-password toast shows, not the mismatch one, so
        // emptiness is checked before equality.
        LoginTrafficPermitPwdSetActivity activity = submit("", "");
        assertEquals("请输入通行证密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Entries that differ only in the last digit ("654321" against "654320") still draw the
        // mismatch toast.
        activity = submit("654321", "654320");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void passwordSetAfterSignInOpensTheMainScreen() throws Exception {
        // A real sign-in first, so the request carries the token the stand-in issued.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn.findViewById(R.id.bnOtherLogin));
        ((EditText) signIn.findViewById(R.id.etUsername)).setText("demo_user");
        ((EditText) signIn.findViewById(R.id.etPwdLogin)).setText("123456");
        click(signIn.findViewById(R.id.bnBoundLogin));
        waitForStarted(signIn, MainActivity.class);

        // Equal entries pass both local checks, so this is the only submission here that goes on
        // to a request and then to MainActivity.
        LoginTrafficPermitPwdSetActivity activity = submit("654321", "654321");
        waitForStarted(activity, MainActivity.class);
    }
}
