/*
 * Stores scan reports as files and reads them back. A report is turned into JSON, optionally
 * AES-encrypted with a fixed key, named by the MD5 hex of the stored string plus ".ds", and
 * written under MDS/<project>/DIAGNOSIS_UPLOAD/ on external storage unless a file with that name
 * already exists. The encrypt flag is shared state: the overloads that take a boolean overwrite it
 * for all later saves and loads.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.vin.AESUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheUploadData implements ICacheUploadData {
    private final AESUtils mAesUtils;
    /**
     * Defaults to true and stays at whatever value the last boolean overload set.
     */
    private boolean encrypt = true;
    private static final String ENCRYPT_PWD = "ENCRYPT_PASSWORD_PLACEHOLDER";
    private final ExecutorService mThreadPool;
    private String projectFolderName;

    public CacheUploadData(String projectFolderName) {
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        mAesUtils = new AESUtils();
        this.projectFolderName = projectFolderName;
    }

    @Override
    public void saveReport(final ScanResult scanResult) {

        // Serialization and writing run on the pool, so this returns before the file exists.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String reportJson = gson.toJson(scanResult);
                saveReport(reportJson);
            }
        });
    }

    /**
     * Monitors are reentrant, so setting the flag and the nested synchronized save happen under
     * one lock.
     */
    public synchronized void saveReport(String reportJson, boolean encrypt) {
        this.encrypt=encrypt;
        saveReport(reportJson);
    }

    @Override
    public synchronized void saveReport(String reportJson) {

            try {
                if (reportJson != null) {
                    Log.e("TAG", "reportJson : "+reportJson);
                    if (encrypt)
                    {
                        reportJson = mAesUtils.encryptFromBase64ByDefault(reportJson, ENCRYPT_PWD);
                        Log.e("TAG", "encrypt : "+reportJson);
                    }
                    if (reportJson != null) {
                        // The name depends only on the stored string, so saving the same stored
                        // string twice yields the same name and the second write is skipped.
                        String fileName = MD5Utils.getMd5Hex(reportJson.getBytes()) + ".ds";
                        Log.e("TAG", "fileName : "+fileName);
                        checkLocalFile(fileName);
                        if (checkLocalFile(fileName))
                        {
                            ImportDataFile.writeToFile(reportJson, fileName, getUploadFilePath(projectFolderName));
                            // Reads the just-written file back through loadReport, which decrypts
                            // it only if encrypt is still set.
                            Log.e("TAG", "loadReport : "+loadReport(fileName));
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private boolean checkLocalFile(String fileName) {
        boolean isNotExist = true;
        // Creates the upload directory if it is missing, then considers only the files accepted by
        // UploadDataFilter.
        File file = new File(getUploadFilePath(projectFolderName));
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] reports = file.listFiles(new FileUtil.UploadDataFilter());
        for (File reportFile : reports) {
            // The match uses endsWith, so any listed name ending in the hash name counts as
            // existing.
            if (reportFile.getName().endsWith(fileName))

            {
                Log.e("TAG", "文件已存在，不需要重新存储");
                isNotExist =  false;
                break;
            }
        }
        return isNotExist;
    }

    public synchronized String loadReport(String reportFileName, boolean encrypt) {
        this.encrypt=encrypt;
        return loadReport(reportFileName);
    }
    @Override
    public synchronized String loadReport(String reportFileName) {
        String reportStr = null;
        try {
            // Any exception while reading or decrypting passes the whole upload directory to
            // deleteFileSafely and returns null.
            reportStr = ImportDataFile.readFromFile( getUploadFilePath(projectFolderName),reportFileName);
            Log.e("TAG", "loadFileContent : "+reportStr);
            if (encrypt)
                reportStr = mAesUtils.decryptFromBase64ByDefault(reportStr, ENCRYPT_PWD);
        } catch (Exception e) {
            try {
                FileUtil.deleteFileSafely(new File(getUploadFilePath(projectFolderName)));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            reportStr = null;
        }
        return reportStr;
    }

    /**
     * 上传文件存储的目录
     */
    @Override
    public String getUploadFilePath(String projectFolderName) {
       // The argument, not the field, decides the path; for example, "ABC" gives <external
       // storage>/MDS/ABC/DIAGNOSIS_UPLOAD/ with a trailing separator.
       return Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + "MDS"
                + File.separator
                + projectFolderName
                + File.separator
                + "DIAGNOSIS_UPLOAD"
                + File.separator;
    }

    @Override
    public void setProjectFolderName(String projectFolderName) {
        this.projectFolderName = projectFolderName;
    }
}
