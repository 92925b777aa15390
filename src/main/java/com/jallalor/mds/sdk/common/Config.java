package com.jallalor.mds.sdk.common;

import android.os.Environment;

import java.io.File;

/**
 * @ClassName 诊断SDK配置
 * @Description 路径、服务器地址、服务号、开关与密钥。密钥类取值只是占位，真实值不随代码发布。
 */
public class Config {

    /**
     * 路径
     */
    // MDS根目录，以分隔符结尾
    public static String MDS_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
            + WorkPath.MDS_PATH_NAME + File.separator;
    // 当前品牌的诊断程序目录（以分隔符结尾），解析故障码库和协议库时以它为根
    public static String BrandPath = "";
    // 当前激活系统的协议库目录，由 LoadVciConfigPresenter 设置
    public static String System_PATH = "";
    // 资源（APK）下载目录，以分隔符结尾
    public static String RES_LOAD_FOLDER = MDS_PATH + WorkPath.PROJECT_DOWNLOAD_PATH_NAME + File.separator;
    // 功能程序所在目录名
    public static String FunctionPathName = "Function";
    // 当前执行的功能标签
    public static String functionLabel = "";

    /**
     * 服务器地址
     */
    // 诊断云平台
    public static final String PLATFORM_URL = "http://ds-platform.example/v1";
    // 云平台访问令牌
    public static final String APPLY_TOKEN_PARSE_URL = "http://access-platform.example/api/v1/service";
    // 诊断客户端服务器
    public static final String CLIENT_SERVER_URL = "http://version-server.example:8080/4s_web/UserVersionServlet";
    public static final String CLIENT_SERVER_URL_New = "http://mds-client.example:8080/mds_web/ClientServlet";
    // 技师、门店资料
    public static final String CLIENT_SERVER_URL2 = "http://mds-client.example:8080/mds_web/TechServlet";

    /**
     * 服务号
     */
    public static final int MDS_SM_QUERY_CLIENT_VERSION_NEW = 15;
    public static final int MDS_SM_MENU = 401;
    public static final int MDS_SM_VCI_LIST_NOLOGIN = 402;
    public static final int MDS_SM_VEHICLE_LIST_NOLOGIN = 403;
    public static final int MDS_SM_VEHICLE_PROGRAM_NOLOGIN = 404;
    public static final int MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN = 405;
    public static final int FOR_TECH_DATA_GET = 501;
    public static final int FOR_TECH_DATA_PUT = 502;
    public static final int FOR_VEHICLE_LIST_GET = 503;
    public static final int FOR_STORE_DATA_GET = 504;
    public static final int FOR_STORE_DATA_PUT = 505;

    /**
     * 开关
     */
    // 开启车型加密判断
    public static final boolean JUDEGMENT_SECRET_STATUS_ON = true;
    // 快速接收：收到数据后立即退出接收
    public static boolean RECFAST = false;
    // 关闭全部日志
    public static boolean LOG_OFF = false;
    // 不保存日志文件
    public static boolean LOG_SAVE_OFF = true;
    public static boolean LOG_OFF_VERBOSE = false;
    public static boolean LOG_OFF_DEBUG = false;

    /**
     * 密钥（占位）
     */
    // 当前车型程序的解密密钥，激活时由授权文件得出，未取得时为空
    public static String SECRETKEY = "";
    // 授权文件的密钥
    public static final String DemoKey = "YOUR_DEMO_KEY_16";
    // 车型授权的密钥
    public static final String vehicleKey = "YOUR_VEH_KEY_16B";
    // 授权文件中车型密钥的键名（与下载时写入 Authentication.txt 的键一致）
    public static final String sQLiteName = "auto";
    // 云平台接口加密参数
    public static final String AES_PARAMETER = "0000000000000000";
    public static final String AES_PWD = "PLACEHOLDER_%s_%s";
    public static final String AES_SALT = "PLACEHOLDER_%s";
    public static final String HMAC_MD5_KEY = "PLACEHOLDER_%s_%s";
}
