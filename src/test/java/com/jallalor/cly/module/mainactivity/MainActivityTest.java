/*
 * Covers how the shell's MainActivity is reached. The first test hands a tapped-notification
 * broadcast to the manifest's receivers in priority order and checks the two screens they start.
 * The second launches with the message action, then switches pages from the side menu and checks
 * that the drawer closes. The shows helper tells which page is visible by inspecting the child
 * fragments of the top MainFragment.
 */
package com.jallalor.cly.module.mainactivity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.MainFragment;
import com.jallalor.cly.module.main.message.MessageFragment;
import com.jallalor.cly.module.main.navi.NaviFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ClyScreensTest {

    /**
     * A page counts as shown only if the top fragment is a MainFragment and one of its child
     * fragments is of the given class, not hidden, and has a view. Anything else on top gives
     * false.
     */
    private static boolean shows(MainActivity activity, Class<?> page) {
        Fragment main = current(activity);
        if (!(main instanceof MainFragment)) {
            return false;
        }
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && !f.isHidden() && f.getView() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The push SDK's broadcast for a tapped notification, with its extras, reaches the manifest's receivers.
     * Android calls them one at a time by priority, those of equal priority in no fixed order (here the reverse of
     * the package manager's); Robolectric's sendBroadcast leaves priority out, so the test calls each in turn.
     */
    @Test
    public void tappedNotificationOpensTheShellsMessagesOverBidMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the stored user name is set here; there is no full login.
        SharedFileUtils.getInstance(app).setUserName("demo_user");
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // The category is the app's own package, so only this app's receivers match the query.
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        push.putExtra("cn.jpush.android.ALERT", "车辆已熄火");
        // The receivers come from the manifest; the list is copied so it can be reversed and
        // sorted.
        List<ResolveInfo> receivers = new ArrayList<>(app.getPackageManager().queryBroadcastReceivers(push, 0));
        // The list is reversed first, and then List.sort, which is stable, orders it by priority.
        // Receivers of equal priority therefore keep the reversed order. For example, A(0), B(5),
        // C(0) reverses to C, B, A and sorts to B, C, A.
        Collections.reverse(receivers);
        // b.priority - a.priority puts higher priorities first.
        receivers.sort((a, b) -> b.priority - a.priority);
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, push);
        }
        // The last started screen is on top: the shell's message page, over bid MainActivity.
        Intent top = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity hands back the most recent start first, so this first read is the
        // shell's message screen.
        assertEquals(MainActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_MESSAGE, top.getAction());
        // The second read is the screen that was started before it, the bid MainActivity beneath
        // it.
        assertEquals(com.jallalor.bid.activity.MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushOpensMessagesAndTheSideMenuSwitchesPages() throws Exception {
        login("demo_user", "123456");
        // The message action in the launch intent must select the messages page.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.jallalor.action.message")).setup().get();
        waitUntil("messages page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, MessageFragment.class);
            }
        });
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer is opened by hand, as a user would, so the menu row can be tapped.
        drawer.openDrawer(GravityCompat.START);
        click(activity.findViewById(R.id.relative_menu_roadnav));
        waitUntil("navigation page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, NaviFragment.class);
            }
        });
        // Picking a page must also close the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
