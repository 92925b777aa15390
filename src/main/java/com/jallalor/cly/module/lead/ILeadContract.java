/*
 * Declares a view that routes to the main or login screen, and a presenter with no calls.
 */
package com.jallalor.cly.module.lead;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ILeadContract {
    interface IView extends IBaseView {
        void gotoMain();

        void gotoLogin();
    }

    interface IPresenter extends IBasePresenter {

    }
}
