/*
 * Tests ClySDK login and its failure paths against a StubServer that is started for each test on a
 * free port. The cases are a wrong password, a visitor's write call, an unreachable server and no
 * network. setUp points the jbt.server property at that server, initialises the SDK, logs out and
 * clears stored preferences, so every test starts logged out. tearDown points the property at a
 * closed local port and stops the server. Recorder captures callback events, and await pumps the
 * main looper until one arrives.
 */
package com.jallalor.cly.sdk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.SetNameResult;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.exception.PermissionException;
import com.jallalor.cly.sdk.utils.ClySharePrefreshUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ClySDK 的登录和请求出错的几条路径，对着服务器的替身 StubServer
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClySDKTest {

    private StubServer server;
    private Context context;

    /**
     * 记录回调收到的内容
     */
    static class Recorder<T> extends Callback<T> {
        /**
         * started records whether onStart ran, which lets tests show that no request was begun.
         */
        boolean started;
        T data;
        Throwable error;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onErro(Throwable e) {
            error = e;
        }

        @Override
        public void onNext(T model) {
            data = model;
        }

        /**
         * Done means data or an error has arrived; onStart alone does not count.
         */
        boolean done() {
            return data != null || error != null;
        }
    }

    @Before
    public void setUp() {
        // Port 0 lets the server pick a free port, which is read back through url().
        server = StubServer.start(0);
        // The SDK takes its server address from this property, so it is set before init.
        System.setProperty("jbt.server", server.url());
        context = RuntimeEnvironment.getApplication();
        ClySDK.getInstance().init(context);
        // Logging out and clearing the preferences undo any login that an earlier test stored.
        ClySDK.getInstance().logout();
        ClySharePrefreshUtils.getInstance(context).clear();
    }

    @After
    public void tearDown() {
        // Afterwards the property names a local port with no server, so a later request cannot
        // reach this test's server.
        System.setProperty("jbt.server", "http://127.0.0.1:9");
        server.stop();
    }

    /**
     * 网络请求在后台线程，回调投递到主线程
     */
    static void await(Recorder<?> recorder) throws InterruptedException {
        // Ten-second limit. Every 20 ms the main looper runs its queued tasks, which is where
        // callbacks are delivered; that gives about 500 rounds at most.
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.done() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "no answer" instead of hanging when no callback arrives in time.
        assertTrue("no answer", recorder.done());
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesTheUserLoggedOut() throws Exception {
        // The trailing braces make an anonymous subclass, which fixes LoginInfo as its
        // superclass's type argument.
        Recorder<LoginInfo> recorder = new Recorder<LoginInfo>() {
        };
        ClySDK.getInstance().login("demo_user", "wrong", recorder);
        await(recorder);

        assertFalse(recorder.data.isOk());
        // The server answers a wrong password with result code 1002 and this message.
        assertEquals("1002", recorder.data.getRESULT());
        assertEquals("密码输入错误", recorder.data.getMessage());
        // Nothing is kept after a refused login: no login flag and no user in the saved login
        // info.
        assertFalse(ClySDK.getInstance().isLogin());
        assertNull(ClySharePrefreshUtils.getInstance(context).getLoginInfo().getUser());
    }

    @Test
    public void visitorIsRefusedAWriteCallWithoutARequest() throws Exception {
        Recorder<LoginInfo> login = new Recorder<LoginInfo>() {
        };
        ClySDK.getInstance().visitorLogin(login);
        await(login);
        assertTrue(login.data.isOk());
        assertTrue(ClySDK.getInstance().isVisitor());

        Recorder<SetNameResult> recorder = new Recorder<SetNameResult>() {
        };
        // There is no await: the refusal must arrive synchronously as a PermissionException,
        // before any onStart and with no data.
        ClySDK.getInstance().setName("新名字", recorder);

        assertTrue(recorder.error instanceof PermissionException);
        assertFalse(recorder.started);
        assertNull(recorder.data);
    }

    @Test
    public void unreachableServerReachesTheErrorCallback() throws Exception {
        // A server started and then stopped gives an address that refuses connections.
        StubServer closed = StubServer.start(0);
        String url = closed.url();
        closed.stop();
        System.setProperty("jbt.server", url);

        Recorder<LoginInfo> recorder = new Recorder<LoginInfo>() {
        };
        ClySDK.getInstance().login("demo_user", "123456", recorder);
        await(recorder);

        // The connection failure must reach onErro as an IOException, and the user stays logged
        // out.
        assertTrue(recorder.error instanceof IOException);
        assertNull(recorder.data);
        assertFalse(ClySDK.getInstance().isLogin());
    }

    @Test
    public void noNetworkIsReportedWithoutARequest() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the SDK see no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);

        Recorder<LoginInfo> recorder = new Recorder<LoginInfo>() {
        };
        ClySDK.getInstance().login("demo_user", "123456", recorder);

        // The error is reported synchronously, with no await, and onStart never runs.
        assertTrue(recorder.error instanceof NetworkErrorException);
        assertFalse(recorder.started);
    }
}
