/*
 * Declares empty view and presenter interfaces for the check report detail screen, which extend
 * only the base MVP types.
 */
package com.jallalor.cly.module.main.safecheck.record.recorddetail;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 检测报告详情
 */
public interface ICheckRecordDetailContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter {

    }
}
