package com.jallalor.okhttp;

public class HttpConfig {
    public static boolean isSign = false;
}
