/*
 * Checks that OkHttpHelper.uploadImg sends a multipart/form-data request holding the form
 * parameters and each image file that exists. A JDK HttpServer on a free local port stands in for
 * the backend, and the jbt.server system property points the helper at it. The test expects the
 * request to arrive there even though the URL passed names another host. The callback is delivered
 * through the main looper, so the test idles that looper while it waits. It then asserts on the
 * reply string and on the captured Content-Type and body.
 */
package com.okhttp;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpHelperTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // Stops with no grace period; the property is then set to port 9 on loopback, so it no
        // longer names this test's server port.
        server.stop(0);
        System.setProperty("jbt.server", "http://127.0.0.1:9");
    }

    @Test
    public void uploadSendsParamsAndImagesAsMultipart() throws Exception {
        // Arrays let the anonymous handler hand values back, since captured locals must be
        // effectively final. Index 0 holds the Content-Type header and index 1 holds the body
        // text.
        final String[] received = new String[2];
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Reads the whole request body in 1 KB chunks until read returns -1.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                received[0] = exchange.getRequestHeaders().getFirst("Content-Type");
                received[1] = out.toString("UTF-8");
                byte[] reply = "{\"RESULT\":\"0000\"}".getBytes("UTF-8");
                // The reply length is known, so the response goes out with a fixed Content-Length.
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream os = exchange.getResponseBody();
                os.write(reply);
                os.close();
            }
        });
        server.start();
        System.setProperty("jbt.server", "http://127.0.0.1:" + server.getAddress().getPort());

        // An 8-byte file in the app cache directory serves as the one real image.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.jpg");
        FileOutputStream fos = new FileOutputStream(image);
        fos.write("JPEGDATA".getBytes("UTF-8"));
        fos.close();
        Map<String, Object> params = new HashMap<>();
        params.put("method", "ims.bid.create");
        final String[] result = new String[1];
        OkHttpHelper.getInstance().uploadImg("http://api.bidding.example:8080/bid/Service/",
                Arrays.asList(image.getAbsolutePath(), "/no/such/file.jpg"), params, new BaseCallback<String>() {
                    @Override
                    public void onRequestBefore(Request request) {
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        result[0] = "failure";
                    }

                    @Override
                    public void onRequestComplete(Response response) {
                    }

                    @Override
                    public void onSuccess(Response response, String s) {
                        result[0] = s;
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        result[0] = "error " + errorCode;
                    }
                });
        // Polls every 20 ms for up to 10 s, idling the main looper each time so a posted callback
        // can run. If time runs out, result[0] stays null and the first assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("{\"RESULT\":\"0000\"}", result[0]);
        assertTrue(received[0].startsWith("multipart/form-data"));
        assertTrue(received[1].contains("name=\"method\"") && received[1].contains("ims.bid.create"));
        assertTrue(received[1].contains("filename=\"car.jpg\"") && received[1].contains("JPEGDATA"));
        // Only a part for the missing file could end with this filename; "car.jpg\"" does not
        // match it.
        assertTrue(!received[1].contains("file.jpg\""));
    }
}
