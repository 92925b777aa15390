/*
 * A checked exception that holds only a message, with no cause and no extra fields.
 */
package com.jallalor.cly.sdk.exception;

/**
 * 没有可用网络时交给回调的异常
 */
public class NetworkErrorException extends Exception {

    public NetworkErrorException(String message) {
        super(message);
    }
}
