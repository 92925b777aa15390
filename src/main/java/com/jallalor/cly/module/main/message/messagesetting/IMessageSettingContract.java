/*
 * MVP contract for message settings. The presenter reads the push setting from the server or from
 * local storage, saves changes, and clears messages; the view shows the setting it is given and
 * updates it.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 消息设置
 */
public interface IMessageSettingContract {
    interface IView extends IBaseView {
        void showSetting(JBTMessageSetting setting);

        void updateSetting(JBTMessageSetting setting);
    }

    interface IPresenter extends IBasePresenter {
        void getPushMessageSetting();

        /**
         * 本地没有保存时返回默认设置，不会为null
         */
        JBTMessageSetting getLocalMessageSetting();

        /**
         * The view is told the resulting setting through updateSetting.
         */
        void setPushMessageSetting(JBTMessageSetting setting);

        void clearMessage();

        void clearLocalMessage();
    }
}
