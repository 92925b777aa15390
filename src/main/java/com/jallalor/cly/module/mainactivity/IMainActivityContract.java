/*
 * Declares the main screen's MVP contract. The presenter handles menu and content events on the
 * main thread and posts a message event. The view shows content or menu, or moves to the main or
 * splash screen.
 */
package com.jallalor.cly.module.mainactivity;

import com.jallalor.cly.event.ShowContentEvent;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IMainActivityContract {
    public interface  IPresenter extends IBasePresenter {
        void onEventMainThread(ShowMenuEvent showMenuEvent);

        void onEventMainThread(ShowContentEvent showMenuEvent);

        void postShowMessageEvent();
    }

    public interface IView extends IBaseView{
        void showContent();

        void showMenu();

        void gotoMain();

        void gotoSplash();
    }
}
