/*
 * Robolectric tests that run DownloadTask against local HTTP servers and check three things: the
 * statuses reported to a ProgressListener, the file written, and the record OkHttpDownloadDB keeps
 * under the task's tag. setUp initialises JbtOkHttp and starts a StubServer, and puts its URL in
 * the jbt.server system property before any task URL is built from routeUrl. tearDown points the
 * property elsewhere and stops the server. The shared listener fills statuses and last, and
 * waitForStatus polls last while idling the main looper. Some tests redirect jbt.server to an
 * in-process HttpServer that answers with a chunked, sized or refused response, and one stops the
 * StubServer so the connection fails.
 */
package com.jallalor.mds.sdk;

import android.app.Application;
import android.os.Looper;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 下载任务的状态：开始、等待、下载中到完成，出错时为4，进度记录保存在下载库中
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadProgressTest {
    /**
     * Started for each test on a free port; unreachableServerEndsInError stops it and starts a new
     * one, so tearDown still has a running server to stop.
     */
    private StubServer server;
    private File folder;
    /**
     * Holds each distinct status in arrival order, with repeats collapsed by the listener, so it
     * reads as the path the task took.
     */
    private final List<Integer> statuses = new ArrayList<>();
    /**
     * Holds the most recent Progress; it is null until the first callback, which waitForStatus
     * checks before reading its status.
     */
    private Progress last;

    private final ProgressListener listener = new ProgressListener() {
        @Override
        public void onProgress(Progress progress) {
            // Adds a status only when it differs from the last one recorded: callbacks reporting
            // 0, 1, 2, 2, 2, 5 leave [0, 1, 2, 5].
            if (statuses.isEmpty() || statuses.get(statuses.size() - 1) != progress.status) {
                statuses.add(progress.status);
            }
            last = progress;
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        JbtOkHttp.getInstance().init(app);
        folder = new File(app.getFilesDir(), "download");
        server = StubServer.start(0);
        System.setProperty("jbt.server", server.url());
    }

    @After
    public void tearDown() {
        // Moves jbt.server away from the server's URL before stopping it, so the property does not
        // keep naming a stopped server after the test.
        System.setProperty("jbt.server", "http://127.0.0.1:9");
        server.stop();
    }

    private static String routeUrl() {
        RouteInfo info = new RouteInfo();
        info.setName("China_VW");
        info.setVersion("V10.20");
        return info.getUrl();
    }

    private void waitForStatus(int status) throws InterruptedException {
        // Gives up after 15 seconds without failing; a timeout shows only as the following
        // assertions seeing the wrong status.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && (last == null || last.status != status)) {
            // Runs any main-looper work that is due, so callbacks posted there are delivered while
            // the loop waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop delivers anything still queued behind the callback that
        // ended it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadGoesThroughItsStatesToFinished() throws Exception {
        DownloadTask task = new DownloadTask.Builder()
                .setUrl(routeUrl())
                .setTag("China_VW")
                .setSavePath(folder.getAbsolutePath())
                .setFileName("China_VW.zip")
                .setProgressListener(listener)
                .build();
        // Before start, a built task reports status 0 and a totalSize of -1.
        assertEquals(0, task.progress.status);
        assertEquals(-1, task.progress.totalSize);
        task.save().start();
        waitForStatus(5);

        // 每次回调报告发出时的状态：开始、等待、下载中、完成
        assertEquals("[0, 1, 2, 5]", statuses.toString());
        File file = new File(folder, "China_VW.zip");
        assertTrue(file.isFile());
        // The final size equals the bytes on disk and currentSize has reached it, so fraction is
        // 1.
        assertEquals(file.length(), last.totalSize);
        assertEquals(last.totalSize, last.currentSize);
        assertEquals(1.0f, last.fraction, 0.0001f);

        // The record is looked up by the task's tag, not by its file name.
        Progress saved = OkHttpDownloadDB.getInstance().get("China_VW");
        assertNotNull(saved);
        assertEquals(5, saved.status);
        assertEquals(file.getAbsolutePath(), saved.filePath);
    }

    /** A server of its own answering every path with code and 1000 bytes, chunked (no length) or with their length. */
    private HttpServer serve(final int code, final boolean chunked) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for jbt.server.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // With HttpServer, a length of 0 sends the body chunked with no Content-Length, while
            // 1000 sends it with that length.
            ex.sendResponseHeaders(code, chunked ? 0 : 1000);
            ex.getResponseBody().write(new byte[1000]);
            ex.close();
        });
        http.start();
        // Only jbt.server is redirected; the StubServer from setUp keeps running and is still
        // stopped by tearDown.
        System.setProperty("jbt.server", "http://127.0.0.1:" + http.getAddress().getPort());
        return http;
    }

    private void download(String tag) {
        new DownloadTask.Builder().setUrl(routeUrl()).setTag(tag).setSavePath(folder.getAbsolutePath())
                .setFileName(tag + ".zip").setProgressListener(listener).build().save().start();
    }

    @Test
    public void aDownloadOfUnknownLengthFinishes() throws Exception {
        HttpServer http = serve(200, true);
        download("China_VW_chunked");
        waitForStatus(5);
        http.stop(0);
        assertEquals(5, last.status);
        // Without a Content-Length the task still finishes, with all 1000 bytes written.
        assertEquals(1000, new File(folder, "China_VW_chunked.zip").length());
    }

    @Test
    public void aRefusedDownloadEndsInError() throws Exception {
        HttpServer http = serve(403, false);
        download("China_VW_refused");
        waitForStatus(4);
        http.stop(0);
        // The 403 response still carries a 1000-byte body, yet the task ends in status 4.
        assertEquals(4, last.status);
    }

    @Test
    public void unreachableServerEndsInError() throws Exception {
        // Stopping the server before the task starts makes its connection fail.
        server.stop();
        DownloadTask task = new DownloadTask.Builder()
                .setUrl(routeUrl())
                .setTag("China_VW_error")
                .setSavePath(folder.getAbsolutePath())
                .setFileName("China_VW_error.zip")
                .setProgressListener(listener)
                .build();
        task.save().start();
        waitForStatus(4);

        assertEquals(4, last.status);
        // The error Progress carries the exception, and the stored record also has status 4.
        assertNotNull(last.exception);
        assertEquals(4, OkHttpDownloadDB.getInstance().get("China_VW_error").status);
        server = StubServer.start(0);
    }
}
