/*
 * Starts a local HttpServer on a free port before each test; it stores each request body and
 * answers with resultCode 10000. An OkHttpClient carrying HmacMd5Interceptor posts a report form
 * to it. The test then decodes the stored body as a form and recomputes the signature with
 * InterceptorSign over the decoded values, so the signature must hold for what the server reads,
 * not for what the client sent.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * The bluetooth report upload is signed over its form values; the server decodes the form and checks the
 * signature over what it reads.
 */
public class HmacMd5InterceptorTest {

    /**
     * Created in `startServer` and stopped in `stopServer`, so each test gets its own server and
     * port.
     */
    private HttpServer server;
    /**
     * Set by the handler before it sends its answer, so it holds the request body by the time
     * `execute` returns.
     */
    private String lastBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from `getAddress` to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies chunks until `read` stops returning a positive count, so a body split over
            // several reads is kept whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            lastBody = out.toString("UTF-8");
            byte[] answer = "{\"resultCode\":\"10000\"}".getBytes("UTF-8");
            // Sends the exact byte count as the content length before writing the body.
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream os = exchange.getResponseBody();
            os.write(answer);
            os.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The form as the server reads it. */
    private HashMap<String, String> received() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        // Splits on '&' and URL-decodes name and value apart. A raw '+' therefore reads back as a
        // space, and only a percent-encoded '+' survives as '+'.
        for (String kv : lastBody.split("&")) {
            int i = kv.indexOf('=');
            form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return form;
    }

    @Test
    public void aReportWithAPlusInItsTextReachesTheServerAsSigned() throws Exception {
        // The '+' in the fault text is the point of the test. If it reached the server raw it
        // would decode to a space, and both the `systems` check and the signature check would
        // fail.
        String systems = "{\"vinCode\":\"LSVAU2180N2183294\",\"dtc\":\"P0135 O2 sensor heater circuit, bank 1 + 2\"}";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HmacMd5Interceptor()).build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/v1/")
                .post(new FormBody.Builder()
                        .add("method", "ims.bluetooth.reportUpload")
                        .add("userInfo", "demo_user")
                        .add("timeConsumption", "35")
                        .add("systems", systems)
                        .add("position", "{\"lat\":39.9,\"lng\":116.4}")
                        .build())
                .build();
        // Closing the response releases its connection; the body itself is not needed.
        Response response = client.newCall(request).execute();
        response.close();

        HashMap<String, String> form = received();
        assertEquals(systems, form.get("systems"));
        // `sign` is removed first, so the signature is recomputed over the remaining values,
        // including the `ranstr` and `timestamp` that only the interceptor could have added.
        String sign = form.remove("sign");
        assertEquals(new InterceptorSign().hmacMd5Params(form.get("ranstr"), form.get("timestamp"), form), sign);
    }
}
