/*
 * Presenter for the check report detail screen. It only passes the model to AbsPresenter and adds
 * no behaviour of its own.
 */
package com.jallalor.cly.module.main.safecheck.record.recorddetail;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * 检测报告详情表现层，报告由setRecord传入视图
 */
public class CheckRecordDetailPresenter extends AbsPresenter<ICheckRecordDetailContract.IView, IModel> implements ICheckRecordDetailContract.IPresenter {
    public CheckRecordDetailPresenter(IModel iModel) {
        super(iModel);
    }
}
