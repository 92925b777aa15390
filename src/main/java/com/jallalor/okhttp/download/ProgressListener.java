/*
 * Receives the stages of one transfer; each callback gets the same mutable Progress, and onFinish
 * also gets the result, a File for downloads.
 */
package com.jallalor.okhttp.download;

import com.jallalor.okhttp.model.Progress;

/**
 * 下载（上传）进度回调，都在主线程调用
 *
 * @param <T> 完成时的结果类型，下载为 File
 */
public interface ProgressListener<T> {

    void onStart(Progress progress);

    void onProgress(Progress progress);

    void onError(Progress progress);

    void onFinish(T t, Progress progress);

    void onRemove(Progress progress);
}
