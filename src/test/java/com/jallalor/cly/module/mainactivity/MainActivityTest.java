package com.jallalor.cly.module.mainactivity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.MainFragment;
import com.jallalor.cly.module.main.message.MessageFragment;
import com.jallalor.cly.module.main.navi.NaviFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ClyScreensTest {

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
     */
    @Test
    public void tappedNotificationOpensTheShell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        push.putExtra("cn.jpush.android.ALERT", "车辆已熄火");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !MainActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        assertEquals(MainActivity.ACTION_MESSAGE, started.getAction());
    }

    @Test
    public void pushOpensMessagesAndTheSideMenuSwitchesPages() throws Exception {
        login("demo_user", "123456");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.jallalor.action.message")).setup().get();
        waitUntil("messages page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, MessageFragment.class);
            }
        });
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        click(activity.findViewById(R.id.relative_menu_roadnav));
        waitUntil("navigation page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, NaviFragment.class);
            }
        });
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
