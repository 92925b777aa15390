/*
 * Wraps the default EventBus: getSticky returns a class's sticky event and then removes it, so it
 * is read once; postSticky posts a FragmentParams.
 */
package com.jallalor.bid.helper.evenbus;

import de.greenrobot.event.EventBus;

public class EvenBusManager {
    public static EvenBusManager getInstance() {
        return new EvenBusManager();
    }

    public <T> T getSticky(Class<T> clazz) {
        T arg = EventBus.getDefault().getStickyEvent(clazz);
        EventBus.getDefault().removeStickyEvent(clazz);
        return arg;
    }

    public void postSticky(FragmentParams clazz) {
        EventBus.getDefault().postSticky(clazz);
    }
}
