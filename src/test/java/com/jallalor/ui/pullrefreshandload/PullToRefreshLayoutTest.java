/*
 * Drives PullToRefreshLayout with synthetic touch gestures over a PullableListView filling a 720
 * by 1280 layout, and counts how often the listener's onRefresh and onLoadMore run. drag() replays
 * a down, ten moves and an up starting from y = 600, so a positive dy pulls down and a negative dy
 * pulls up. The tests expect the layout to refuse another refresh or load until refreshFinish is
 * called.
 */
package com.jallalor.ui.pullrefreshandload;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {
    private PullToRefreshLayout layout;
    /**
     * Both counters are changed only by the listener set in setUp.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        layout.addView(new PullableListView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        // A result delay of 0, so the tests need not wait after refreshFinish before the next
        // gesture.
        layout.setRefreshResultDelay(0);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loads++;
            }
        });
        // The raw values carry no mode bits, so they act as UNSPECIFIED measure specs of 720 and
        // 1280. layout() then fixes the bounds before any touch arrives.
        layout.measure(720, 1280);
        layout.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags by dy pixels in small steps, then lifts the finger.
     */
    private void drag(float dy) {
        long t = SystemClock.uptimeMillis();
        float y = 600;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move adds a tenth of dy, 10 ms apart. For dy = 500, y runs 650, 700 and so on
            // up to 1100.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        // The finger lifts at y + dy, 200 ms after the down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Runs whatever the layout posted to the main thread during the gesture, before the counts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingDownFarEnoughRefreshesOnce() {
        drag(500);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
    }

    @Test
    public void shortPullDoesNotRefresh() {
        // A 40 px pull must not be enough to start a refresh.
        drag(40);
        assertEquals(0, refreshes);
    }

    @Test
    public void refreshFinishLetsTheNextPullRefreshAgain() {
        drag(500);
        // still refreshing: a second pull does not start another refresh
        drag(500);
        assertEquals(1, refreshes);
        // refreshFinish with SUCCEED ends the refresh. Idling runs what it posts, so the next pull
        // is accepted.
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        shadowOf(Looper.getMainLooper()).idle();
        drag(500);
        assertEquals(2, refreshes);
    }

    @Test
    public void pullingUpLoadsMoreUnlessTurnedOff() {
        drag(-500);
        assertEquals(1, loads);
        // The same call ends a load-more as well.
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        shadowOf(Looper.getMainLooper()).idle();
        // With pull-up turned off, the next upward drag must not call onLoadMore.
        layout.setPullUpMore(false);
        drag(-500);
        assertEquals(1, loads);
    }

    @Test
    public void refreshCallsTheListenerWithoutAPull() {
        // refresh() calls onRefresh synchronously, with no touch and no looper idle.
        layout.refresh();
        assertEquals(1, refreshes);
    }
}
