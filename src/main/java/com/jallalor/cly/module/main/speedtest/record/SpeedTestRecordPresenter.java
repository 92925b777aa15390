/*
 * Presenter for the speed-test record list: it pages records in, deletes selected records and
 * opens a record's detail report. Paging uses the index argument to pick refresh or load on the
 * view. Deletion turns the selected items into a JSON array of IDs for one model call. The detail
 * view is built by merging the list item, the fetched detail results and the car model and plate
 * from ClySDK into a JBTSpeedTestReport.
 */
package com.jallalor.cly.module.main.speedtest.record;

import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.DeleteSpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecord.RESULTSBean;
import com.jallalor.cly.sdk.bean.SpeedTestRecordDetails;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;

/**
 * 测速记录表现层.
 */

public class SpeedTestRecordPresenter extends AbsPresenter<ISpeedTestRecordContract.IView, IModel>
        implements ISpeedTestRecordContract.IPresenter {

    public SpeedTestRecordPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getSpeedTestRecord(final int index, int count) {
        getIModel().getSpeedTestRecord(index, count)
                .compose(bindToLifecycle())
                .compose(RxUtils.<SpeedTestRecord>transformer1())
                .subscribe(new HttpSubscriber<SpeedTestRecord>(getIView(), "") {
                    @Override
                    public void onNext(SpeedTestRecord speedTestRecord) {
                        super.onNext(speedTestRecord);
                        // For example, getSpeedTestRecord(0, 10) ends in refresh and
                        // getSpeedTestRecord(10, 10) ends in load. Both receive isOk() and the
                        // results even when isOk() is false, so the view must handle a failed
                        // flag.
                        if (index == 0) {
                            getIView().refresh(speedTestRecord.isOk(), speedTestRecord.getRESULTS());
                        } else {
                            getIView().load(speedTestRecord.isOk(), speedTestRecord.getRESULTS());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The same index rule applies on error, but with a null list, so refresh
                        // and load must accept null.
                        if (index == 0) {
                            getIView().refresh(false, null);
                        } else {
                            getIView().load(false, null);
                        }
                    }
                });
    }

    @Override
    public void deleteSpeedTestRecord(final List<RESULTSBean> data) {
        // The list is wrapped with just so that building the ID string happens inside the chain
        // when it is subscribed, and the lifecycle and transformer operators then apply to the
        // model call.
        Observable.just(data)
                .flatMap(new Func1<List<RESULTSBean>, Observable<DeleteSpeedTestRecord>>() {
                    @Override
                    public Observable<DeleteSpeedTestRecord> call(List<RESULTSBean> resultsBeen) {
                        // Each item adds its ID in list order; two items with numeric IDs 3 and 7
                        // give the text [3,7]. An empty list still sends "[]".
                        JSONArray array = new JSONArray();
                        for (RESULTSBean item : resultsBeen) {
                            array.put(item.getID());
                        }
                        String idArray = array.toString();
                        return getIModel().deleteSpeedTestRecord(idArray);
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtils.<DeleteSpeedTestRecord>transformer1())
                .subscribe(new HttpSubscriber<DeleteSpeedTestRecord>(getIView(), "正在删除...") {
                    @Override
                    public void onNext(DeleteSpeedTestRecord deleteResult) {
                        super.onNext(deleteResult);
                        if (deleteResult.isOk()) {
                            // The view receives the same list it was given, not the IDs, so it can
                            // remove those items; on failure nothing is removed.
                            getIView().delete(data);
                        }
                    }
                });
    }

    @Override
    public void getSpeedTestRecordDetail(final RESULTSBean data) {
        // Only the ID goes to the model; the other report fields come from the list item passed
        // in.
        getIModel().getSpeedTestDetail(data.getID())
                .compose(bindToLifecycle())
                .compose(RxUtils.<SpeedTestRecordDetails>transformer1())
                .subscribe(new HttpSubscriber<SpeedTestRecordDetails>(getIView(), "正在获取详情...") {

                    @Override
                    public void onNext(SpeedTestRecordDetails speedTestRecordDetails) {
                        super.onNext(speedTestRecordDetails);
                        if (speedTestRecordDetails.isOk()) {
                            // The report combines the item's ID, USEDTIME and PARAM, ClySDK's
                            // current car model and plate, and the fetched detail results. Nothing
                            // is opened if isOk() is false.
                            JBTSpeedTestReport speedTestReportBean = new JBTSpeedTestReport();
                            speedTestReportBean.setId(data.getID());
                            speedTestReportBean.setCarModel(ClySDK.getInstance().getCarModel());
                            speedTestReportBean.setPlate(ClySDK.getInstance().getCarPlate());
                            speedTestReportBean.setUSEDTIME(data.getUSEDTIME());
                            speedTestReportBean.setPARAM(data.getPARAM());
                            speedTestReportBean.setSpeedBeans(speedTestRecordDetails.getRESULTS());
                            getIView().gotoSpeedTestReport(speedTestReportBean);
                        }
                    }
                });
    }
}
