/*
 * Exercises OkHttpRequest's get and post against a local HttpServer reached through the jbt.server
 * property. The tests pass URLs on other hosts and expect the requests to arrive here with their
 * path and query intact. The server logs each request as method, URI and body in received, and
 * picks its status from the path: 500 for /fail, 401 for /expired, 200 otherwise, always with the
 * same JSON reply. Recorder captures which BaseOkHttpCallback methods fire and in what order, and
 * waitFor polls it while idling the main looper.
 */
package com.jallalor.okhttp.request;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpRequestTest {
    private HttpServer server;
    /**
     * One entry per request the server received, formatted "METHOD URI BODY".
     */
    private final List<String> received = new ArrayList<>();

    /**
     * Its field names match the keys of the server's JSON reply, so a typed result can be filled
     * with RESULT and MESSAGE.
     */
    public static class Reply {
        String RESULT;
        String MESSAGE;
    }

    /**
     * Records each callback in order; the request has ended once one of the last three arrives.
     */
    private static class Recorder<T> extends BaseOkHttpCallback<T> {
        final List<String> events = new ArrayList<>();
        T result;
        int code;

        /**
         * True once any of success, error, failure or token is recorded. before and complete alone
         * never end a wait.
         */
        boolean done() {
            for (String e : events) {
                if (e.startsWith("success") || e.startsWith("error") || e.startsWith("failure") || e.startsWith("token")) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onRequestBefore(Request request) {
            events.add("before");
            return true;
        }

        @Override
        public void onRequestFailure(Request request, IOException e) {
            events.add("failure");
        }

        @Override
        public void onRequestComplete(Response response) {
            events.add("complete");
        }

        @Override
        public void onSuccess(Response response, T t) {
            events.add("success");
            result = t;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            events.add("error");
            this.code = code;
        }

        @Override
        public void onTokenError(Response response, int code) {
            events.add("token");
            this.code = code;
        }
    }

    /**
     * Reads until end of stream in 1 KB chunks. An empty body gives an empty array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
                // Handler threads and the test thread both touch received, so each addition is
                // synchronized on the list.
                synchronized (received) {
                    // A GET with no body still ends in a space, for example "GET
                    // /v1/user?SERVICE=97 ".
                    received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
                }
                String path = exchange.getRequestURI().getPath();
                // For example, /v1/user gets 200, /fail gets 500 and /expired gets 401. All three
                // carry the same reply body.
                int code = path.endsWith("/fail") ? 500 : path.endsWith("/expired") ? 401 : 200;
                byte[] reply = "{\"RESULT\":\"0000\",\"MESSAGE\":\"ok\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(code, reply.length);
                OutputStream os = exchange.getResponseBody();
                os.write(reply);
                os.close();
            }
        });
        server.start();
        System.setProperty("jbt.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty("jbt.server", "http://127.0.0.1:9");
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper so posted callbacks run. A
     * timeout returns quietly and leaves the result to the assertions.
     */
    private static void waitFor(Recorder<?> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.done() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getSendsParamsToTheResolvedServer() throws Exception {
        Recorder<String> recorder = new Recorder<>();
        Map<String, Object> params = new HashMap<>();
        params.put("SERVICE", 97);
        // A null parameter is expected to be dropped, so only SERVICE=97 appears in the query
        // below.
        params.put("skipped", null);
        OkHttpRequest.getInstance().get("http://api.carservice.example/v1/user", params, recorder);
        waitFor(recorder);
        // complete arrives before success. With String as T, the result is the raw body text.
        assertEquals("[before, complete, success]", recorder.events.toString());
        assertEquals("{\"RESULT\":\"0000\",\"MESSAGE\":\"ok\"}", recorder.result);
        assertEquals("GET /v1/user?SERVICE=97 ", received.get(0));
    }

    @Test
    public void postSendsAFormAndParsesTheTypedResult() throws Exception {
        // The anonymous subclass records Reply in its generic superclass, so Reply can still be
        // found at runtime. A plain new Recorder<Reply>() would keep only the erased type.
        Recorder<Reply> recorder = new Recorder<Reply>() {
        };
        Map<String, Object> params = new HashMap<>();
        params.put("USER", "zhang");
        OkHttpRequest.getInstance().post("http://api.carservice.example/login", params, recorder);
        waitFor(recorder);
        assertEquals("0000", recorder.result.RESULT);
        // The form body is expected as USER=zhang, with no query on the path.
        assertEquals("POST /login USER=zhang", received.get(0));
    }

    @Test
    public void serverErrorAndExpiredTokenGoToTheirCallbacks() throws Exception {
        Recorder<String> failed = new Recorder<>();
        // null parameters are accepted by get here and by post below.
        OkHttpRequest.getInstance().get("http://api.carservice.example/fail", null, failed);
        waitFor(failed);
        assertEquals("[before, complete, error]", failed.events.toString());
        // A 500 goes to onError, after complete, with the HTTP status as the code.
        assertEquals(500, failed.code);

        Recorder<String> expired = new Recorder<>();
        OkHttpRequest.getInstance().post("http://api.carservice.example/expired", null, expired);
        waitFor(expired);
        // A 401 goes to onTokenError instead of onError.
        assertEquals("[before, complete, token]", expired.events.toString());
    }

    @Test
    public void unreachableServerIsARequestFailure() throws Exception {
        // Binding port 0 and closing the socket again yields a port with nothing listening, so the
        // connection is expected to be refused.
        ServerSocket socket = new ServerSocket(0);
        int freePort = socket.getLocalPort();
        socket.close();
        System.setProperty("jbt.server", "http://127.0.0.1:" + freePort);
        Recorder<String> recorder = new Recorder<>();
        OkHttpRequest.getInstance().get("http://api.carservice.example/v1/user", null, recorder);
        waitFor(recorder);
        // A connection failure calls onRequestFailure only, and no complete follows.
        assertEquals("[before, failure]", recorder.events.toString());
    }

    @Test
    public void refusedRequestIsNotSent() throws Exception {
        Recorder<String> recorder = new Recorder<String>() {
            @Override
            public boolean onRequestBefore(Request request) {
                events.add("before");
                return false;
            }
        };
        OkHttpRequest.getInstance().get("http://api.carservice.example/v1/user", null, recorder);
        // No ending callback will come, so the test sleeps 300 ms and idles once before checking
        // that nothing else happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[before]", recorder.events.toString());
        // The server saw no request at all.
        assertTrue(received.isEmpty());
    }
}
