/*
 * Defines the app's working-directory layout as shared global state: fixed folder-name constants,
 * string keys for passing menu and program paths, and public static absolute-path fields. The path
 * fields are mutable and are not assigned here, so they hold null until something sets them, and
 * any code that reads them has to run after that assignment. The class has no methods; the layout
 * lives entirely in these fields.
 */
package com.jallalor.mds.sdk.common;

/**
 * 工作的路径
 */
public class WorkPath {

    public static final String STORE_HEAD_ICON_FOLDER_NAME = "StoreIcon";
    public static final String DIAGNOSIS_NAME = "DIAGNOSIS";
    public static final String PROJECT_MENU_PAHT_NAME = "menu";
    public static final String DIAGNOSIS_PROGRAM_PATH_NAME = "DiagnosisProgram";
    public static final String DIAGNOSIS_LOG_PATH_NAME = "DiagnosisLog";
    public static final String USER_FOLDER_NAME = "User";
    public static final String MDS_PATH_NAME = "MDS";
    public static final String PROJECT_DOWNLOAD_PATH_NAME = "Download";

    public static final String SCAN_PATH_NAME = "SCAN";
    public static final String REPAIR_DATA = "Documents";

    public static final String DIAGNOSIS_UPLOAD_DATA_FOLDER_NAME = "DIAGNOSIS_UPLOAD";


    /**
     * VCI目录
     */
    public static final String VCI_DATA_FOLDER_NAME = "VCI";
    public static final String VCI_APP_FOLDER_NAME = "APP";
    public static final String VCI_SDK_FOLDER_NAME = "SDK";
    public static final String VCI_TYPE_FOLDER_NAME = "IMS_HJG";

    /**
     * 存放日志的目录
     */
    public static final String LOG_FOLDER_NAME = "LOG";
    public static final String LOG_APP_FOLDER_NAME = "AppLog";
    public static final String LOG_DIAG_OPERA_FOLDER_NAME = "DiagnosisOpreaLog";//诊断操作日志
    public static final String LOG_DEBUG_FOLDER_NAME = "DebugLog";//调试日志

    public static final String LOG_PHOTO_SAVE_FOLDE_NAME = "PhotoSave";

    public static final String STORE_IMAGE_ICON_FOLDER_NAME = "StoreImage";
    public static final String USER_HEAD_ICON_FOLDER_NAME = "UserIcon";
    public static final String USER_IMAGE_ICON_FOLDER_NAME = "UserImage";


    /**
     * 存放车型数据绝对路径
     */
    public static String mFunctionPath;
    public static String mUserFolderPath;
    public static String mVciDataPath;

    /**
     * 日志文件目录绝对路径
     */
    public static String mLogPath;
    public static String mAppLogPath;
    public static String mDiagOperaLogPath;
    public static String mDebugLogPath;

    public static String mPhotoSavePath;
    /**
     * 加载菜单使用的路径键
     */
    public static final String KEY_LOAD_MENU_XML_PATH = "LoadMenuXmlPath";

    /**
     * 加载匹配菜单使用的路径键
     */
    public static final String KEY_LOAD_MATCH_MENU_XML_PATH = "LoadMatchMenuXmlPath";

    /**
     * function的名称
     */
    public static final String KEY_FUNCTION_NAME = "FunctionName";

    /**
     * 诊断程序路径的键
     */
    public static final String KEY_DIAGNOSIS_PROGRAM_PATH = "DiagnosisProgramPath";

    /**
     * 存放车系路径
     */
    public static String mProjectPath;
    public static String mDataSavePath;
    public static String mDownloadPath;

    /**
     * 诊断菜单路径
     */
    public static String mMenuPath;
    public static String mDiagnosisProgramPath;
    public static String mDiagnosisLogPath;
    public static String mUserIconPath;
    public static String mStoreIconPath;
    public static String mUserImagePath;
    public static String mStoreImagePath;
    public static String mConfigPath;
    public static String mMdsPath;
    /**
     * Unlike the other folder and key names here, this one is not final, so it can be changed at
     * runtime.
     */
    public static String DATA_STREAM_DB = "DATA_STREAM_DB";


    /**
     * These two are lookup keys, not folder names; they sit alongside the other KEY_ constants
     * that label path values passed between components.
     */
    public static final String KEY_BASE_DIAGNOSIS_PROGRAM_PATH = "BaseDiagnosisProgramPath";
    public static final String KEY_MATCH_PATH = "matchPath";



}
