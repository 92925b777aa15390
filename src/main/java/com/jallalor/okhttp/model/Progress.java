/*
 * Mutable state of one transfer, shared by the worker that fills it and the listeners that read
 * it; serializable except the exception, which is transient.
 */
package com.jallalor.okhttp.model;

import java.io.Serializable;

/**
 * 下载（上传）进度
 */
public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A download goes NONE, WAITING when queued, LOADING while reading, and ends in FINISH, ERROR
     * or PAUSE.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public int priority;
    /**
     * 已完成的比例 0~1
     */
    public float fraction;
    /**
     * 总字节数，-1 表示未知
     */
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public transient Throwable exception;
}
