package com.jallalor.bid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the bid screens: the server stand-in on a free port, a saved login and waiting
 * for the app's background requests to come back on the main looper.
 */
public abstract class BidAServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("jbt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("jbt.server", "http://127.0.0.1:9");
    }

    /** The app's rx timers (location and state polls) end with the test, as its closed screens would end them. */
    @After
    public void endTimers() {
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }

    /** The stand-in's first account, saved as LoginSubscriber saves it after a login. */
    protected static void saveLogin() {
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setUserName("demo_user");
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setPWD("123456");
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setSN("JBT0001");
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setTel("13800000001");
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setShopsCity("北京市");
        ClySDK.getInstance().setUser("demo_user");
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            Thread.sleep(30);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected static Intent waitForStarted(final Activity activity, final Class<?> target) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(target.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
