package com.jallalor.bid.bluetooth.uploadreport;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 上传检测报告：成功后进入自诊断报告，失败时提示重试
 */
public interface IUploadReportContract {

    interface IView extends IBaseView {

        void showRetryDialog();

        void gotoSelfDiagnosisReport(String uuid);
    }

    interface IPresenter extends IBasePresenter {

        void reportUpload(String userInfo, String timeConsumption, String info);
    }
}
