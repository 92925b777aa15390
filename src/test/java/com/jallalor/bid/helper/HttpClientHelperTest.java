/*
 * Tests HttpClientHelper against a JDK HttpServer bound to a random loopback port. setUp points
 * the jbt.server system property at it, and its single handler records the path and URL-decoded
 * body of each request. It answers with whatever status and answer the test set beforehand.
 * Asynchronous calls report through Recorder, which logs each callback as a string, and await
 * drives the Robolectric main looper until a finish event appears. tearDown moves the property to
 * port 9 and stops the server.
 */
package com.jallalor.bid.helper;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.OrderTrackingResponse;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 竞价服务请求：表单提交到竞价服务地址，结果按发起时的 refresh 回调；服务器出错或连不上时回调 onFailure。
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class HttpClientHelperTest {

    private HttpServer server;
    /**
     * The status and body the handler sends. JUnit builds a new instance for each test method, so
     * every test starts from 200 and an empty body.
     */
    private int status = 200;
    private String answer = "";
    /**
     * Written on the server's thread and read by the test only after await or the synchronous call
     * has returned.
     */
    private String lastPath;
    private String lastBody;

    /**
     * Keeps callbacks in arrival order so a test can compare the whole sequence at once.
     * onProgress is deliberately not recorded.
     */
    private static class Recorder implements NetResponseCallBack {
        final List<String> events = new ArrayList<>();
        String json;

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        @Override
        public void onSuccess(String jsonString, int refresh) {
            json = jsonString;
            // The refresh value is appended, so the test can see which caller tag came back with
            // the reply.
            events.add("success:" + refresh);
        }

        @Override
        public void onStart(boolean isShowPregress) {
            events.add("start:" + isShowPregress);
        }

        @Override
        public void onFinish(boolean isShowPregress) {
            events.add("finish:" + isShowPregress);
        }

        @Override
        public void onFailure(boolean isShowPregress) {
            events.add("failure:" + isShowPregress);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                lastPath = ex.getRequestURI().getPath();
                lastBody = URLDecoder.decode(read(ex.getRequestBody()), "UTF-8");
                byte[] out = answer.getBytes("UTF-8");
                // A length of -1 tells HttpServer that no body follows, which is why the stream is
                // written only when there are bytes. An empty answer therefore gives a response
                // without a body.
                ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
                if (out.length > 0) {
                    OutputStream os = ex.getResponseBody();
                    os.write(out);
                    os.close();
                }
                // Closing the exchange ends the response even when no body stream was opened.
                ex.close();
            }
        });
        server.start();
        // Later assertions on lastBody show that requests land here even when a test passes a
        // different host to the helper.
        System.setProperty("jbt.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Leaves the property on the loopback discard port rather than on the port of the stopped
        // server.
        System.setProperty("jbt.server", "http://127.0.0.1:9");
        server.stop(0);
    }

    /**
     * Collects the whole stream in 1 KB chunks before decoding once as UTF-8, so a multibyte
     * character split across chunks is not broken.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * At most 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in total. It
     * returns early on either finish event and never fails by itself, leaving a timeout to the
     * assertions.
     */
    private static void await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && !recorder.events.contains("finish:true") && !recorder.events.contains("finish:false"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void orderTrackingPostsTheFormToTheBidServiceAndHandsBackTheReply() throws Exception {
        answer = "{\"result\":\"0000\",\"checkCode\":\"JD001\",\"is_reservation\":\"1\","
                + "\"data\":[{\"time\":\"2024-05-01 10:00\",\"content\":\"商家已接单\"}]}";
        Recorder recorder = new Recorder();

        // Refresh tag 7 must come back unchanged, so the expected success event is success:7.
        HttpClientHelper.getNetContent(ParamsPostData.paramsOrderTrack("61", "g-1", "zhang", "D100"), true, recorder, 7);
        await(recorder);

        assertEquals(Arrays.asList("start:true", "success:7", "finish:true"), recorder.events);
        assertEquals("/bid/Service/", lastPath);
        assertTrue(lastBody, lastBody.contains("serviceno=61"));
        assertTrue(lastBody, lastBody.contains("order_num=D100"));
        assertTrue(lastBody, lastBody.contains("username=zhang"));
        // JsonHelper reads the result field of the reply, 0000 here, before Gson maps the rest
        // into OrderTrackingResponse.
        assertEquals("0000", JsonHelper.getMapResultDtc(recorder.json));
        OrderTrackingResponse response = new Gson().fromJson(recorder.json, OrderTrackingResponse.class);
        assertEquals("JD001", response.getCheckCode());
        assertEquals("商家已接单", response.getData().get(0).getContent());
    }

    @Test
    public void aServerErrorOrNoServerEndsInFailureWithoutSuccess() throws Exception {
        // A 500 status with a body must give start, then failure, then finish, and no success
        // event even though bytes were returned.
        status = 500;
        answer = "oops";
        Recorder recorder = new Recorder();
        HttpClientHelper.getRefreshNetContent("http://service.example:8080/bid/Service/", 3,
                ParamsPostData.paramsBiddingRecord("25", "zhang", "g-1", "", "0", "1"), false, recorder);
        await(recorder);
        assertEquals(Arrays.asList("start:false", "failure:false", "finish:false"), recorder.events);

        // Stopping the server mid-test turns the second call into a refused connection. It must
        // give the same start, failure, finish order, with the progress flag true as passed.
        server.stop(0);
        Recorder refused = new Recorder();
        HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM, "g", "u", "o", "b"),
                true, refused, 0);
        await(refused);
        assertEquals(Arrays.asList("start:true", "failure:true", "finish:true"), refused.events);
    }

    @Test
    public void doPostSubmitReturnsTheBodyAndNullWhenTheServerFails() throws Exception {
        answer = "{\"RESULT\":\"1000\",\"COUNT\":\"0\"}";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("SERVICE", "50"));
        params.add(new BasicNameValuePair("USER", "张三"));

        // doPostSubmit is synchronous and returns the raw reply bytes.
        byte[] body = HttpClientHelper.doPostSubmit("http://api.example:5566", params);

        assertEquals(answer, new String(body, "UTF-8"));
        // After URL decoding, the body is the pairs in insertion order joined by &, with the
        // non-ASCII value intact.
        assertEquals("SERVICE=50&USER=张三", lastBody);
        status = 500;
        // Once the status is 500, the same call returns null instead of the body.
        assertNull(HttpClientHelper.doPostSubmit("http://api.example:5566", params));
    }
}
