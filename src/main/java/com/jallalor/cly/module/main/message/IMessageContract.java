/*
 * Contract for the message list: the presenter pages messages in, pushes whole lists to the view's
 * refresh or loadMore, and handles MessageClearEvent.
 */
package com.jallalor.cly.module.main.message;

import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.event.MessageClearEvent;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IMessageContract {
    interface IView extends IBaseView {
        void showMenu();
        void showSetting();
        void refresh(List<JBTMessage> messages);
        void loadMore(List<JBTMessage> messages);
    }

    interface IPresenter extends IBasePresenter {
        void loadMore();
        void refresh();
        void onEventMainThread(MessageClearEvent event);
    }
}
