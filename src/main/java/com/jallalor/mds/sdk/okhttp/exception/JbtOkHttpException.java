package com.jallalor.mds.sdk.okhttp.exception;

/**
 * 下载过程中的异常：断点失效、未知错误、解压失败
 */
public class JbtOkHttpException extends Exception {
    private static final long serialVersionUID = 1L;

    public JbtOkHttpException(String message) {
        super(message);
    }

    public static JbtOkHttpException UNKNOWN() {
        return new JbtOkHttpException("unknown exception!");
    }

    public static JbtOkHttpException BREAKPOINT_EXPIRED() {
        return new JbtOkHttpException("breakpoint file has expired!");
    }

    public static JbtOkHttpException UNZIP_FAILED(String message) {
        return new JbtOkHttpException("unzip failed: " + message);
    }
}
