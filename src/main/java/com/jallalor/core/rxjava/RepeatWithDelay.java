/*
 * Handler for RxJava 1 repeatWhen that resubscribes a completed source after a fixed delay, up to
 * maxRepeats times, or without limit when maxRepeats is negative.
 */
package com.jallalor.core.rxjava;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 正常结束后延时重复，maxRepeats小于0时不限次数
 */
public class RepeatWithDelay implements Func1<Observable<? extends Void>, Observable<?>> {
    private final int maxRepeats;
    private final int repeatDelayMillis;
    /**
     * Counts every completion this instance sees and is never reset, so reusing one instance
     * shares the budget.
     */
    private int repeatCount;

    public RepeatWithDelay(int maxRepeats, int repeatDelayMillis) {
        this.maxRepeats = maxRepeats;
        this.repeatDelayMillis = repeatDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Void> completions) {
        return completions.flatMap(new Func1<Void, Observable<?>>() {
            @Override
            public Observable<?> call(Void aVoid) {
                // With maxRepeats 2, completions one and two start timers and resubscribe; the
                // third finds a count of 3, above 2, and emits null.
                if (maxRepeats < 0 || ++repeatCount <= maxRepeats) {
                    return Observable.timer(repeatDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.just(null);
            }
        }).takeWhile(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object o) {
                // The null ends the handler stream, which completes the repeated observable
                // instead of resubscribing.
                return o != null;
            }
        });
    }
}
