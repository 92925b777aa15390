/*
 * Builds a brand directory under the app's files dir holding a vehicle-type number file, an
 * authentication file saved by CryptoUitls and an ENGINE/VCICfg.xml of raw bytes, but never
 * supplies a vehicle key. With Config.SECRETKEY empty, both encryption checks are expected to
 * report state 1 and leave the key empty. LoadVciConfigPresenter is expected to call its failure
 * callback, not its success callback, while the main looper is run.
 */
package com.jallalor.mds.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.jallalor.mds.sdk.active.presenter.LoadVciConfigPresenter;
import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.utils.CryptoUitls;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.SystemActivationDecrypt;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.VCICfg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 车型激活：下载的诊断程序带授权文件，但本机没有车型密钥，扫描在加载系统配置时停下
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ActivationCheckTest {
    private File brandDir;
    /**
     * Set by the view callbacks and polled by the wait loop; JUnit makes a new instance for each
     * test, so both start false.
     */
    private boolean failed;
    private boolean succeeded;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        brandDir = new File(app.getFilesDir(), "DIAGNOSIS/China/VW");
        brandDir.mkdirs();
        // 下载完成时写入的车型号文件和授权文件（密文为服务器给的 ciphercode）
        write(new File(brandDir, "Car_Type_Num.txt"), "a,b,C12".getBytes("UTF-8"));
        Map<String, String> auth = new HashMap<>();
        // The value is a vehicle number and a ciphercode separated by a comma, and the number C12
        // is the last entry of Car_Type_Num.txt.
        auth.put("auto", "C12,9f86d081884c7d659a2feaa0c55ad015");
        assertTrue(CryptoUitls.saveAuthenticationKeyData(brandDir.getAbsolutePath(), auth));
        // 加密的系统配置
        File activeDir = new File(brandDir, "ENGINE");
        activeDir.mkdirs();
        // Without a key these bytes cannot be read as a configuration, which is what the second
        // test's load runs into.
        write(new File(activeDir, "VCICfg.xml"), new byte[]{0x11, 0x7f, 0x00, 0x02, 0x55, (byte) 0xA0, 0x03, 0x19});
    }

    @After
    public void tearDown() {
        // SECRETKEY is a static value shared by every test in the JVM, so it is reset after each
        // test in case a check changed it.
        Config.SECRETKEY = "";
    }

    private static void write(File file, byte[] data) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    @Test
    public void withoutVehicleKeyTheActivationCheckFails() {
        // The trailing separator lets the path be used as a prefix, as in startLoad's second
        // argument built by appending ENGINE to it.
        String brandPath = brandDir.getAbsolutePath() + File.separator;
        assertTrue(Config.JUDEGMENT_SECRET_STATUS_ON);
        // 1：加密车型，未取得密钥
        assertEquals(1, SystemActivationDecrypt.getInstance().initEncryptState(brandPath));
        assertTrue(Config.SECRETKEY == null || Config.SECRETKEY.isEmpty());
        // Function.getEncryptedState is expected to reach the same state 1 on its own and, like
        // initEncryptState, leave the key empty.
        assertEquals(1, Function.getEncryptedState(RuntimeEnvironment.getApplication(), brandPath));
        assertTrue(Config.SECRETKEY == null || Config.SECRETKEY.isEmpty());
    }

    @Test
    public void scanStopsWhenTheSystemConfigCannotBeRead() throws InterruptedException {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String brandPath = brandDir.getAbsolutePath() + File.separator;
        // Both getInstance objects are primed with this brand path before the presenter starts
        // loading.
        DebugState.getInstance().getDebugState(brandPath);
        assertTrue(DebugState.getInstance().isEncrypted());
        SystemActivationDecrypt.getInstance().initEncryptState(brandPath);

        LoadVciConfigPresenter presenter = new LoadVciConfigPresenter(null, new ILoadVciConfigView() {
            @Override
            public void checkConnectAndLogin() {
            }

            @Override
            public void startLoadVciConfig() {
            }

            @Override
            public void showLoadingVciConfig() {
            }

            @Override
            public void loadVciConfigSuccess(VCICfg vciCfg, FunctionUnit functionUnit, String quitFunction, String activePath) {
                succeeded = true;
            }

            @Override
            public void loadVciConfigFailed() {
                failed = true;
            }

            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public SharedFileUtils getSharedFileUtils() {
                return null;
            }

            @Override
            public void loginAgain() {
            }
        });
        // The second argument is the ENGINE directory written in setUp, which holds the VCICfg.xml
        // bytes.
        presenter.startLoad(brandPath, brandPath + "ENGINE", 0);
        // Polls for up to 10 seconds: each pass runs the pending main-looper tasks so posted
        // callbacks can fire, then sleeps 10 ms so background work can move on.
        long end = System.currentTimeMillis() + 10000;
        while (!failed && !succeeded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(failed);
        assertFalse(succeeded);
    }
}
