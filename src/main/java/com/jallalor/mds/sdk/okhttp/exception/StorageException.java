/*
 * A checked exception for storage problems. NOT_AVAILABLE returns a new instance whose message
 * asks the user to check the SD card and the WRITE_EXTERNAL_STORAGE runtime permission.
 */
package com.jallalor.mds.sdk.okhttp.exception;

/**
 * 存储异常：保存目录无法创建
 */
public class StorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public StorageException(String message) {
        super(message);
    }

    public static StorageException NOT_AVAILABLE() {
        return new StorageException("SD card isn't available, please check SD card and permission: WRITE_EXTERNAL_STORAGE, and you must pay attention to Android6.0 RunTime Permissions!");
    }
}
