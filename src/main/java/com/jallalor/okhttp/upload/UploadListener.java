/*
 * Pairs a tag with the progress listener for one upload; unlike DownloadListener, both fields are
 * final.
 */
package com.jallalor.okhttp.upload;

import com.jallalor.okhttp.download.ProgressListener;

public class UploadListener<T> {
    public final Object tag;
    public final ProgressListener<T> mProgressListener;

    public UploadListener(Object tag , ProgressListener<T> listener) {
        this.tag = tag;
        mProgressListener = listener;
    }
}
