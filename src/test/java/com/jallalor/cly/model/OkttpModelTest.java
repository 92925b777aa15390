/*
 * Runs OkttpModel.login against a StubServer and checks the session it leaves in ClySDK and in the
 * ClySharePrefreshUtils store. setUp starts the server, points jbt.server at it, initialises
 * ClySDK, logs out and clears the store, so the test starts with no session. tearDown moves the
 * property to port 9 and stops the server.
 */
package com.jallalor.cly.model;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.LoginInfoCookie;
import com.jallalor.cly.sdk.utils.ClySharePrefreshUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录页面经 OkttpModel.login 登录：成功后 ClySDK 记住用户、设备和车牌，并把登录信息存到本地
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkttpModelTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("jbt.server", server.url());
        context = RuntimeEnvironment.getApplication();
        ClySDK.getInstance().init(context);
        // Logout and clear run after init, so a session left over from an earlier test cannot make
        // the later isLogin checks pass.
        ClySDK.getInstance().logout();
        ClySharePrefreshUtils.getInstance(context).clear();
    }

    @After
    public void tearDown() {
        System.setProperty("jbt.server", "http://127.0.0.1:9");
        server.stop();
    }

    @Test
    public void loginStoresTheSession() throws Exception {
        TestSubscriber<LoginInfo> subscriber = new TestSubscriber<>();
        new OkttpModel(context).login("demo_user", "123456").subscribe(subscriber);
        // Polls for up to 10 s, idling the main looper after each 20 ms sleep, until the
        // subscriber completes or reports an error. On a timeout the loop just ends, and
        // assertValueCount then fails on the missing value.
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        subscriber.assertNoErrors();
        subscriber.assertValueCount(1);
        // Only a user name and password were sent, so the SN and plate checked below must have
        // come from the server's reply.
        assertTrue(subscriber.getOnNextEvents().get(0).isOk());
        assertTrue(ClySDK.getInstance().isLogin());
        assertEquals("demo_user", ClySDK.getInstance().getUser());
        assertEquals("JBT0001", ClySDK.getInstance().getSn());
        assertEquals("京A12345", ClySDK.getInstance().getCarPlate());
        // Reads the login back through ClySharePrefreshUtils, checking the stored copy as well as
        // the SDK's own state.
        LoginInfoCookie saved = ClySharePrefreshUtils.getInstance(context).getLoginInfo();
        assertTrue(saved.isLogin());
        assertEquals("demo_user", saved.getUser());
        assertEquals("JBT0001", saved.getSN());
    }
}
