package com.jallalor.okhttp.download;

/**
 * File is a type parameter here, not java.io.File, and sets the listener's result type.
 */
public class DownloadListener<File> {
    public Object tag;
    public ProgressListener<File> mProgressListener;

    public DownloadListener(Object tag, ProgressListener<File> listener) {
        super();
        this.tag = tag;
        mProgressListener = listener;
    }
}
