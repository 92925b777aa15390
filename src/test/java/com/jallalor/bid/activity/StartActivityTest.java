/*
 * Launches StartActivity with the real application and follows each activity it starts until the
 * expected one is reached. Before each test, permissions are granted, and the "first" flag and the
 * stored version code are set to mark the app as already launched at its installed version. The
 * follow helper builds each started activity from its intent and advances the main looper in
 * half-second steps so that splash delays elapse.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jallalor.bid.activity.main.view.BannerActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.login.LoginActivity;
import com.jallalor.common.utils.SystemUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher starts with the real application and routes on to the main screen or to login. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The field is static because the class-level hooks run once for every test here; the server's
     * URL is published through the jbt.server property.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("jbt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void notFirstLaunch() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // commit writes synchronously, so the value is in place before StartActivity reads it.
        app.getSharedPreferences("startapp", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        // Storing the installed version code makes the stored and installed versions equal.
        app.getSharedPreferences("versioncode", Context.MODE_PRIVATE).edit()
                .putInt("versioncd", SystemUtils.getAppVersionCode(app)).commit();
    }

    @Test
    public void savedLoginReachesMainActivity() throws Exception {
        // A saved user name and password count as a saved login on this route.
        SharedFileUtils.getInstance(app).setUserName("demo_user");
        SharedFileUtils.getInstance(app).setPWD("123456");
        assertEquals(MainActivity.class, follow(MainActivity.class));
    }

    @Test
    public void withoutLoginReachesLoginScreen() throws Exception {
        assertEquals(LoginActivity.class, follow(LoginActivity.class));
    }

    @Test
    public void tappingTheSplashPictureWithoutALinkStillReachesLoginScreen() throws Exception {
        // The stand-in has start adverts only for 北京市, so a user elsewhere gets the plain picture.
        SharedFileUtils.getInstance(app).setMineCity("上海市");
        // The first follow stops at BannerActivity, the splash picture screen; the click then
        // carries on from there.
        Activity banner = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), BannerActivity.class);
        banner.findViewById(R.id.ivHeadViewList).performClick();
        assertEquals(LoginActivity.class, follow(banner, LoginActivity.class).getClass());
    }

    /** Runs the start screens as the system would, starting each activity that the current one opens. */
    private Class<?> follow(Class<?> until) throws Exception {
        return follow(Robolectric.buildActivity(StartActivity.class).setup().get(), until).getClass();
    }

    private Activity follow(Activity current, Class<?> until) throws Exception {
        // Runs at most 60 rounds of a 100 ms sleep plus 500 ms of looper time. If the target is
        // never reached, the last activity is returned and the caller's assertEquals fails naming
        // it.
        for (int i = 0; i < 60 && current.getClass() != until; i++) {
            // The real sleep gives background threads time to answer before the looper runs their
            // callbacks.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Only the next started intent is followed each round, and it is built and set up
                // as a system launch would do.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        return current;
    }
}
