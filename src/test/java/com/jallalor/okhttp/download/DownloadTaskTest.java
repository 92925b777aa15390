/*
 * Runs DownloadTask against a local HttpServer that answers every path with the same 20000-byte
 * body, except a path ending in missing.apk, which gets a 404 with no body. The jbt.server
 * property points at that server, and requests for other hosts are expected to arrive there. A
 * shared listener appends start, progress (only once), error, finish and remove to events and
 * keeps the finished file. waitForEnd polls until finish or error. One test goes through
 * DownloadProgressDialog and the other through DownloadTask.Builder.
 */
package com.jallalor.okhttp.download;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.jallalor.cly.view.DownloadProgressDialog;
import com.jallalor.okhttp.model.Progress;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {
    /**
     * The response body for every successful request. It is refilled before each test.
     */
    private static final byte[] APK = new byte[20000];
    private HttpServer server;
    private final List<String> events = new ArrayList<>();
    private File finished;

    @Before
    public void setUp() throws IOException {
        // Fills the body with a repeating 0 to 255 byte ramp through the (byte) cast, so index 256
        // holds 0 and index 300 holds 44.
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which is read back below through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean missing = exchange.getRequestURI().getPath().endsWith("missing.apk");
                // For a 404, length -1 tells HttpServer no body follows. For a 200, Content-Length
                // is the full 20000 bytes.
                exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : APK.length);
                OutputStream os = exchange.getResponseBody();
                if (!missing) {
                    os.write(APK);
                }
                os.close();
            }
        });
        server.start();
        // Requests built by the download code are expected to reach this server, whatever host
        // their URL names.
        System.setProperty("jbt.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty("jbt.server", "http://127.0.0.1:9");
    }

    private final ProgressListener<File> listener = new ProgressListener<File>() {
        @Override
        public void onStart(Progress progress) {
            events.add("start");
        }

        @Override
        public void onProgress(Progress progress) {
            // Progress is recorded only once, so the events string does not depend on how many
            // chunks the 20000 bytes arrive in.
            if (!events.contains("progress")) {
                events.add("progress");
            }
        }

        @Override
        public void onError(Progress progress) {
            events.add("error");
        }

        @Override
        public void onFinish(File file, Progress progress) {
            events.add("finish");
            finished = file;
        }

        @Override
        public void onRemove(Progress progress) {
            events.add("remove");
        }
    };

    private void waitForEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Stops at finish or error, or after 10 seconds. Idling the main looper lets callbacks
        // posted to the main thread run. On timeout it returns quietly and leaves the outcome to
        // the assertions.
        while (!events.contains("finish") && !events.contains("error") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void updateDownloadSavesTheFileUnderItsUrlName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadProgressDialog dialog = new DownloadProgressDialog(activity);
        dialog.show();
        // The file is expected to be named after the last URL segment, jbt-2.0.apk, and saved in
        // the cache directory.
        dialog.download("http://update.example.com/app/jbt-2.0.apk", activity.getCacheDir().getAbsolutePath(), listener);
        waitForEnd();
        // Exactly start, then one progress, then finish. There is no error and no remove.
        assertEquals("[start, progress, finish]", events.toString());
        assertEquals("jbt-2.0.apk", finished.getName());
        // The saved file must hold the whole body: 20000 bytes.
        assertEquals(APK.length, finished.length());
        // The dialog's progress must read 100 once the download has finished.
        assertEquals(100, dialog.getProgress());
    }

    @Test
    public void missingFileIsAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DownloadTask.Builder().setUrl("http://update.example.com/missing.apk").setFileName("missing.apk")
                .setSavePath(activity.getCacheDir().getAbsolutePath()).setProgressListener(listener).build().start();
        waitForEnd();
        // No progress and no finish: the error comes straight after start.
        assertEquals("[start, error]", events.toString());
        // A 404 must leave no missing.apk file behind in the cache directory.
        assertTrue(!new File(activity.getCacheDir(), "missing.apk").exists());
    }
}
