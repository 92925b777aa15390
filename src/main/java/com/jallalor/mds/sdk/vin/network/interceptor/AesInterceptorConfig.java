/*
 * Holds String.format templates: two slots each for the HMAC key and AES password, one for the
 * salt, and a parameter prefix.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

public class AesInterceptorConfig {
    public static String HMAC_MD5_KEY = "HMAC_KEY_PLACEHOLDER^%s@%s";

    public static String AES_PWD = "AES_PWD_PLACEHOLDER^%s@%s";
    public static String AES_SALT = "AES_SALT_PLACEHOLDER^%s";
    public static String AES_PARAMETER = "PLACEHOLDER_KEY_";
}
