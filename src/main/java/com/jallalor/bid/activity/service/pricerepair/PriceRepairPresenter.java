/*
 * Presenter for the contract's view that adds no behaviour of its own and only passes the given
 * model to AbsPresenter.
 */
package com.jallalor.bid.activity.service.pricerepair;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class PriceRepairPresenter
        extends AbsPresenter<IPriceRepairContract.IView, IModel>
        implements IPriceRepairContract.IPresenter{

    public PriceRepairPresenter(IModel iModel) {
        super(iModel);
    }

}
