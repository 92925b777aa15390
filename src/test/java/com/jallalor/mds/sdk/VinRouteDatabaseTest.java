/*
 * Robolectric tests of the VIN lookups. They cover VinParser's model year from the tenth
 * character, VciDBManager's route rows and activation paths matched on the first eight characters
 * and filtered by year scope, and VinUtils' choice of the first attached path group. The last test
 * covers ActivateVehiclePresenter falling back to a brand choice when no paths exist. setUp sets
 * WorkPath.mProjectPath to files/MDS/ before each test, and each test saves its rows and paths
 * through VciDBManager and reads them back itself.
 */
package com.jallalor.mds.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.jallalor.dbutils.x;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.ActivateVehiclePresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehicleCallback;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.VinParser;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.RouteRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VIN 的年款与激活路径库：按 VIN 前8位和年款查激活路径
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VinRouteDatabaseTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        // Set with a trailing separator under the app's files folder, before any test reaches the
        // database or the scan code.
        WorkPath.mProjectPath = new File(app.getFilesDir(), "MDS").getAbsolutePath() + File.separator;
    }

    @Test
    public void vinTenthCharacterGivesModelYear() {
        // 第10位 F 为 2015 年款，E 为 2014
        assertEquals(2015, VinParser.getCarProductionDate("LFV2A21K0F3000001"));
        // The short form keeps only two digits, 14 for E.
        assertEquals("14", VinParser.getCarProductionDateSub("LFV2A21K0E3000001"));
        // 年款码30年一循环：得出的年份比今年晚一年以上时取上一个循环
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Y falls in the thirty-year cycle, so the result depends on the current year.
        int year = VinParser.getCarProductionDate("LFV2A21K0Y3000001");
        assertTrue(year <= thisYear + 1);
        // Together these accept only a year of the form 2000 plus a multiple of 30 that is at most
        // one year ahead of now.
        assertEquals(0, (year - 2000) % 30);
    }

    @Test
    public void routeRowFoundByVinPrefix() {
        RouteRow row = new RouteRow();
        row.setVds("LFV2A21K");
        row.setName("China", "VW");
        // A row is matched by its VDS, the first eight VIN characters.
        assertTrue(VciDBManager.saveRouteRow(row));

        RouteRow found = VciDBManager.checkContainsVin("LFV2A21K0F3000001");
        assertNotNull(found);
        assertEquals("LFV2A21K", found.getVds());
        // A different prefix finds nothing, and input shorter than eight characters finds nothing
        // rather than matching part of a prefix.
        assertNull(VciDBManager.checkContainsVin("WVWZZZ1K0F3000001"));
        assertNull(VciDBManager.checkContainsVin("LFV2"));
    }

    @Test
    public void activatePathsMatchTheModelYearScope() {
        List<ActivateFunctionPath> paths = new ArrayList<>();
        // Scopes are compared with the two-digit model year, here 15 from the F in the VINs below.
        paths.add(path("LFV2A21K", "1[0-5]", "ENGINE_OLD"));
        paths.add(path("LFV2A21K", "1[6-9]", "ENGINE_NEW"));
        paths.add(path("LSVAB2BR", "1[0-9]", "OTHER"));
        // Paths are saved and read with a country and brand, so the GM set below is looked up
        // apart from these VW ones.
        assertTrue(VciDBManager.saveVciPaths("China", "VW", paths));

        // 2015 年款只匹配 1[0-5]
        List<ActivateFunctionPath> found = VciDBManager.getVciPaths("LFV2A21K0F3000001", "China", "VW");
        // Only ENGINE_OLD matches: 15 lies in 1[0-5] and not in 1[6-9], and OTHER has a different
        // prefix.
        assertEquals(1, found.size());
        assertEquals("ENGINE_OLD", found.get(0).getActionPath());
        assertEquals("China", found.get(0).getCountry());

        // 没有本年款时按下一年匹配：2015 找不到则取 2016
        List<ActivateFunctionPath> next = new ArrayList<>();
        next.add(path("LSGAB2BR", "16", "NEXT_YEAR"));
        VciDBManager.saveVciPaths("China", "GM", next);
        // The F here gives 15, which no GM scope covers, so the lookup tries 16 and finds
        // NEXT_YEAR.
        found = VciDBManager.getVciPaths("LSGAB2BR0F3000001", "China", "GM");
        assertEquals(1, found.size());
        assertEquals("NEXT_YEAR", found.get(0).getActionPath());

        // 太短的 VIN 不查库
        assertTrue(VciDBManager.getVciPaths("LFV2A21K", "China", "VW").isEmpty());
    }

    @Test
    public void aPathWithANullAttachmentHasNoDefaultVin() {
        // 附属条件存为 JSON 的 null：扫描取第一条路径的默认 VIN 时得到 null
        ActivateFunctionPath stored = path("LFV3A21K", "1[0-9]", "GEARBOX");
        // The attachment is the text null as JSON would write it, not a Java null.
        stored.setAttachment("null");
        List<ActivateFunctionPath> paths = new ArrayList<>();
        paths.add(stored);
        assertTrue(VciDBManager.saveVciPaths("China", "VW", paths));

        List<ActivateFunctionPath> found = VciDBManager.getVciPaths("LFV3A21K0F3000001", "China", "VW");
        assertEquals(1, found.size());
        assertNull(found.get(0).getDefaultVin());
    }

    @Test
    public void aFirstAttachedPathWithoutGroupIsCheckedAlone() {
        // 两个带附属条件的系统，第一个没有分组号：筛选只取它自己
        ActivateFunctionPath engine = path("LFV5A21K", "1[0-9]", "ENGINE");
        engine.setAttachment("[{\"value\":\"A\"}]");
        ActivateFunctionPath gearbox = path("LFV5A21K", "1[0-9]", "GEARBOX");
        gearbox.setAttachment("[{\"value\":\"B\"}]");
        // Only the gearbox gets a group number; the engine path is left without one.
        gearbox.setGroupNum("2");
        List<ActivateFunctionPath> paths = new ArrayList<>();
        paths.add(engine);
        paths.add(gearbox);
        assertTrue(VciDBManager.saveVciPaths("China", "VW", paths));
        // The route row for LFV5A21K is saved too, since findActivatePaths is given only the VIN.
        RouteRow row = new RouteRow();
        row.setVds("LFV5A21K");
        row.setName("China", "VW");
        assertTrue(VciDBManager.saveRouteRow(row));

        ActivatePathList found = VinUtils.findActivatePaths("LFV5A21K0F3000001");
        assertEquals(2, found.size());
        // The group starts from the first attached path, ENGINE, which has no group number, so it
        // holds that path alone and leaves GEARBOX out.
        List<ActivateFunctionPath> group = found.findFirstAttachmentGroup();
        assertEquals(1, group.size());
        assertEquals("ENGINE", group.get(0).getActionPath());
    }

    @Test
    public void aScanWithoutPathsHandsNoMarkerVinToTheBrandChoice() throws Exception {
        // 库里没有任何激活路径：全零 VIN 查不到，扫描转到手动选品牌，交出的 VIN 不是占位值
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects every VIN passed to chooseCarBrand; the other callbacks do nothing.
        final List<String> brandVins = new ArrayList<>();
        ActivateVehiclePresenter presenter = new ActivateVehiclePresenter(activity, new IActivateVehicleCallback() {
            @Override
            public void scanProgress(String currentTask, ScanResult scanResult, int progress, int processCount) {
            }

            @Override
            public void showScanDialog(UIShowData uiShowData, int nTag) {
            }

            @Override
            public void chooseCarBrand(String vin) {
                brandVins.add(vin);
            }

            @Override
            public void chooseCarModel(String vin, List<ModelCaptionInfo> modelCaptionInfoList) {
            }

            @Override
            public void scanErrorMessage(String errorMsg) {
            }

            @Override
            public void scanFinish(ScanResult scanResult) {
            }

            @Override
            public void bluetoothDisconnectCallback(String msg, ScanResult scanResult, boolean isSaveDtcToCloud) {
            }

            @Override
            public void scanOnPause() {
            }
        }, "IMS_MAINTAIN_BID", null, null);
        // The outcome is awaited in the loop below rather than checked at once.
        presenter.scanVehicleFunctionData();
        // Idles the main looper every 20 ms until chooseCarBrand has been called or 5 seconds
        // pass; a timeout leaves brandVins empty and fails the next check.
        for (long end = System.currentTimeMillis() + 5000; brandVins.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expects exactly one brand choice, handed the VIN "0".
        assertEquals(1, brandVins.size());
        assertEquals("0", brandVins.get(0));
    }

    private static ActivateFunctionPath path(String vds, String scope, String actionPath) {
        // Fields other than VDS, scope and action path keep their defaults; tests set the
        // attachment or group number themselves.
        ActivateFunctionPath path = new ActivateFunctionPath();
        path.setVds(vds);
        path.setScope(scope);
        path.setActionPath(actionPath);
        return path;
    }
}
