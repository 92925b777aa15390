/*
 * Drives the safe-check screens end to end under Robolectric after a login with the demo account.
 * It covers real-time faults, the full check and its report, custom checks, reports rebuilt after
 * recreation, and picking a fault record for a repair request. Each test starts a
 * SafeCheckActivity and clicks views by id. It then uses the inherited waitUntil and
 * waitForFragment so that answers arriving asynchronously are in place before it asserts. Some
 * helpers call OkttpModel directly, as the check screen does, to leave the device in a running or
 * finished full check before the UI is driven. One-element arrays let anonymous callbacks hand a
 * value back, because captured locals must be final.
 */
package com.jallalor.cly.module.main.safecheck;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.CheckState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckTest extends ClyScreensTest {

    /**
     * Looks the view up again on every poll, since the list may only be inflated once its fragment
     * appears. The list counts as ready only when it exists, has an adapter and has at least one
     * row, so callers can safely tap row 0. The array keeps the last ListView found so it can be
     * returned.
     */
    private static ListView waitForList(final SafeCheckActivity activity, final int id) throws Exception {
        final ListView[] list = new ListView[1];
        waitUntil("list filled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list[0] = (ListView) activity.findViewById(id);
                // The null checks come first, so a missing view or adapter means keep waiting
                // rather than a NullPointerException inside the condition.
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
            }
        });
        return list[0];
    }

    @Test
    public void realTimeFaultOpensItsCodeDetail() throws Exception {
        login("demo_user", "123456");
        SafeCheckActivity activity = Robolectric.setupActivity(SafeCheckActivity.class);
        ListView faults = waitForList(activity, R.id.listView_realcheck_fault);
        // Position 0 with id 0 taps the first row, the first listed fault, as a user would.
        faults.performItemClick(faults, 0, 0);
        waitForFragment(activity, DtcDetailFragment.class);
        // The top fragment's detail list must have rows for the code detail to count as loaded.
        ListView detail = (ListView) current(activity).getView().findViewById(R.id.listView_dtcdetail);
        assertTrue(detail.getAdapter().getCount() > 0);
    }

    @Test
    public void fullCheckRunsToItsReport() throws Exception {
        login("demo_user", "123456");
        SafeCheckActivity activity = Robolectric.setupActivity(SafeCheckActivity.class);
        waitForFragment(activity, SafeCheckFragment.class);
        // The total-check tile leads to the full-check page; its start button then shows a dialog
        // whose finish button confirms the start.
        click(activity.findViewById(R.id.linear_check_total));
        click(activity.findViewById(R.id.button_check_all));
        // getLatestDialog is the confirmation dialog that button_check_all has just shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_finish));
        // loading, then the checking page, which opens the report once the device has read every system
        waitForFragment(activity, CheckRecordDetailFragment.class);
        // The entry just below the report on the activity's stack must be the checking page, which
        // proves the report was reached through it and not opened directly.
        assertTrue(activity.getStack().get(activity.getStack().size() - 2) instanceof AllCheckingFragment);
        CheckRecord record = ((CheckRecordDetailFragment) current(activity)).getRecord();
        assertTrue(record.isAllCheck());
        // The record must come from a full check and list at least one faulty system.
        assertTrue(record.getFaultSystemsCount() > 0);
        // The report's result text is kept so it can be compared with the first row of the history
        // list later.
        String score = ((TextView) current(activity).getView().findViewById(R.id.tvReportResult)).getText().toString();

        // The full check's menu opens 检测记录; the newest record comes first, with the report's score.
        SafeCheckActivity again = Robolectric.setupActivity(SafeCheckActivity.class);
        waitForFragment(again, SafeCheckFragment.class);
        click(again.findViewById(R.id.linear_check_total));
        // The checkrecord item is chosen through the activity's options menu, which is why the
        // total-check tile is opened first.
        shadowOf(again).clickMenuItem(R.id.checkrecord);
        ListView records = waitForList(again, R.id.listView_checkrecord);
        // getChildAt(0) is the first row laid out, so this passes only if the newest record is
        // listed first and shows the same result text.
        assertEquals(score, ((TextView) records.getChildAt(0).findViewById(R.id.tv_record_result)).getText().toString());
    }

    /**
     * Shared by three tests. It opens the custom check page, taps the first system in its list and
     * presses the custom start image. It returns without waiting for any outcome; each caller
     * checks that itself.
     */
    private static void startCustomCheckOfTheFirstSystem(SafeCheckActivity activity) throws Exception {
        waitForFragment(activity, SafeCheckFragment.class);
        click(activity.findViewById(R.id.linear_check_custom));
        ListView systems = waitForList(activity, R.id.listView_every);
        systems.performItemClick(systems, 0, 0);
        click(activity.findViewById(R.id.imageView_check_custom));
    }

    @Test
    public void customCheckReportShowsTheRiskWord() throws Exception {
        login("demo_user", "123456");
        SafeCheckActivity activity = Robolectric.setupActivity(SafeCheckActivity.class);
        startCustomCheckOfTheFirstSystem(activity);
        waitForFragment(activity, CheckRecordDetailFragment.class);
        // The report's result text must equal this exact string.
        assertEquals("有风险", ((TextView) activity.findViewById(R.id.tvReportResult)).getText().toString());
    }

    @Test
    public void customCheckReportStaysAfterTheScreenIsRecreated() throws Exception {
        login("demo_user", "123456");
        // The controller is kept so the test can recreate the activity later, as happens on a
        // configuration change.
        ActivityController<SafeCheckActivity> controller = Robolectric.buildActivity(SafeCheckActivity.class).setup();
        startCustomCheckOfTheFirstSystem(controller.get());
        waitForFragment(controller.get(), CheckRecordDetailFragment.class);
        // recreate destroys and rebuilds the activity. The report must come back from saved state,
        // and the view is looked up in the new instance through controller.get().
        controller.recreate();
        assertEquals("有风险", ((TextView) controller.get().findViewById(R.id.tvReportResult)).getText().toString());
    }

    @Test
    public void reportOpenedWithoutBiddingStaysWithoutItWhenRecreated() throws Exception {
        login("demo_user", "123456");
        ActivityController<SafeCheckActivity> controller = Robolectric.buildActivity(SafeCheckActivity.class).setup();
        // as the repair request screens open a report with a fault
        CheckRecordDetailFragment report = new CheckRecordDetailFragment();
        // A minimal record parsed from JSON, holding one system with one DTC, in the record's
        // upper-case field form.
        report.setRecord(new Gson().fromJson("{SYSTEMS:[{SYSTEMNAME:'发动机系统',DTCCOUNT:1}]}", CheckRecord.class));
        // The flag must survive recreation; if it were lost, the bidding button would show again
        // after the rebuild.
        report.setShowBidding(false);
        controller.get().pushFragment(report, null);
        controller.recreate();
        // The button must be GONE; a VISIBLE or INVISIBLE button fails the test.
        assertEquals(View.GONE, controller.get().findViewById(R.id.btnBidding).getVisibility());
    }

    @Test
    public void customCheckWaitsForARunningFullCheck() throws Exception {
        login("demo_user", "123456");
        SafeCheckActivity activity = Robolectric.setupActivity(SafeCheckActivity.class);
        // The full check is started but never polled to completion, so the device is still busy
        // when the custom check is tried.
        startFullCheckThroughTheModel();
        // the checking page's first poll
        checkStateThroughTheModel();
        startCustomCheckOfTheFirstSystem(activity);
        // The custom check must be refused with this exact tip.
        waitForTip("正在进行全车检测，请稍后再试");
    }

    @Test
    public void faultRecordIsPickedForARepairRequest() throws Exception {
        login("demo_user", "123456");
        // A full check is run to completion first, so the fault record list has at least one
        // record to pick.
        runFullCheckThroughTheModel();
        SafeCheckActivity activity = Robolectric.setupActivity(SafeCheckActivity.class);
        final CheckRecord[] chosen = new CheckRecord[1];
        CheckRecordFragment fragment = new CheckRecordFragment();
        // With FAULT and PICK set, the test expects a tap on a row to reach onChoose with a record
        // that has faulty systems, and the list to leave the top of the stack.
        fragment.setRecordType(CheckRecordFragment.RecordType.FAULT);
        fragment.setViewModel(CheckRecordFragment.ViewModel.PICK);
        fragment.setCallBack(new CheckRecordFragment.CallBack() {
            @Override
            public void onChoose(CheckRecord record) {
                chosen[0] = record;
            }
        });
        activity.pushFragment(fragment, null);
        ListView records = waitForList(activity, R.id.listView_checkrecord);
        records.performItemClick(records, 0, 0);
        waitUntil("record chosen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chosen[0] != null;
            }
        });
        assertTrue(chosen[0].getFaultSystemsCount() > 0);
        Fragment top = current(activity);
        // The comparison uses exact class equality, so a subclass of SafeCheckFragment on top
        // would fail the test.
        assertEquals(SafeCheckFragment.class, top.getClass());
    }

    /**
     * Starts a full check as the check screen does.
     */
    private static void startFullCheckThroughTheModel() throws Exception {
        // Any value emitted, whatever its type, counts as the start being acknowledged; the wait
        // ends with the first one.
        final Object[] answer = new Object[1];
        OkttpModel.getInstance().requestCheckAll().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                answer[0] = o;
            }
        });
        waitUntil("check started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
    }

    /**
     * Asks the model once for the check state with the argument "0" and waits for its answer; only
     * a non-null state ends the wait.
     */
    private static CheckState checkStateThroughTheModel() throws Exception {
        final CheckState[] answer = new CheckState[1];
        OkttpModel.getInstance().getCheckState("0").subscribe(new Action1<CheckState>() {
            @Override
            public void call(CheckState state) {
                answer[0] = state;
            }
        });
        waitUntil("check state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return answer[0];
    }

    /**
     * Starts a full check as the check screen does and polls the device state until it is done.
     */
    private void runFullCheckThroughTheModel() throws Exception {
        // Each poll sends a fresh state request and waits for its answer, so the loop goes request
        // by request until STATE reads 2.
        startFullCheckThroughTheModel();
        waitUntil("the check done", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return checkStateThroughTheModel().getSTATE() == 2;
            }
        });
    }

    /**
     * Reads the most recent dialog on every poll, since the tip may appear after other dialogs.
     * That dialog must be showing and its notice text must equal the given string exactly.
     */
    private static void waitForTip(final String text) throws Exception {
        waitUntil("tip " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog tip = ShadowDialog.getLatestDialog();
                TextView content = tip == null ? null : (TextView) tip.findViewById(R.id.tvNoticeContent);
                // content is non-null only when tip is non-null, so tip.isShowing() is never
                // called on a null dialog.
                return content != null && tip.isShowing() && text.equals(content.getText().toString());
            }
        });
    }
}
