/*
 * Connects the message-setting view to the model for reading, storing and syncing push settings
 * and for clearing messages. The local setting is kept in DataDb under the key "pushmessage".
 * getPushMessageSetting lays the server's fields over that local copy and passes the result to the
 * view's updateSetting. setPushMessageSetting stores the setting locally and then sends it to the
 * server. clearMessage clears messages on the server and, only on success, calls
 * clearLocalMessage, which clears the local store and posts a MessageClearEvent.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.MessageClearEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.ClearMessageResult;
import com.jallalor.cly.sdk.bean.MessageSetting;
import com.jallalor.cly.sdk.bean.SetMessageSettingResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Subscriber;

public class MessageSettingPresenter extends AbsPresenter<IMessageSettingContract.IView, IModel>
        implements IMessageSettingContract.IPresenter {

    public MessageSettingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getPushMessageSetting() {
        getIModel().getPushMessageSetting().compose(this.<MessageSetting>bindToLifecycle())
                .compose(RxUtils.<MessageSetting>transformer1())
                .subscribe(new HttpSubscriber<MessageSetting>(getIView(), "") {
                    @Override
                    public void onNext(MessageSetting messageSetting) {
                        // If the response is not ok, nothing is passed to the view, so the screen
                        // keeps showing the local values.
                        if (messageSetting.isOk()) {
                            // Starts from the stored copy, so any field without a server copy
                            // below keeps its local value.
                            JBTMessageSetting setting = getLocalMessageSetting();

                            setting.setVIBRATIONLEVEL(messageSetting.getVIBRATIONLEVEL());
                            setting.setTRANSSWITCH(messageSetting.getTRANSSWITCH());
                            setting.setVIBRATIONSWITCH(messageSetting.getVIBRATIONSWITCH());
                            setting.setACCIDENTSWITCH(messageSetting.getACCIDENTSWITCH());
                            setting.setFIREUPSWITCH(messageSetting.getFIREUPSWITCH());
                            setting.setTRUBOSWITCH(messageSetting.getTRUBOSWITCH());
                            setting.setFIREDOWNSWICH(messageSetting.getFIREDOWNSWICH());

                            getIView().updateSetting(setting);
                        }
                    }
                });
    }

    @Override
    public JBTMessageSetting getLocalMessageSetting() {
        // A missing entry yields null here and is replaced by a default object, so callers never
        // receive null.
        JBTMessageSetting msetting = getIModel().readValue(DataDb.getInstance(),
                "pushmessage", JBTMessageSetting.class, null);
        if (msetting == null) {
            msetting = new JBTMessageSetting();
        }
        return msetting;
    }

    @Override
    public void setPushMessageSetting(JBTMessageSetting setting) {
        // The local save happens first, so it stands even if the request fails. Unlike the other
        // requests, this one is not composed with bindToLifecycle, and its result and errors are
        // ignored.
        getIModel().saveValue(DataDb.getInstance(), "pushmessage", setting);
        getIModel().setPushMessageSetting(setting)
                .compose(RxUtils.<SetMessageSettingResult>transformer1())
                .subscribe(new Subscriber<SetMessageSettingResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SetMessageSettingResult setMessageSettingResult) {
                    }
                });
    }

    @Override
    public void clearMessage() {
        getIModel().clearPushMessage().compose(this.<ClearMessageResult>bindToLifecycle())
                .compose(RxUtils.<ClearMessageResult>transformer1())
                .subscribe(new HttpSubscriber<ClearMessageResult>(getIView(), "正在清空消息...") {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(ClearMessageResult result) {
                        super.onNext(result);
                        // Local messages are cleared only after the server confirms; otherwise
                        // only a failure toast is shown.
                        if (result.isOk()) {
                            getIView().showToast("清空消息成功!");
                            clearLocalMessage();
                        } else {
                            getIView().showToast("清空消息失败!");
                        }
                    }
                });
    }

    @Override
    public void clearLocalMessage() {
        getIModel().clearMessage().compose(RxUtils.<Boolean>transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The clear event is posted only when the local clear reports true; false
                        // results and errors produce no feedback.
                        if (aBoolean) {
                            getEventBus().post(new MessageClearEvent());
                        }
                    }
                });
    }
}
