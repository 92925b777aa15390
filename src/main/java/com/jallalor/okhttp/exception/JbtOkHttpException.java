/*
 * Checked exception for library errors. The static factory methods each build a new instance with
 * a fixed English message.
 */
package com.jallalor.okhttp.exception;

/**
 * @description: 框架异常
 */

public class JbtOkHttpException extends Exception {
    /**
     * Keeps the serialized form stable as long as this value stays the same.
     */
    private static final long serialVersionUID = -8641198158155821498L;

    public JbtOkHttpException(String detailMessage){
        super(detailMessage);
    }

    public static JbtOkHttpException UNKNOWN() {
        return new JbtOkHttpException("unknown exception!");
    }

    public static JbtOkHttpException BREAKPOINT_NOT_EXIST() {
        return new JbtOkHttpException("breakpoint file does not exist!");
    }

    public static JbtOkHttpException BREAKPOINT_EXPIRED() {
        return new JbtOkHttpException("breakpoint file has expired!");
    }
}
