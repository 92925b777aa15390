/*
 * Receives a Progress for each change in a download's state.
 */
package com.jallalor.mds.sdk.okhttp.download;

import com.jallalor.mds.sdk.okhttp.model.Progress;

/**
 * 下载进度回调，状态的每次变化都在主线程回调一次
 */
public interface ProgressListener {
    void onProgress(Progress progress);
}
