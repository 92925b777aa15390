package com.jallalor.bid.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStarted(activity, LoginActivity.class);
        assertNull(SharedFileUtils.getInstance(activity).getUserName());
        assertTrue(activity.isFinishing());
    }
}
