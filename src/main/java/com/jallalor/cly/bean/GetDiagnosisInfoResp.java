/*
 * Holds a diagnosis-info response made of a main diagnosis package and an optional nested OBD
 * package, each described by version, download path, size, cipher text and client path.
 * getNeedDownLoadInfoList turns each package into a VehicleData and asks
 * VersionUtils.hasNewVehicleData for a status. A package is added to the result only when that
 * status is non-zero, with the main package before the OBD one.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.util.ArrayList;
import java.util.List;

public class GetDiagnosisInfoResp extends BaseBean {

    private DiagnosisInfo diagnosisInfo;

    public DiagnosisInfo getDiagnosisInfo() {
        return diagnosisInfo;
    }

    public void setDiagnosisInfo(DiagnosisInfo diagnosisInfo) {
        this.diagnosisInfo = diagnosisInfo;
    }

    /**
     * Builds a new list on every call and never returns null; it is empty when diagnosisInfo is
     * null or both statuses are 0. versionStatus is recomputed each time, so each call queries
     * VersionUtils again.
     */
    public List<DiagnosisDownLoadInfo> getNeedDownLoadInfoList() {
        List<DiagnosisDownLoadInfo> downLoadInfos = new ArrayList<>();
        if (diagnosisInfo != null) {
            int vehicleStatus = diagnosisInfo.versionStatus();
            if (vehicleStatus != 0) {
                downLoadInfos.add(diagnosisInfo);
            }
        }
        // The OBD package is checked on its own, so it can be listed even when the main package's
        // status is 0.
        if (diagnosisInfo != null && diagnosisInfo.obd != null) {
            int obdStatus = diagnosisInfo.obd.versionStatus();
            if (obdStatus != 0) {
                downLoadInfos.add(diagnosisInfo.obd);
            }
        }
        return downLoadInfos;
    }

    /**
     * Is itself a downloadable package through the inherited fields, and also carries the OBD
     * package; sn and checkCode play no part in the version check.
     */
    public static class DiagnosisInfo extends DiagnosisDownLoadInfo {
        private String sn;//设备序列号
        private String checkCode;//校验码
        private DiagnosisDownLoadInfo obd;//obd诊断

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public DiagnosisDownLoadInfo getObd() {
            return obd;
        }

        public void setObd(DiagnosisDownLoadInfo obd) {
            this.obd = obd;
        }
    }

    /**
     * One downloadable package; its fields feed VehicleData through toVehicleData.
     */
    public static class DiagnosisDownLoadInfo {
        private String versionNum;//版本号
        private String filePath;//更新包下载地址
        private long fileSize;//文件大小
        private String cipherCode;//更新包密文
        private String clientPath;//更新包存放路径
        private String diagnosisNum;//诊断数据 编号
        private String vehicleName;//诊断软件车辆画面

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getCipherCode() {
            return cipherCode;
        }

        public void setCipherCode(String cipherCode) {
            this.cipherCode = cipherCode;
        }

        public String getClientPath() {
            return clientPath;
        }

        public void setClientPath(String clientPath) {
            this.clientPath = clientPath;
        }

        public String getDiagnosisNum() {
            return diagnosisNum;
        }

        public void setDiagnosisNum(String diagnosisNum) {
            this.diagnosisNum = diagnosisNum;
        }

        /**
         * Copies six fields one-to-one into a new VehicleData, e.g. versionNum becomes maxver and
         * filePath becomes versionpath; vehicleName is not copied, so it cannot affect
         * versionStatus.
         */
        public VehicleData toVehicleData() {
            VehicleData vehicleData = new VehicleData();
            vehicleData.setCiphercode(getCipherCode());
            vehicleData.setVersionpath(getFilePath());
            vehicleData.setMaxver(getVersionNum());
            vehicleData.setClientpath(getClientPath());
            vehicleData.setVehiclenum(getDiagnosisNum());
            vehicleData.setFilesize(getFileSize());
            return vehicleData;
        }

        /**
         * getNeedDownLoadInfoList treats any non-zero value returned here as needing a download.
         */
        public int versionStatus() {
            return VersionUtils.hasNewVehicleData(toVehicleData());
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }
    }
}
