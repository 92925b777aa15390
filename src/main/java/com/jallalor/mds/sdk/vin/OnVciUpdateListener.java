/*
 * Callback for a VCI update run: start, progress reports, an error together with the progress when
 * it failed, and finish.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.model.Progress;

/**
 * 激活路径数据库更新的回调
 */
public interface OnVciUpdateListener {
    void onStart();

    void onProgress(Progress progress);

    void onError(Progress progress, Throwable e);

    void onFinish();
}
