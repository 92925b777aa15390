/*
 * Upload callbacks: uploadResult carries success as a boolean, and uploadFinish takes no
 * arguments.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 问题反馈界面
 */
public interface IFeedbackView {
    void uploadResult(boolean isSuccess);

    void uploadFinish();
}
