/*
 * Drives the real-time check screen. getRealDtc fetches results for a date and sorts both the
 * normal and fault lists newest first. It then shows them, caches them under TAG and builds a
 * CheckRecord from the faults. getCache replays that cached DTC through the same updateView call.
 * Fault analysis and fault-code lookups go through the model and end in view navigation or a
 * toast.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.BaseDtc;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Func1;

public class RealTimeCheckPresenter extends AbsPresenter<IRealTimeCheckContract.IView, IModel> implements IRealTimeCheckContract.IPresenter {

    public RealTimeCheckPresenter(IModel model) {
        super(model);
    }

    @Override
    public void getCache() {
        // Reads under the same TAG key that getRealDtc writes to, so it returns what the last
        // successful fetch saved.
        DTC data = getIModel().readValue(DataDb.getInstance(), TAG, DTC.class, null);
        getIView().updateView(data);
    }

    @Override
    public void transFormRecord(DTC data) {
        // A record is built only when at least one fault is present. A DTC with only normal
        // entries, or with a null or empty fault list, never calls setRecord, so the view keeps
        // whatever record it already had.
        if (data != null && data.getFAULTDTC() != null && data.getFAULTDTC().size() != 0) {
            CheckRecord record = new CheckRecord();
            record.setTIME(data.getDATE());
            record.setCmdType("2");
            // Marking the record as not analysed makes getFalutCodeAnalysisToRepair request the
            // analysis before it navigates.
            record.setAnalysed(false);
            record.setSYSTEMS(ConvertUtils.checkDtcToCheckRecord(data));
            getIView().setRecord(record);
        }
    }

    @Override
    public void getFalutCodeAnalysisToRepair(CheckRecord data) {
        // An analysed record goes straight to repair. Otherwise the analysis is requested first,
        // and navigation happens only when the reply reports isOk, so a failed reply leaves the
        // user on this screen.
        if (data.isAnalysed()) {
            getIView().gotoRepair(data);
        } else {
            getIModel().getFaultCodeAnalysis(data).compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(FalutCodeAnalysis result) {
                            super.onNext(result);
                            if (result.isOk()) {
                                getIView().gotoRepair(data);
                            }
                        }
                    });
        }
    }

    @Override
    public void getRealDtc(String date) {
        // Sorting runs in map, ahead of the shared transformers, so both lists reach onNext
        // already ordered newest first.
        getIModel().getRealDtc(date)
                .map(new Func1<DTC, DTC>() {
                    @Override
                    public DTC call(DTC dtc) {
                        sort(dtc.getNORMALDTC());
                        sort(dtc.getFAULTDTC());
                        return dtc;
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<DTC>(getIView(), "") {
                    @Override
                    public void onNext(DTC dtc) {
                        super.onNext(dtc);

                        // The request date is stamped onto the result before it is shown,
                        // converted and saved. transFormRecord copies getDATE into the record's
                        // TIME, so the cached DTC and the record both carry this date.
                        dtc.setDATE(date);
                        getIView().updateView(dtc);
                        transFormRecord(dtc);
                        getIModel().saveValue(DataDb.getInstance(), TAG, dtc);

                        // The empty-result toast appears only for an OK reply in which both lists
                        // are null or empty. A reply that is not OK adds no message here.
                        if (dtc.isOk()) {
                            List<FAULTDTC> fault = dtc.getFAULTDTC();
                            List<NORMALDTC> normal = dtc.getNORMALDTC();
                            System.out.println("####" + (fault == null ? 0 : fault.size()) + " " + (normal == null ? 0 : normal.size()));

                            if ((fault == null || fault.size() == 0) && (normal == null || normal.size() == 0)) {
                                getIView().showToast(getContext().getResources().getString(R.string.null_safecheck));
                            }
                        }
                    }
                });
    }

    @Override
    public void getAnalyDtc(Dtc dtc) {

    }

    /**
     * 按时间排序
     */
    private void sort(List<? extends BaseDtc> datas) {
        // Sorts the list in place. A null list is skipped, and an empty one is left as it is.
        if (datas != null) {
            Collections.sort(datas, new Comparator<BaseDtc>() {
                @Override
                public int compare(BaseDtc o1, BaseDtc o2) {
                    // Comparing o2 against o1 reverses the natural order of TIME, which puts the
                    // latest entries first. A pair in which either TIME is null compares as equal.
                    if (o1.getTIME() != null && o2.getTIME() != null) {
                        return o2.getTIME().compareTo(o1.getTIME());
                    }
                    return 0;
                }
            });
        }
    }

    @Override
    public void queryFaultCode(FAULTDTC data) {
        // A null selection shows a prompt instead of sending a request.
        if (data != null) {
            // Details are looked up by the fault's code list, id, system name and time. An OK
            // reply opens the detail view, and any other reply shows a failure toast.
            getIModel().getDtcDetails(data.getDTCS(), data.getID(), data.getSYSTEM_NAME(), data.getTIME()).compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<DtcDetails>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(DtcDetails result) {
                            if (result.isOk()) {
                                getIView().gotoDtcDetail(result);
                            } else {
                                getIView().showToast("查询故障码失败");
                            }
                        }
                    });
        } else {
            getIView().showToast("请选择故障码");
        }
    }
}
