/*
 * Support Fragment counterpart of the activity base: an optional presenter, a lifecycle
 * BehaviorSubject and a DESTROY-bound transformer, plus an args map set from outside and back and
 * key hooks for subclasses. The presenter is attached in onCreate and started in
 * onActivityCreated. Subscriptions bound through bindToLifecycle end in onDestroyView, while the
 * presenter's own onDestroy waits for onDestroy. Both hooks return false here, meaning the event
 * was not handled.
 */
package com.jallalor.core.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.jallalor.core.base.ActivityLifeCycleEvent;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * mvp Fragment基类：创建presenter并绑定生命周期
 */
public abstract class AbsMVPFragment<P extends IBasePresenter> extends Fragment implements IBaseView {
    private P iPresenter;
    /**
     * Stays null until setArgs is called.
     */
    private Map<String, Object> args;
    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a stream bound after
     * onDestroyView ends immediately.
     */
    private final BehaviorSubject<ActivityLifeCycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 提供presenter，可为null
     */
    public abstract P providerPresenter();

    public P getIPresenter() {
        return iPresenter;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    public void setArgs(Map<String, Object> args) {
        this.args = args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        iPresenter = providerPresenter();
        if (iPresenter != null) {
            iPresenter.setIView(this);
        }
    }

    /**
     * 视图创建完成后presenter才开始工作
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // CREATE is emitted again here; the filter in bindToLifecycle reacts only to DESTROY, so
        // this has no effect on bound streams.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        if (iPresenter != null) {
            iPresenter.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY is tied to the view: tearing the view down ends all bound streams, though the
        // presenter lives on until onDestroy.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (iPresenter != null) {
            iPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 返回true表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 返回true表示已处理按键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(lifecycleSubject.filter(new Func1<ActivityLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityLifeCycleEvent event) {
                        return event == ActivityLifeCycleEvent.DESTROY;
                    }
                }));
            }
        };
    }
}
