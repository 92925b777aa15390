/*
 * Adds no behaviour to AbsPresenter; it only passes the model to the base class and satisfies the
 * empty presenter contract.
 */
package com.jallalor.cly.module.main.safecheck;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * 安全检测容器页表现层，页签切换由视图完成
 */
public class SafeCheckPresenter extends AbsPresenter<ISafeCheckContract.IView, IModel> implements ISafeCheckContract.IPresenter {
    public SafeCheckPresenter(IModel iModel) {
        super(iModel);
    }
}
