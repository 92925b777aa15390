package com.jallalor.bid.fragment;

import android.app.Dialog;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetFragmentTest extends BidAServerTest {

    @Test
    public void logOutClearsTheAccountAndOpensTheLogin() throws Exception {
        saveLogin();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.rbMainSet));
        click(activity.findViewById(R.id.linearLayout_set_cancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.button_prompt_yes));
        waitForStarted(activity, LoginActivity.class);
        assertNull(SharedFileUtils.getInstance(activity).getUserName());
        assertTrue(activity.isFinishing());
    }
}
