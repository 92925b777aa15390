/*
 * A checked exception for failed HTTP responses. NET_ERROR builds a new instance with a fixed
 * message on each call, so each stack trace records where it was created.
 */
package com.jallalor.mds.sdk.okhttp.exception;

/**
 * 网络请求异常（响应码 404、5xx 或无响应体）
 */
public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }
}
