/*
 * Extends the library's JbtOkHttpException with a factory for unzip failures. UNZIP_FAILED adds
 * the prefix "unzip failed: " to the given message, so a null message becomes "unzip failed:
 * null".
 */
package com.jallalor.mds.sdk.okhttp.exception;

/**
 * 下载过程中的异常：断点失效、未知错误（见 com.jallalor.okhttp 的 JbtOkHttpException）、解压失败
 */
public class JbtOkHttpException extends com.jallalor.okhttp.exception.JbtOkHttpException {
    private static final long serialVersionUID = 1L;

    public JbtOkHttpException(String message) {
        super(message);
    }

    public static JbtOkHttpException UNZIP_FAILED(String message) {
        return new JbtOkHttpException("unzip failed: " + message);
    }
}
