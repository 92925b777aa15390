/*
 * Presenter for the report screen with no methods of its own. The constructor only hands the model
 * to AbsPresenter.
 */
package com.jallalor.cly.module.main.speedtest.report;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * 加速测试报告表现层，报告数据由参数传入
 */
public class SpeedTestReportPresenter extends AbsPresenter<ISpeedTestReportContract.IView, IModel> implements ISpeedTestReportContract.IPresenter {
    public SpeedTestReportPresenter(IModel iModel) {
        super(iModel);
    }
}
