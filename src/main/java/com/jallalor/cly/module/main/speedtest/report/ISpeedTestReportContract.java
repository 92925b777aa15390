/*
 * Empty MVP contract for the acceleration test report; neither side declares anything beyond its
 * base interface.
 */
package com.jallalor.cly.module.main.speedtest.report;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 加速测试报告
 */
public interface ISpeedTestReportContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter {

    }
}
