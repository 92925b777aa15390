/*
 * A checked exception that holds only a message, with no cause and no extra fields.
 */
package com.jallalor.cly.sdk.exception;

/**
 * 游客登录状态下调用修改类接口时交给回调的异常
 */
public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }
}
