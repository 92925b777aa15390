/*
 * A text view that shows a countdown in seconds and cannot be clicked while the countdown runs.
 * countdown cancels any running timer, then subscribes to an RxJava interval that ticks once per
 * second and maps each tick index to a remaining-seconds value written as "Ns". The subscription
 * field is the shared state: stopCountdown and both terminal callbacks clear it, so at most one
 * timer writes to the view. On completion the view becomes clickable again with one fixed label,
 * and on error with another.
 */
package com.jallalor.bid.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class TimeCountTextView extends AppCompatTextView {

    /**
     * The running countdown. It is null when idle, and it is reset to null by stopCountdown,
     * onCompleted and onError.
     */
    private Subscription subscription;

    public TimeCountTextView(Context context) {
        super(context);
    }

    public TimeCountTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //停止倒计时
    public void stopCountdown() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    //开始顺序倒计时
    public void countdown(final int time) {
        // Cancelling first keeps two timers from writing text to the same view when countdown is
        // called again mid-run.
        stopCountdown();
        final int countTime = time;
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.<Long>transformer1())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // The first tick arrives at once with index 0, so with time 60 the first
                        // text is "59s", and each later second lowers it by one.
                        return countTime - increaseTime.intValue() - 1;
                    }
                }).take(countTime + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the first tick, so the view is unclickable for the
                        // whole run.
                        setClickable(false);
                    }

                    @Override
                    public void onCompleted() {
                        setClickable(true);
                        setText("获取验证码");
                        // Clearing the field lets a later stopCountdown skip a subscription that
                        // has already finished.
                        subscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        setClickable(true);
                        setText("重新获取");
                        subscription = null;
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onNext(Integer time) {
                        setText(time + "s");
                    }
                });
    }
}
