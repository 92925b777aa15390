/*
 * Loads check records page by page, deletes selected records, and makes sure a record's fault
 * analysis exists before it is opened or returned. Both list loaders send a first-page reply
 * (index 0) to the view's refresh and any later page to load. On error they send false with a null
 * list along the same route. Deletion and analysis go through the model and call back into the
 * view only when the reply reports isOk.
 */
package com.jallalor.cly.module.main.safecheck.record;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.CheckRecords;
import com.jallalor.cly.sdk.bean.DeleteCheckRecord;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

public class CheckRecordPresenter extends AbsPresenter<ICheckRecordContract.IView, IModel> implements ICheckRecordContract.IPresenter {
    public CheckRecordPresenter(IModel model) {
        super(model);
    }

    @Override
    public void getRecord(final int index, int pagesize, String type) {
        // Index 0 counts as the first page, and its reply replaces the list through refresh. Any
        // other index appends through load. The subscriber reads index later, so it is declared
        // final.
        getIModel().getCheckRecord(index, pagesize, type).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<CheckRecords>(getIView(), "") {
                    @Override
                    public void onNext(CheckRecords checkRecord) {
                        super.onNext(checkRecord);
                        if (index == 0) {
                            getIView().refresh(checkRecord.isOk(), checkRecord.getRESULTS());
                        } else {
                            getIView().load(checkRecord.isOk(), checkRecord.getRESULTS());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors also reach the view, with isok false and a null list, so it hears
                        // back on failure as well as on success.
                        if (index == 0) {
                            getIView().refresh(false, null);
                        } else {
                            getIView().load(false, null);
                        }
                    }
                });
    }

    @Override
    public void getFalutRecord(final int index, int pagesize) {
        // Follows the same paging rule as getRecord, but fetches fault records and takes no type
        // argument.
        getIModel().getFalutCheckRecord(index, pagesize).compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<CheckRecords>(getIView(), "") {
                    @Override
                    public void onNext(CheckRecords checkRecord) {
                        super.onNext(checkRecord);
                        if (index == 0) {
                            getIView().refresh(checkRecord.isOk(), checkRecord.getRESULTS());
                        } else {
                            getIView().load(checkRecord.isOk(), checkRecord.getRESULTS());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (index == 0) {
                            getIView().refresh(false, null);
                        } else {
                            getIView().load(false, null);
                        }
                    }
                });
    }

    @Override
    public void deleteRecord(final List<CheckRecord> data) {
        // A null or empty selection shows a prompt and sends no request.
        if (data != null && data.size() > 0) {
            getIModel().deleteCheckRecord(data).compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<DeleteCheckRecord>(getIView(), "正在删除...") {
                        @Override
                        public void onNext(DeleteCheckRecord deleteCheckRecord) {
                            super.onNext(deleteCheckRecord);
                            if (deleteCheckRecord.isOk()) {
                                // The view removes the same list that was sent, and only after the
                                // server reports success. A reply that is not OK leaves the list
                                // unchanged.
                                getIView().delete(data);
                            }
                        }
                    });
        } else {
            getIView().showToast("请选择要删除的记录");
        }
    }

    @Override
    public void getFalutCodeAnalysisToDetail(final CheckRecord data) {
        // An analysed record opens its detail at once. Any other record triggers an analysis
        // request first, and a reply that is not OK leaves the user where they are.
        if(data.isAnalysed()) {
            getIView().gotoCheckRecordDetail(data);
        }else{
            getIModel().getFaultCodeAnalysis(data).compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(FalutCodeAnalysis result) {
                            super.onNext(result);
                            if (result.isOk()) {
                                getIView().gotoCheckRecordDetail(data);
                            }
                        }
                    });
        }
    }
    @Override
    public void getFalutCodeAnalysisAndReturn(final CheckRecord data) {
        // Follows the same flow as getFalutCodeAnalysisToDetail, but ends by calling the view's
        // finish with the record instead of opening its detail.
        if(data.isAnalysed()) {
            getIView().finish(data);
        }else{
            getIModel().getFaultCodeAnalysis(data).compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(FalutCodeAnalysis result) {
                            super.onNext(result);
                            if (result.isOk()) {
                                getIView().finish(data);
                            }
                        }
                    });
        }
    }
}
