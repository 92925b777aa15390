package com.jallalor.okhttp;

public class HttpConfig {
    public static boolean isSign = false;

    /** The setting jbt.server (e.g. http://127.0.0.1:8099) points every server URL of the app at that server; unset, a URL stays. */
    public static String resolve(String url) {
        String server = System.getProperty("jbt.server");
        return server == null || url == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
