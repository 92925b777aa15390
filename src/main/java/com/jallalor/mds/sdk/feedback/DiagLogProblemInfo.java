/*
 * Mutable form state for the problem part of a feedback report: problem type and description, both
 * as text.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 问题反馈：问题类型和描述
 */
public class DiagLogProblemInfo {
    private String problemType;
    private String problemDescribe;

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getProblemDescribe() {
        return problemDescribe;
    }

    public void setProblemDescribe(String problemDescribe) {
        this.problemDescribe = problemDescribe;
    }

    /**
     * Nulls both fields, leaving the object as it was when new.
     */
    public void clear() {
        problemType = null;
        problemDescribe = null;
    }
}
