/*
 * Drives the settings tab of MainActivity after `saveLogin`. Logging out through the confirm
 * dialog must start LoginActivity, clear the stored user name and finish the main screen. The
 * auto-bidding switch must first take the server's off state, so a tap turns it on in shared
 * storage. A VIN typed in lower case must lead from CompleteInfoActivity to
 * SelfDiagnosisRecordActivity showing one report.
 */
package com.jallalor.bid.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.selfreport.CompleteInfoActivity;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisRecordActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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
        // The logout prompt is the latest dialog shown, and its yes button carries out the logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.button_prompt_yes));
        waitForStarted(activity, LoginActivity.class);
        // After logout the stored user name reads null, and the main screen is finishing.
        assertNull(SharedFileUtils.getInstance(activity).getUserName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstTapTurnsTheServersAutoBiddingSettingOver() throws Exception {
        saveLogin();
        // Left on by an earlier session; the server holds it off.
        SharedFileUtils files = SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        // Storing "on" beforehand means a tap that merely flipped the local value would turn it
        // off. Ending with "on" proves the tap started from the server's off state.
        files.setAutoBidding(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.rbMainSet));
        // `findFirst().get()` throws if tapping the tab did not add a SetFragment, failing the
        // test there.
        SetFragment set = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SetFragment).map(f -> (SetFragment) f).findFirst().get();
        // Its own answer has come when its loading dialog closes (a late answer to an earlier test may store off before).
        ProgressDialog loading = ReflectionHelpers.getField(set, "mProgressDialog");
        // Both private fields are read by reflection. Waiting for the dialog to close as well as
        // for the flag to be false ties the wait to this fragment's own reply.
        waitFor("the server's setting", () -> !loading.isShowing() && !(Boolean) ReflectionHelpers.getField(set, "isAutoBidding"));
        click(activity.findViewById(R.id.ivAutoBiddingSet));
        // Passes once `getAutoBidding` returns true, meaning the tap stored the new setting.
        waitFor("auto bidding on", files::getAutoBidding);
    }

    @Test
    public void aVinTypedInLowerCaseFindsTheSelfDiagnosisReports() throws Exception {
        saveLogin();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.rbMainSet));
        click(activity.findViewById(R.id.linear_set_report));
        CompleteInfoActivity complete = Robolectric.buildActivity(CompleteInfoActivity.class,
                waitForStarted(activity, CompleteInfoActivity.class)).setup().get();
        ((EditText) complete.findViewById(R.id.etCarVinComplete)).setText("lsvaa4180e2123456");
        click(complete.findViewById(R.id.linearSureComplete));
        SelfDiagnosisRecordActivity records = Robolectric.buildActivity(SelfDiagnosisRecordActivity.class,
                waitForStarted(complete, SelfDiagnosisRecordActivity.class)).setup().get();
        ListView list = records.findViewById(R.id.pullRefreshSeftRecord);
        // Exactly one row must appear; an empty list after the reply would keep waiting and fail.
        waitFor("the report of the car", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }
}
