/*
 * Finds or creates the MDS working folder on device storage at startup and lays out the project
 * folder tree under it. The constructor reads the last used MDS path from SharedFileUtils and the
 * list of storage volume paths. getAppPath then resolves the MDS folder, fills the static WorkPath
 * fields with subfolder paths, creates the needed folders and marker files, saves the resolved
 * path and reports the outcome to the view. Folder choice prefers the saved path, then any volume
 * already holding an MDS folder, then a new MDS folder on the volume with the largest total size.
 */
package com.jallalor.mds.sdk.splash.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.splash.view.ISplashView;

import java.io.File;

public class SplashPresenter {
    private final String TAG =  SplashPresenter.class.getSimpleName();

    private ISplashView mView;
    /**
     * Gathered once in the constructor and never null afterwards; both folder searches and
     * getMaxMountsPath iterate this array.
     */
    private String[] mSystemMountsPaths;
    private Context mContext;

    private String mInternalSdCardPath;
    /**
     * Set by getMaxMountsPath to the last writable volume that is not the primary external
     * storage; stays null when none qualifies.
     */
    private String mExternalSdCardPath;

    private SharedFileUtils mSharedFileUtils;
    /**
     * Folder saved by an earlier successful run; searchMdsFolderPath tries it first if it still
     * exists on disk.
     */
    private String mLastMdsPath;

    private String mProjectFolderName;

    public SplashPresenter(ISplashView view) {
        this.mView = view;
        this.mContext = mView.getActivity();
        this.mSharedFileUtils = mView.getSharedFileUtils();
        this.mLastMdsPath = mSharedFileUtils.getLastMdsPath();
        this.mSystemMountsPaths = getSystemMountsPaths();
    }

    public void getAppPath(boolean isNeedSdCard, String projectFolderName){
        this.mProjectFolderName = projectFolderName;
        // When an SD card is required nothing is resolved and this call gives the view no result.
        if(!isNeedSdCard) {
            WorkPath.mMdsPath = searchMdsFolderPath();
            if(!TextUtils.isEmpty(WorkPath.mMdsPath)){
                // WorkPath.mMdsPath must be set before setCurrentPosition, which builds every
                // other path from it; the path is saved only on success so the next launch can
                // reuse it.
                setCurrentPosition();
                mSharedFileUtils.setLastMdsPath(WorkPath.mMdsPath);
                mView.getAppPathResult(true);
            }else{
                mView.getAppPathResult(false);
            }
        }
    }


    /**
     * 搜索MDS文件夹路径
     * @return
     */
    private String searchMdsFolderPath(){
        final String MDS = "MDS";

        String mdsPath;
        // The saved path is reused only while it still exists; an empty or vanished path triggers
        // a scan of every volume for an MDS folder.
        if(TextUtils.isEmpty(mLastMdsPath)){
            mdsPath = searchMdsFolderPath(mSystemMountsPaths);
        }else{
            File file = new File(mLastMdsPath);
            if(file.exists()){
                mdsPath = mLastMdsPath;
            }else{
                mdsPath = searchMdsFolderPath(mSystemMountsPaths);
            }
        }

        if(TextUtils.isEmpty(mdsPath)){
            String maxMountsPath = getMaxMountsPath();
            File file = new File(maxMountsPath + File.separator + MDS);
            if (!file.exists()) {
                file.mkdir();
            }
            mdsPath = file.getPath();
        }
        return mdsPath;
    }

    /**
     * 判断存储卡容量最大的器件
     * @return
     */
    private  String getMaxMountsPath (){
        mInternalSdCardPath = Environment.getExternalStorageDirectory().getPath();
        // Keeps the last writable volume other than the primary external storage as the external
        // card; volumes /a (primary), /b writable, /c writable give /c.
        for (int i = 0; i < mSystemMountsPaths.length; i++) {
            if (!mSystemMountsPaths[i].equals(mInternalSdCardPath)) {
                File sdFile = new File(mSystemMountsPaths[i]);
                if(sdFile.canWrite()){
                    this.mExternalSdCardPath = mSystemMountsPaths[i];
                }
            }
        }
        String maxMountsPath ="";
        if (TextUtils.isEmpty(mExternalSdCardPath)) {
            maxMountsPath = mInternalSdCardPath;
        }else {
            StatFs internalStatFs = new StatFs(mInternalSdCardPath);
            long internalTotalSize = 0;
            // getTotalBytes needs API 18; below it both sizes stay 0 and the strict comparison
            // below picks the external card.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                internalTotalSize = internalStatFs.getTotalBytes();
            }

            StatFs externalStatFs = new StatFs(mExternalSdCardPath);
            long externalTotalSize = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                externalTotalSize = externalStatFs.getTotalBytes();
            }

