/*
 * Holds a caller-chosen tag together with the progress listener for one download; both fields are
 * public and can be reassigned.
 */
package com.jallalor.okhttp.download;

/**
 * T sets the listener's result type.
 */
public class DownloadListener<T> {
    public Object tag;
    public ProgressListener<T> mProgressListener;

    public DownloadListener(Object tag, ProgressListener<T> listener) {
        super();
        this.tag = tag;
        mProgressListener = listener;
    }
}
