package com.jallalor.okhttp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jallalor.okhttp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

    public static final String API_MORE_SHARE = "http://portal-a.example:8080/4s_web/GetKeyServlet/";
    public static final String API_SERVER_MORE_SHARE = "http://portal-a.example:8080/4s_web/GetKeyServlet/";
    //竞价
    public static final String API_SERVER_BID = "http://srv1.portal-b.example:8080/bid/Service/";
    //分享内容加载路径
    public static final String API_SHARE_CONTENT_STRING_REPALY = "http://view.portal-a.example/trip/replayMorePage?id=";
    public static final String API_UPDATE	   = "http://portal-a.example:8080/4s_web/UserVersionServlet/";
    //维修手册地址
    public  static final String API_SERVER_MAINTAIN="http://srv2.portal-b.example/v1/";
    //故障码搜索地址
    public static  final String API_URL_DTC="http://www.portal-c.example:8080/codeweb/MessageServlet";

    /**
     * 发布地址域名
     * */
    public static final String API_SERVER_RELEASEURL="http://main.portal-c.example:5566/";

    public static final String API_SERVER_RELEASEURL_LOGIN="http://203.0.113.10:52020/careye/user/login";

    public static final String API_SERVER_VERIFY_PHONE="http://203.0.113.10:51010/user/regist/passport";

    /**
     * 一键诊断服务器地址
     * **/
    public static final String API_SERVER_SELF_DIAGNOSIS = "http://srv3.portal-b.example:8000/service-diagnose/v1/vin/";//正式服务器

    /**
     * 一次诊断服务器地址
     * **/
    public static final String API_SERVER_SELFREPORT_SHARE="http://view.portal-a.example/report/view/";
}
