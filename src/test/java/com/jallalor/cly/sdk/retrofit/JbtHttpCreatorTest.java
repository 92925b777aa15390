/*
 * Before each test a StubServer is started and the jbt.server system property is set to its url,
 * which the HttpStore requests are expected to follow. The test sends two sign-in requests through
 * JbtHttpCreator and blocks on each first result: the right password yields an OK answer carrying
 * the account's name and serial, and a wrong one yields RESULT 1002.
 */
package com.jallalor.cly.sdk.retrofit;

import android.app.Application;

import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.utils.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.WeakHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * HttpStore 的地址写在注解里，JbtHttpCreator 把每个请求交给 HttpConfig.resolve，设置 jbt.server 后都到达服务器的替身
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JbtHttpCreatorTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("jbt.server", server.url());
    }

    @After
    public void tearDown() {
        // The property is moved off the server's url before that server stops, so nothing read
        // afterwards points at a closed server.
        System.setProperty("jbt.server", "http://127.0.0.1:9");
        server.stop();
    }

    /**
     * signIn takes its form fields as a map holding the fixed SERVICE value, the user and the MD5
     * digest of the password instead of the plain text.
     */
    private static WeakHashMap<String, Object> signInParams(String user, String pwd) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("SERVICE", "97");
        params.put("USER", user);
        params.put("PWD", MD5Utils.encryptionMD5(pwd));
        return params;
    }

    @Test
    public void signInGoesToTheConfiguredServer() {
        LoginPhoneInfo info = JbtHttpCreator.getHttpStore().signIn(signInParams("demo_user", "123456")).blockingFirst();

        assertTrue(info.isOk());
        assertEquals("demo_user", info.getParameter().getName());
        assertEquals("JBT0001", info.getParameter().getSN());

        LoginPhoneInfo wrong = JbtHttpCreator.getHttpStore().signIn(signInParams("demo_user", "wrong")).blockingFirst();
        assertFalse(wrong.isOk());
        assertEquals("1002", wrong.getRESULT());
    }
}
