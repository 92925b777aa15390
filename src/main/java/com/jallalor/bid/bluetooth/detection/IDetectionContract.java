package com.jallalor.bid.bluetooth.detection;

import android.app.Activity;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

/**
 * 检测页：连接蓝牙盒子并扫描车辆，扫描完成后上传报告
 */
public interface IDetectionContract {

    interface IView extends IBaseView {

        void showMessage(String message);

        void gotoUpdateReport(ScanResult scanResult);

        /**
         * progress 为 0–100
         */
        void showProgress(int progress);

        void showTotalSystemCount(int count);
    }

    interface IPresenter extends IBasePresenter {

        /**
         * sanVin 为空时扫描整车
         */
        void startScan(Activity activity, String vciSn, String vciCode, String sanVin);

        void stopScan();
    }
}
