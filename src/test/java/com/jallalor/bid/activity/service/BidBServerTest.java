/*
 * Sets up the Robolectric screen tests. One stub server serves each test class: it starts before
 * the class and stops after it, and its url is published through the jbt.server system property.
 * Each test's RxJava schedulers are restarted after it. A test usually calls saveLogin, builds a
 * screen, drives it with click, then polls with waitFor. waitFor idles the main looper between
 * checks, so the callbacks of the screen's background requests run; post talks to the same server
 * the screens use.
 */
package com.jallalor.bid.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the bidding, insurance, shop and diagnosis screens: the server stand-in on a free
 * port (jbt.server points the app at it), the stand-in's first account saved as after a login, and
 * waiting for the app's background requests to come back on the main looper.
 */
public abstract class BidBServerTest {
    /**
     * The account that saveLogin stores and that subclasses put in their request forms, so screens
     * and direct posts act for the same user.
     */
    protected static final String USER = "demo_user";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("jbt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Replaces the property with a fixed local address, so nothing run after this class keeps
        // the stopped server's url.
        System.setProperty("jbt.server", "http://127.0.0.1:9");
    }

    /** The app's rx timers (location and state polls) end with the test, as its closed screens would end them. */
    @After
    public void endTimers() {
        // Each scheduler family is shut down and then started again, RxJava 1 first and then
        // RxJava 2. The shutdown ends the pools that hold this test's timers, and the start leaves
        // the schedulers usable for the next test's background work.
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }

    protected static void saveLogin() {
        // The values go into the app's shared file store, so a screen built afterwards reads them
        // as the logged-in user; tests call this before building their first screen.
        SharedFileUtils files = SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        files.setUserName(USER);
        files.setPWD("123456");
        files.setSN("JBT0001");
        ClySDK.getInstance().setUser(USER);
    }

    /** Posts a form to the stand-in, as the app's bid service client does, and returns the answer. */
    protected static JsonObject post(String path, Map<String, Object> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> e : form.entrySet()) {
            // The separator goes before every pair but the first, and a null value is sent as
            // empty: {a=1, b=null} gives a=1&b=. The pairs follow the map's iteration order.
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // getInputStream throws for an error status, so a failing server call fails the test here
        // instead of returning a body.
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies chunks until read reports the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        in.close();
        // The whole body must be one JSON object; an array or a plain value fails at
        // getAsJsonObject.
        return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is set once. Each round runs the looper, then checks the condition, and
        // only then compares the time, so every timeout follows a failed check. A null result
        // counts as not yet, and an exception from the condition ends the wait at once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // The short sleep lets background threads deliver their answers to the looper before
            // the next round.
            Thread.sleep(30);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True if this text was shown in any toast so far in the test, not only in the
                // latest one.
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected static Intent waitForStarted(final Activity activity, final Class<?> target) throws Exception {
        // A one-slot array carries the match out of the anonymous callable, which can only read
        // final locals.
        final Intent[] found = new Intent[1];
        waitFor(target.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                // Each poll drains the started-activity queue. Intents for other classes are taken
                // off it and dropped, so a later wait can't find them.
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

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return (F) child;
            }
        }
        return null;
    }

    protected static void click(View view) {
        // Idling after the click runs whatever the click posted to the main thread before the test
        // goes on.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