            // Ties go to the external card; 32 GB internal and 64 GB external picks the external
            // path.
            if (internalTotalSize > externalTotalSize){
                maxMountsPath = mInternalSdCardPath;
            }else {
                maxMountsPath = mExternalSdCardPath;
            }
        }
        return maxMountsPath;
    }

    /**
     *判断路径是否存在
     * @param DirPath 路径
     * @return 结果
     */
    private boolean dirExists(String DirPath){
        File dir =new File(DirPath);
        return dir.exists();
    }

    /**
     * 判断目录下是否存在MDS文件夹
     * @param mountsPath
     * @return
     */
    private String searchMdsFolderPath(String[] mountsPath){
        String binDirPath = "";
        String BIN_NAME = "MDS";

        // Returns the first volume, in array order, that holds an MDS folder, or an empty string
        // when none does.
        for(int i=0; i<mountsPath.length; i++){
            if(dirExists(mountsPath[i] + File.separator + BIN_NAME)){
                binDirPath = mountsPath[i] + File.separator + BIN_NAME;
                break;
            }
        }
        return  binDirPath;
    }

    /**
     * 获取存储卡信息
     * @return 所有路径信息
     */
    private String[] getSystemMountsPaths(){
        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        String[] paths = null;
        try {
            // getVolumePaths is looked up by reflection; any failure leaves paths null, and the
            // fallback below supplies the primary external storage directory as the only volume.
            try {
                paths = (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }catch (Throwable ex){
        }
        if (paths == null) {
            paths = new String[]{Environment.getExternalStorageDirectory().getPath()};
        }
        return  paths;
    }

    /**
     * 初始化相关路径
     */
    private void setCurrentPosition(){
        File file = new File(WorkPath.mMdsPath);
        if (!file.exists()) {
            file.mkdir();
        }

        // Order matters: the first folders are made with mkdir, which creates one level only, so
        // each parent must exist before its children; the project path ends with a separator so
        // child names are appended directly.
        WorkPath.mProjectPath = WorkPath.mMdsPath + File.separator + mProjectFolderName  + File.separator;
        File file1 = new File(WorkPath.mProjectPath);
        if (!file1.exists()) {
            file1.mkdir();
        }

        WorkPath.mDownloadPath = WorkPath.mProjectPath + "Download" + File.separator;
        File file2 = new File(WorkPath.mDownloadPath);
        if (!file2.exists()) {
            file2.mkdir();
        }

        WorkPath.mMenuPath = WorkPath.mProjectPath + "menu" + File.separator;
        File file3 = new File(WorkPath.mMenuPath);
        if (!file3.exists()) {
            file3.mkdir();
        }

        WorkPath.mDiagnosisProgramPath = WorkPath.mProjectPath + "DiagnosisProgram" + File.separator;
        File file4 = new File(WorkPath.mDiagnosisProgramPath);
        if (!file4.exists()) {
            file4.mkdir();
        }

        // From here mkdirs is used, so missing intermediate folders such as LOG are created along
        // with each leaf folder.
        WorkPath.mVciDataPath = WorkPath.mDownloadPath + "VCI" + File.separator;
        File file5 = new File(WorkPath.mVciDataPath);
        if (!file5.exists()) {
            file5.mkdirs();
        }

        WorkPath.mLogPath = WorkPath.mProjectPath + File.separator + "LOG" + File.separator;

        WorkPath.mDiagnosisLogPath = WorkPath.mLogPath + File.separator + "DiagnosisLog" + File.separator;
        File file6 = new File(WorkPath.mDiagnosisLogPath);
        if (!file6.exists()) {
            file6.mkdirs();
        }

        WorkPath.mPhotoSavePath = WorkPath.mLogPath + File.separator + "PhotoSave"+ File.separator;
        File file7 = new File(WorkPath.mPhotoSavePath);
        if (!file7.exists()) {
            file7.mkdirs();
        }

        WorkPath.mDiagOperaLogPath = WorkPath.mLogPath + File.separator + "DiagnosisOpreaLog"+ File.separator;
        File file8 = new File(WorkPath.mDiagOperaLogPath);
        if (!file8.exists()) {
            file8.mkdirs();
        }

        WorkPath.mAppLogPath = WorkPath.mLogPath + File.separator + "AppLog"+ File.separator;
        File file9 = new File(WorkPath.mAppLogPath);
        if (!file9.exists()) {
            file9.mkdirs();
        }

        WorkPath.mDebugLogPath = WorkPath.mLogPath + File.separator + "DebugLog"+ File.separator;
        File file10 = new File(WorkPath.mDebugLogPath);
        if (!file10.exists()) {
            file10.mkdirs();
        }

        WorkPath.mUserFolderPath = WorkPath.mProjectPath + File.separator + "User"+ File.separator;
        File file11 = new File(WorkPath.mUserFolderPath);
        if (!file11.exists()) {
            file11.mkdirs();
        }

        WorkPath.mUserImagePath = WorkPath.mUserFolderPath + "UserImage" + File.separator;
        File file12 = new File(WorkPath.mUserImagePath);
        if (!file12.exists()) {
            file12.mkdirs();
        }

        WorkPath.mUserIconPath = WorkPath.mUserFolderPath + "UserIcon" + File.separator;
        File file13 = new File(WorkPath.mUserIconPath);
        if (!file13.exists()) {
            file13.mkdirs();
        }

        // The two store folder paths are only assigned; no folder is created for them here.
        WorkPath.mStoreIconPath = WorkPath.mUserFolderPath + "StoreIcon" + File.separator;

        WorkPath.mStoreImagePath = WorkPath.mUserFolderPath + "StoreImage" + File.separator;

        creatNecessaryFile();
    }


    /**
     * 创建所需要的必须文件
     */
    private void creatNecessaryFile(){
        try {
            // A .nomedia file tells the Android media scanner to skip a folder; one goes into the
            // MDS, project, diagnosis program and menu folders. Any exception is printed and ends
            // the method, so files after the failing one are not created.
            File file = new File(WorkPath.mMdsPath + File.separator+".nomedia");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            // mProjectPath already ends with a separator, unlike mMdsPath above, so none is added
            // here.
            File file1 = new File(WorkPath.mProjectPath + ".nomedia");
            if (!file1.exists()) {
                file1.createNewFile();
            }

            File file2 = new File(WorkPath.mDiagnosisProgramPath + ".nomedia");
            if (!file2.exists()) {
                file2.createNewFile();
            }

            File file3 = new File(WorkPath.mMenuPath + ".nomedia");
            if (!file3.exists()) {
                file3.createNewFile();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
