/*
 * Pairs a view and a presenter for the real-time check screen. The presenter loads cached or dated
 * DTC results, turns fault results into a CheckRecord, and requests fault analysis or code
 * details. It then calls back into the view to render results, store the record, navigate or show
 * a date picker.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

public interface IRealTimeCheckContract {

    interface IView extends IBaseView {

        void updateView(DTC data);
        void setRecord(CheckRecord data);
        CheckRecord getRecord();
        void gotoRepair(CheckRecord data);
        void gotoDtcDetail(DtcDetails data);
        void gotoBiddingRecord();
        void showDatePicker();

    }

    interface IPresenter extends IBasePresenter {
        void getCache();
        void getRealDtc(String date);
        void getAnalyDtc(Dtc dtc);
        void transFormRecord(DTC data);
        void getFalutCodeAnalysisToRepair(CheckRecord data);

        void queryFaultCode(FAULTDTC data);
    }
}
