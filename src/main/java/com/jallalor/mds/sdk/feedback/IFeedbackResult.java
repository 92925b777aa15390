/*
 * Feedback callbacks: one taking a plain String, another taking a SUCCESS or FAIL result with a
 * value.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 问题反馈（日志上传）的结果
 */
public interface IFeedbackResult {
    enum RESULT {
        SUCCESS, FAIL
    }

    void resultCallFunction(String no);

    void resultCallFunctionInfo(RESULT result, String value);
}
