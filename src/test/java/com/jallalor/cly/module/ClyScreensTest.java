package com.jallalor.cly.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.core.mvp.NavigationActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import rx.functions.Action1;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the cly screen tests: one server stand-in per test class (jbt.server points the app at it), and
 * waiting for the app's requests, which answer on OkHttp's threads and come back through the main looper.
 */
public abstract class ClyScreensTest {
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

    /**
     * A device of the server stand-in that passes the app's own SN rules (16 characters, 4-digit check
     * code, see SnView), as {sn, code, owner or null}.
     */
    public static String[] device(boolean owned) throws Exception {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                new FileInputStream("stubs/server/data.json"), "UTF-8")).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("devices")) {
            String sn = e.getAsJsonObject().get("sn").getAsString();
            String pin = e.getAsJsonObject().get("pin").getAsString();
            String owner = null;
            boolean used = false;
            for (JsonElement u : data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.has("sn") && sn.equals(user.get("sn").getAsString())) {
                    used = true;
                    if (!user.has("visitor")) {
                        owner = user.get("user").getAsString();
                    }
                }
            }
            if (sn.length() == 16 && pin.length() == 4 && (owned ? owner != null : !used)) {
                return new String[]{sn, pin, owner};
            }
        }
        fail("the server stand-in has no " + (owned ? "owned" : "free") + " device with a 16-character SN and a 4-digit code");
        return null;
    }

    /**
     * Logs in through the app's model, as the login screen does, and waits for the answer.
     */
    public static void login(String user, String pwd) throws Exception {
        final LoginInfo[] info = new LoginInfo[1];
        OkttpModel.getInstance().login(user, pwd).subscribe(new Action1<LoginInfo>() {
            @Override
            public void call(LoginInfo loginInfo) {
                info[0] = loginInfo;
            }
        });
        waitUntil("login of " + user, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info[0] != null;
            }
        });
        if (!info[0].isOk()) {
            fail("login of " + user + " refused");
        }
    }

    /**
     * Runs the main looper until the condition holds (40 s at most: the device polls are 5 s apart).
     */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static Fragment current(Activity activity) {
        return ((NavigationActivity) activity).getCurrentFragment();
    }

    public static void waitForFragment(final Activity activity, final Class<?> type) throws Exception {
        waitUntil(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = current(activity);
                return type.isInstance(f) && f.getView() != null;
            }
        });
    }

    public static void waitForToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static Intent waitForStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil("an activity started from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    public static CharSequence title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle();
    }
}
