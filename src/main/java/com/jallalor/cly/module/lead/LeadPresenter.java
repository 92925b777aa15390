/*
 * Presenter for the lead screen that only passes its model to the base presenter.
 */
package com.jallalor.cly.module.lead;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class LeadPresenter extends AbsPresenter<ILeadContract.IView, IModel> implements ILeadContract.IPresenter {

    public LeadPresenter(IModel model) {
        super(model);
    }
}
