/*
 * Copies a bundled menu zip from assets into the download directory, unzips it into the menu
 * directory, then reads, decrypts and parses the bundled vehicle list. The parsed list goes into
 * the static MapVehicleAnalysis.mNetVehicleDatas and into SharedFileUtils, together with its MD5
 * text and the menu version. startLoading runs this on a new thread. Progress reaches the view
 * through mHandler: a start message first, then exactly one complete or fail message. The static
 * saveVehicleData encrypts a vehicle list with the same key used for decryption here and writes it
 * with its MD5 to the download directory.
 */
package com.jallalor.mds.sdk.assets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName 文件装载类
 * @Description 文件装载类 加载assets中的菜单树、车型列表等文件
 */
public class LoadAssetsFilePresenter implements Runnable, ILoadAssetsFilePresenter {
    //装载状态相关value
    private final static int COPY_ASSETS_MENU_START = 0;
    /**
     * Codes posted to mHandler: START when run begins, then exactly one of COMPLETE or FAILE when
     * it ends.
     */
    private final static int COPY_ASSETS_MENU_COMPLETE = 1;
    private final static int COPY_ASSETS_MENU_FAILE = 2;

    //assets文件路径相关key
    public final static String ASSETS_DEFAULT_MENU_PATH = "menuresource/";
    /**
     * Names of files inside the ASSETS_DEFAULT_MENU_PATH asset folder; each is opened as prefix
     * plus name, for example "menuresource/menu.zip".
     */
    private final static String ASSETS_MENU_ZIP_FILE_NAME = "menu.zip";
    private final static String ASSETS_MAP_TOTAL_FILE_NAME = "MapTotal";
    private final static String ASSETS_MD5_VEHICEL_FILE_NAME = "MD5VEHICLE";
    private final static String ASSETS_MENU_VERSION_NAME = "menuversion.dat";

    //对应activity
    private Context mContext;

    /**
     * Holds the download directory first, then is reassigned in run to the copied zip inside it.
     */
    private File mMenuFile;

    /**
     * Each startLoading call replaces this with a new thread, so it only refers to the latest one.
     */
    private Thread mCopyMenuThread;

    private ILoadAssetsFileView mView;

    private SharedFileUtils mSharedFileUtils;

    /**
     * The context comes from view.getActivity() and is used to open every asset, so the view must
     * return an activity here.
     */
    public LoadAssetsFilePresenter(ILoadAssetsFileView view, SharedFileUtils sharedFileUtils) {
        mContext = view.getActivity();
        mView = view;
        mSharedFileUtils = sharedFileUtils;
    }

    /**
     * Each call starts a fresh thread running run(); the view then hears about progress through
     * mHandler, not from this method.
     */
    public void startLoading() {
        mCopyMenuThread = new Thread(this);
        mCopyMenuThread.start();
    }

