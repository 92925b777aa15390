/*
 * Response body for a Bluetooth diagnosis report upload. Success is read from BaseBean.isOk, and
 * the new report's number sits in a nested object. The class has no setters, so that object is
 * filled only by deserialisation.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 蓝牙诊断报告上传的返回
 */
public class BluetoothReportUploadResp extends BaseBean {
    private DiagnosisReport diagnosisReport;

    public DiagnosisReport getDiagnosisReport() {
        return diagnosisReport;
    }

    public boolean isSuccess() {
        return isOk();
    }

    public static class DiagnosisReport {
        private String diagnosisReportNum;

        public String getDiagnosisReportNum() {
            return diagnosisReportNum;
        }
    }
}
