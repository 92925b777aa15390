/*
 * Relies on Robolectric creating the manifest's application before the test body runs. It then
 * checks that both static accessors return that same instance and that ClySDK already reports
 * being initialised.
 */
package com.jallalor.cly.base;

import com.jallalor.cly.sdk.ClySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 应用启动时初始化车联网SDK，并能从任何地方取到应用
 */
@RunWith(RobolectricTestRunner.class)
public class JBTApplicationTest {

    @Test
    public void startUpInitialisesTheSdk() {
        assertSame(RuntimeEnvironment.getApplication(), JBTApplication.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), JBTApplication.getAppContext());
        assertTrue(ClySDK.getInstance().isInited());
    }
}
