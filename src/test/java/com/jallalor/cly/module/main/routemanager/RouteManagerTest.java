/*
 * Robolectric tests of the route manager. They check that the live monitor shows an engine rpm
 * different from the top speed, that today's trip opens its track replay, and that all trips can
 * be deleted in edit mode. NAME_ASCENDING order runs tripOfToday… before tripsAreDeleted…, because
 * "O" sorts before "s", so renaming either test can change which runs first. openRecords is shared
 * by both trip tests: it opens the record tab, waits for the record child fragment's view and then
 * for at least one row.
 */
package com.jallalor.cly.module.main.routemanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.routemanager.record.RouteRecordFragment;
import com.jallalor.cly.module.trackactivity.TrackActivity;
import com.jallalor.cly.module.trackactivity.trackreplay.TrackFragment;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * The replay runs first: the deletion empties the day.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class RouteManagerTest extends ClyScreensTest {

    /**
     * The record page is a child fragment of RouteManagerFragment, so the wait looks in that
     * fragment's child manager.
     */
    private ListView openRecords(RouteManagerActivity activity) throws Exception {
        waitForFragment(activity, RouteManagerFragment.class);
        click(activity.findViewById(R.id.textView_routemanager_record));
        // The manager fragment is captured once, right after the tab click, and reused inside the
        // wait.
        final Fragment manager = current(activity);
        waitUntil("record page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : manager.getChildFragmentManager().getFragments()) {
                    if (f instanceof RouteRecordFragment && f.getView() != null) return true;
                }
                return false;
            }
        });
        final ListView list = (ListView) activity.findViewById(R.id.pull_refresh_list);
        waitUntil("today's trip", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the record page sets it, so it is checked before the
                // count.
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return list;
    }

    @Test
    public void monitorShowsTheEngineRpmApartFromTheTopSpeed() throws Exception {
        login("demo_user", "123456");
        RouteManagerActivity activity = Robolectric.setupActivity(RouteManagerActivity.class);
        waitForFragment(activity, RouteManagerFragment.class);
        // textView_real_maxspeed is the view whose text ends in "rpm" once the readings arrive.
        final TextView rpm = (TextView) activity.findViewById(R.id.textView_real_maxspeed);
        waitUntil("the monitor's readings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rpm.getText().toString().endsWith("rpm");
            }
        });
        String top = ((TextView) activity.findViewById(R.id.textView_real_carspeed)).getText().toString();
        // With the units removed, the two numbers must differ.
        assertNotEquals(top.replace("km/h", ""), rpm.getText().toString().replace("rpm", ""));
    }

    @Test
    public void tripOfTodayReplaysItsTrack() throws Exception {
        login("demo_user", "123456");
        RouteManagerActivity activity = Robolectric.setupActivity(RouteManagerActivity.class);
        ListView list = openRecords(activity);
        list.performItemClick(list, 0, 0);
        Intent replay = waitForStarted(activity);
        assertEquals(TrackActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("com.jallalor.action.trackreplay", replay.getAction());

        Activity track = Robolectric.buildActivity(TrackActivity.class, replay).setup().get();
        waitForFragment(track, TrackFragment.class);
        // The replay of the first trip has to show 12.4 in replay_drive.
        assertEquals("12.4", ((TextView) track.findViewById(R.id.replay_drive)).getText().toString());
    }

    @Test
    public void tripsAreDeletedFromTheEditMode() throws Exception {
        login("demo_user", "123456");
        RouteManagerActivity activity = Robolectric.setupActivity(RouteManagerActivity.class);
        final ListView list = openRecords(activity);
        RouteRecordFragment records = null;
        // If more than one child is a RouteRecordFragment, the last one found is used.
        for (Fragment f : current(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof RouteRecordFragment) records = (RouteRecordFragment) f;
        }
        // Edit mode has to be on before select-all and delete, so these steps must stay in this
        // order.
        shadowOfMenu(activity, records, R.id.edit);
        shadowOfMenu(activity, records, R.id.selectall);
        click(activity.findViewById(R.id.imageView_delete));
        // Deleting asks for a confirm, and only its yes button sends the deletion.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        waitUntil("list emptied", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 0;
            }
        });
        // Emptying the list must leave the route manager open.
        assertFalse(activity.isFinishing());
    }

    /**
     * The menu handler is called directly, and the main looper is then idled so the UI work it
     * posts runs before the next step.
     */
    private static void shadowOfMenu(Activity activity, Fragment fragment, int id) {
        fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(id));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
