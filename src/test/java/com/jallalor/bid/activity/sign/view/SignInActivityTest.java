package com.jallalor.bid.activity.sign.view;

import android.widget.EditText;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends BidAServerTest {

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
        assertEquals("demo_user", SharedFileUtils.getInstance(activity).getUserName());
    }

    @Test
    public void aWrongPhoneNumberGetsNoCode() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUsername)).setText("12345");
        click(activity.findViewById(R.id.bnGetCodeLogin));
        assertEquals(activity.getString(R.string.toast_set_phoneele), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordStaysOnTheSignInScreen() throws Exception {
        SignInActivity activity = signInWithAccount("demo_user", "wrong");
        waitFor("the failed sign-in", () -> !activity.isFinishing() && org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