    /**
     * The two try blocks are independent: a failed copy or unzip still lets the vehicle-list step
     * run, and a failure in either one sets loadFailed.
     */
    public void run() {
        mHandler.sendEmptyMessage(COPY_ASSETS_MENU_START);
        // The zip path is built by plain string concatenation with this value, so it must end with
        // a separator for the zip to land inside this directory.
        String targetFilePath = WorkPath.mDownloadPath;
        mMenuFile = new File(targetFilePath);

        if (!mMenuFile.exists()) {
            mMenuFile.mkdirs();
        }
        boolean loadFailed = false;
        try {
            //将ASSET下相应文件copy到指定文件夹
            copyAssetsMenuResource(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MENU_ZIP_FILE_NAME, targetFilePath, ASSETS_MENU_ZIP_FILE_NAME);

            //对zip压缩文件进行解压
            mMenuFile = new File(targetFilePath + ASSETS_MENU_ZIP_FILE_NAME);
            // The unzip runs only if the copy left a regular file; its target menu directory is
            // created first.
            if (mMenuFile != null && mMenuFile.isFile() && mMenuFile.exists()) {
                File menuFile = new File(WorkPath.mMenuPath);
                if (!menuFile.exists()) {
                    menuFile.mkdirs();
                }
                FileUtil.upZipFile(mMenuFile.toString(), WorkPath.mMenuPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadFailed = true;
        }

        //assets目录下默认车型列表
        try {
            //读取并解密车系列表
            String mapStr = readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MAP_TOTAL_FILE_NAME);
            // The text is decrypted with Config.DemoKey, the same key saveVehicleData encrypts
            // with. A null result skips parsing and storing.
            mapStr = FunctionCrypto.DecryptAuthentication(mapStr, Config.DemoKey);

            if (mapStr != null) {
                //解析车系列表并保存json
                MapVehicleAnalysis.mNetVehicleDatas = GsonUtils.fromJson(mapStr, new TypeToken<List<VehicleData>>() {
                }.getType());
                // The parsed list is serialized again and saved, so the stored JSON reflects what
                // Gson actually parsed.
                mSharedFileUtils.setNetVehicleDataJsonStr(GsonUtils.toJsonStr(MapVehicleAnalysis.mNetVehicleDatas));
            }
            //为空时初始化
            if(MapVehicleAnalysis.mNetVehicleDatas == null){
                // Once this point is reached, the static list is never null, even when decryption
                // returned null or the JSON parsed to nothing.
                MapVehicleAnalysis.mNetVehicleDatas = new ArrayList<>();
            }
            // 取车系列表的MD5，判断需不需要更新
            String vehicleMd5 = readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MD5_VEHICEL_FILE_NAME);
            // An empty MD5 file is stored as "0", so the stored value is never empty.
            if (TextUtils.isEmpty(vehicleMd5)) {
                vehicleMd5 = "0";
            }
            mSharedFileUtils.setNetVehicleDataMd5(vehicleMd5);

            //取车系列表menu版本号
            String menuVersion = readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MENU_VERSION_NAME);
            if (!TextUtils.isEmpty(menuVersion)) {
                // The version text is "master&#second"; for example, "3&#12" stores master 3 and
                // second 12. A non-numeric part or a missing second part throws into the catch
                // below, and by then the master version may already be stored.
                String[] versionStrs = menuVersion.split("&#");
                mSharedFileUtils.setMenuMasterVersion(Integer.valueOf(versionStrs[0]));
                mSharedFileUtils.setMenuSecondVersion(Integer.valueOf(versionStrs[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadFailed = true;
        } finally {
            // The result is posted in finally, so every run ends with one loadAssetsFileResult
            // call: false if any step failed, true otherwise.
            mHandler.sendEmptyMessage(loadFailed ? COPY_ASSETS_MENU_FAILE : COPY_ASSETS_MENU_COMPLETE);
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the presenter.
     * Construction must therefore happen on a Looper thread, such as the main thread, and the view
     * callbacks run there rather than on the copy thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unknown codes are ignored.
            switch (msg.what) {
                case COPY_ASSETS_MENU_START:
                    mView.showAssetsFileLoading();
                    break;
                case COPY_ASSETS_MENU_COMPLETE:
                    mView.loadAssetsFileResult(true);
                    break;
                case COPY_ASSETS_MENU_FAILE:
                    mView.loadAssetsFileResult(false);
                    break;
            }
        }
    };

    /**
     * @throws IOException
     * @Description 将assets中压缩包文件复制到sd中
     * @param:@param
     * mContext
     * @param:@param fileAssetsPath assets中文件所在目录
     * @param:@param fileAssetsName assets中文件名
     * @param:@param sdFilePath sd卡目标目录
     * @param:@param sdFileName sd卡目标文件名
     * @return:void
     */
    private void copyAssetsMenuResource(Context mContext, String fileAssetsPath, String fileAssetsName, String sdFilePath, String sdFileName) throws IOException {
        // Opens the asset, makes sure the target directory exists, removes any old copy, then
        // streams the asset across in 1024-byte chunks. The outer finally closes the input even if
        // the output file cannot be opened.
        InputStream myInput;
        myInput = mContext.getAssets().open(fileAssetsPath + fileAssetsName);
        File sdMenuPath = new File(sdFilePath);
        if (!sdMenuPath.exists()) {
            sdMenuPath.mkdirs();
        }
        File sdFile = new File(sdFilePath + sdFileName);
        if (sdFile.exists()) {
            sdFile.delete();
        }
        try {
            FileOutputStream myOutput = new FileOutputStream(sdFile);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) != -1) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            if (myInput != null) {
                myInput.close();
            }
        }
    }

    /***
     *
     *
     * @Description 根据名字和路径读取Assets文件
     * @param context
     * 上下文环境
     * @param fileAssetsPath
     * 文件assets路径
     * @param fileAssetsName
     * 文件assets名称
     * @return
     * @throws IOException
     * @return:String 文件内容
     * @throws
     */
    private String readAssetsFile(Context context, String fileAssetsPath, String fileAssetsName) throws IOException {
        // Reads the asset as GBK and joins its lines with no separator, so "ab" and "cd" on two
        // lines return "abcd". An empty file returns "", and a missing asset throws IOException.
        String result = ""; // 存储读取到的内容
        String code = "GBK";// 读取的编码格式
        InputStream is = context.getAssets().open(fileAssetsPath + fileAssetsName);
        InputStreamReader read = new InputStreamReader(is, code);
        BufferedReader reader = new BufferedReader(read);
        String line;
        while ((line = reader.readLine()) != null) {
            result = result + line;
        }
        read.close();
        return result;
    }

    /**
     * @Description 保存车系
     * @param:@param netVehicleDataJsonStr 车系列表
     * @param:@param vehicleDataMD5 车系MD5
     * @param:@param mapTotalFileName车系存储加密文件名
     * @param:@param md5VehicleFileName车系MD5存储文件名
     * @return:void
     * @throws
     */
    public static void saveVehicleData(String netVehicleDataJsonStr, String vehicleDataMD5, String mapTotalFileName, String md5VehicleFileName) {
        // Encrypts the JSON, then writes it and the MD5 into the download directory under the
        // given names. Any exception is only printed, so the caller cannot tell whether either
        // file was written.
        try {
            netVehicleDataJsonStr = FunctionCrypto.EncryptAuthentication(netVehicleDataJsonStr, Config.DemoKey);
            ImportDataFile.writeToFile(netVehicleDataJsonStr, mapTotalFileName, WorkPath.mDownloadPath);
            ImportDataFile.writeToFile(vehicleDataMD5, md5VehicleFileName, WorkPath.mDownloadPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
