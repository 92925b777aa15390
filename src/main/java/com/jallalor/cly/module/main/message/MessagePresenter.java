/*
 * Shows stored messages page by page while pulling pushed history in the background. refresh
 * resets to page 0, shows that page and starts a sync chain. The chain fetches batches, keeps the
 * ones the model reports as new, then stores them and reloads every page shown so far. loadMore
 * advances mPage, and MessageClearEvent resets it.
 */
package com.jallalor.cly.module.main.message;

import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.event.MessageClearEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.PushHistroyMessage;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class MessagePresenter extends AbsPresenter<IMessageContract.IView, IModel> implements IMessageContract.IPresenter {

    /**
     * mPage counts pages loaded beyond the first; mPageSize is the page length and, doubled, the
     * sync batch size.
     */
    private int mPage = 0;
    private int mPageSize = 10;
    Subscription mSubscription;

    public MessagePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void refresh() {
        mPage = 0;
        getIModel().getMessages(mPage, mPageSize).compose(bindToLifecycle()).compose(RxUtils.<List<JBTMessage>>transformer1()).subscribe(new Subscriber<List<JBTMessage>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(List<JBTMessage> messages) {
                getIView().refresh(messages);
            }
        });
        // Sync starts right after the first page is requested, not after it returns; its results
        // reach the view later through refreshData.
        syncData();
    }

    private void syncData() {
        // Cancels a sync still running so an older chain stops adding to newMessages.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        // Cleared before each sync because the list gathers results across every hop of one chain.
        newMessages.clear();
        mSubscription = syncMessages(mPage, mPageSize * 2);

    }

    private ArrayList<JBTMessage> newMessages = new ArrayList<>();

    // Keeps fetching pushed messages while every fetched one is new (up to 100), then stores the collected ones.
    Subscription syncMessages(final int id, final int pageSize) {
        return getIModel().getPushMessage(id, pageSize).compose(this.<PushHistroyMessage>bindToLifecycle()).map(new Func1<PushHistroyMessage, Boolean>() {
            @Override
            public Boolean call(PushHistroyMessage pushHistroyMessage) {
                int result = 0;
                // result counts fetched messages, size counts those kept by
                // removeRedundanciesMessages; true only for a non-empty batch that was all new,
                // e.g. 20 fetched and 20 kept, while 20 fetched and 15 kept ends the chain.
                List<JBTMessage> messages = ConvertUtils.MessageToJBTMessage(pushHistroyMessage.getMESSAGES());
                if (messages != null) result = messages.size();
                List<JBTMessage> data = getIModel().removeRedundanciesMessages(messages);
                if (data != null) newMessages.addAll(data);
                int size = 0;
                if (data != null) size = data.size();
                return result != 0 && size == result;
            }
        }).compose(RxUtils.<Boolean>transformer1()).subscribe(new HttpSubscriber<Boolean>(getIView(), "") {
            @Override
            public void onNext(Boolean whether) {
                // With batches of 20 starting at 0, ids run 0, 20, 40, 60, 80; at 80 newId is 100,
                // which fails the test, so at most five batches are fetched.
                int newId = id + pageSize;
                if (whether && newId < 100) {
                    mSubscription = syncMessages(newId, pageSize);
                } else
                    insertMessages(newMessages);
            }
        });

    }

    void insertMessages(List<JBTMessage> data) {
        // An empty collection inserts nothing and so skips refreshData.
        if (data != null && data.size() > 0) {
            getIModel().insertMessages(data).compose(bindToLifecycle()).compose(RxUtils.<Boolean>transformer1()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    refreshData();
                }
            });
        }

    }

    void refreshData() {
        // Requests (mPage + 1) * mPageSize messages from 0 so the count matches the pages loaded:
        // after two loadMore calls mPage is 2 and 30 are requested.
        getIModel().getMessages(0, (mPage + 1) * mPageSize).compose(bindToLifecycle()).compose(RxUtils.<List<JBTMessage>>transformer1()).subscribe(new Subscriber<List<JBTMessage>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(List<JBTMessage> messages) {
                getIView().refresh(messages);
            }
        });
    }


    @Override
    public void loadMore() {
        mPage++;
        getIModel().getMessages(mPage, mPageSize).delay(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).compose(RxUtils.<List<JBTMessage>>transformer1()).subscribe(new Subscriber<List<JBTMessage>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Undoing the increment lets the next loadMore ask for the same page again.
                mPage--;
                throwable.printStackTrace();
            }

            @Override
            public void onNext(List<JBTMessage> messages) {
                getIView().loadMore(messages);
            }
        });
    }

    @Override
    public void onEventMainThread(MessageClearEvent messageClearEvent) {
        // Paging restarts so the next loadMore asks for page 1; the view gets null rather than a
        // list.
        mPage = 0;
        getIView().refresh(null);
    }
}
