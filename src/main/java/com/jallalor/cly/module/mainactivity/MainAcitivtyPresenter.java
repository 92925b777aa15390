/*
 * Presenter that turns menu and content events into the matching view calls. It also posts a new
 * ShowMessageEvent on the event bus that AbsPresenter provides.
 */
package com.jallalor.cly.module.mainactivity;

import com.jallalor.cly.event.ShowContentEvent;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.event.ShowMessageEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class MainAcitivtyPresenter extends AbsPresenter<IMainActivityContract.IView, IModel>  implements IMainActivityContract.IPresenter{

    public MainAcitivtyPresenter(IModel iModel) {
        super(iModel);
    }

    /**
     * Each handler prints a trace line and then forwards to the view, so getIView() must return an
     * attached view when the event arrives.
     */
    @Override
    public void onEventMainThread(ShowMenuEvent showMenuEvent) {
        System.out.println("###ShowMenuEvent");
        getIView().showMenu();
    }

    @Override
    public void onEventMainThread(ShowContentEvent showMenuEvent) {
        System.out.println("###ShowContentEvent");
        getIView().showContent();
    }

    @Override
    public void postShowMessageEvent() {
        getEventBus().post(new ShowMessageEvent());
    }
}
