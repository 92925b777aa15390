/*
 * Receives the lifecycle of one request: start, finish and failure each carry the same
 * show-progress flag, and success also carries the int tag given when the request was made.
 */
package com.jallalor.bid.interfaceclass;

/**
 * HttpClientHelper 请求过程的回调
 */
public interface NetResponseCallBack {

    /**
     * 上传/下载进度
     */
    void onProgress(int bytesWritten, int totalSize);

    /**
     * 请求成功，refresh 为发起请求时传入的请求标识
     */
    void onSuccess(String jsonString, int refresh);

    void onStart(boolean isShowPregress);

    void onFinish(boolean isShowPregress);

    void onFailure(boolean isShowPregress);

    void onCancel();
}
