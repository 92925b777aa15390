/*
 * Presenter for the left menu that only hands its model to AbsPresenter; the fragment reaches the
 * event bus through it.
 */
package com.jallalor.cly.module.main.menuleft;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class MenuleftPresenter extends AbsPresenter<IMenuleftContract.IView, IModel> implements IMenuleftContract.IPresenter{
    public MenuleftPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
