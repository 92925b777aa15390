package com.jallalor.bid.bluetooth;

import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;

import java.util.List;

/**
 * 蓝牙诊断首页：获取诊断信息，下载所需车系资源，找到扫描VIN后进入检测
 */
public interface IBluetoothDiagnosticContract {

    interface IView extends IBaseView {

        /**
         * downLoadInfos 为空时不需下载，直接查找扫描VIN
         */
        void showDownloadInfo(String vehicleName, List<GetDiagnosisInfoResp.DiagnosisDownLoadInfo> downLoadInfos);

        void gotoDetection(String scanVin, String vciSn, String vciCode);
    }

    interface IPresenter extends IBasePresenter {

        void imsBluetoothGetDiagnosisInfo(String userId);

        DownloadTask startDownLoad(GetDiagnosisInfoResp.DiagnosisDownLoadInfo downLoadInfo, ProgressListener progressListener);

        void findScanVin();
    }
}
