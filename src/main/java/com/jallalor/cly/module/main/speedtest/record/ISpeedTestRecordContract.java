/*
 * MVP contract for the speed test record list. The presenter pages records, deletes checked ones
 * and fetches one record's report. The view receives refresh, load-more and delete results, and a
 * report to open.
 */
package com.jallalor.cly.module.main.speedtest.record;

import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.sdk.bean.SpeedTestRecord.RESULTSBean;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 测速记录
 */
public interface ISpeedTestRecordContract {
    interface IView extends IBaseView {
        void refresh(boolean isOk, List<RESULTSBean> data);

        void load(boolean isOk, List<RESULTSBean> data);

        void delete(List<RESULTSBean> data);

        void gotoSpeedTestReport(JBTSpeedTestReport report);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * index为0时为刷新，否则为加载更多
         */
        void getSpeedTestRecord(int index, int count);

        void deleteSpeedTestRecord(List<RESULTSBean> data);

        void getSpeedTestRecordDetail(RESULTSBean data);
    }
}
