/*
 * Base for models that run network Observables through RxHelper.handleResult. Each instance holds
 * the lifecycle subject given to its constructor, and toSubscribe composes the request with a
 * transformer built from that subject and the DESTROY event before subscribing the callback.
 */
package com.jallalor.core.base.model;

import com.jallalor.cly.sdk.retrofit.HttpStore;
import com.jallalor.cly.sdk.retrofit.JbtHttpCreator;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public class BaseModel {
    public PublishSubject<ActivityLifeCycleEvent> lifecycleSubject;// RX 管理生命周期
    /**
     * One HttpStore obtained once at class load and shared by every model instance.
     */
    public static final HttpStore API_STORE = JbtHttpCreator.getHttpStore();

    public BaseModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        this.lifecycleSubject = lifecycleSubject;
    }

    public void onUnsubscribe() {

    }

    public void toSubscribe(Observable ob, HttpCallBack subscriber) {
        // The transformer depends on lifecycleSubject, so the constructor argument must be the
        // subject the screen emits its lifecycle events on.
        ObservableTransformer<String, Object> result = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        Observable observable = ob.compose(result);
        observable.subscribe(subscriber);
    }
}
