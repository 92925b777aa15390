/*
 * Holds mutable static base URLs for the data service and the token service, plus a default copy
 * of the token URL.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

public class VinServerConfig {

    public static String URL = "http://ds-platform.example/v1";


    public static String DEBUG_APPLY_TOKEN_PARSE_URL_DEFAULT = "http://access-platform.example/api/v1/service";

    //    本地访问云端，访问该地址，请求AccessToken
    public static String DEBUG_APPLY_TOKEN_PARSE_URL = "http://access-platform.example/api/v1/service";

}
