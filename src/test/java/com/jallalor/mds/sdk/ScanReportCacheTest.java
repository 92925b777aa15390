/*
 * Checks two things: CacheUploadData reads back a report cached in the stored encrypted form, and
 * saveReport writes the same encrypted text under a name taken from its MD5 hex.
 */
package com.jallalor.mds.sdk;

import android.app.Application;

import com.jallalor.mds.sdk.scan.presenter.CacheUploadData;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.vin.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 扫描报告缓存：报告加密后存为 .ds 文件，上传前读回
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanReportCacheTest {
    private static final String REPORT = "{\"vinCode\":\"LSVAU2180N2183294\",\"vehicleName\":\"Passat\",\"duration\":95}";
    // 此前的版本存下的同一份报告（密钥由 Crypto 提供者的 SHA1PRNG 从密码得出）
    private static final String CACHED = "WWLy1UBoverg+Go8i8dKy83r1bKzOnsiCceYrdPSXcd29DTbo4KZvl4XyvG/f1er6IIzV2eLcWqEwfzTjf3BNdRLplp7id+7ynRT7I9DsVk=";

    @Test
    public void reportsAreCachedAndReadBackAsBefore() throws Exception {
        CacheUploadData cache = new CacheUploadData("DEMO");
        String folder = cache.getUploadFilePath("DEMO");
        // The earlier file only needs a .ds name; hashing "old" keeps it apart from the name
        // saveReport picks.
        String oldName = MD5Utils.getMd5Hex("old".getBytes()) + ".ds";
        ImportDataFile.writeToFile(CACHED, oldName, folder);

        // 先前存下的报告照样读出
        assertEquals(REPORT, cache.loadReport(oldName));

        // 新存的报告与先前的写法相同
        cache.saveReport(REPORT);
        // saveReport names its file by the MD5 hex of the encrypted text, so equal text makes the
        // name known in advance.
        File saved = new File(folder, MD5Utils.getMd5Hex(CACHED.getBytes()) + ".ds");
        assertTrue(saved.isFile());
        // The stored file holds the encrypted text followed by a newline.
        assertEquals(CACHED + "\n", ImportDataFile.readFromFile(folder, saved.getName()));
        assertEquals(REPORT, cache.loadReport(saved.getName()));
    }
}
