/*
 * Registers a subscriber whose onEvent takes the app module's EvenTag type, then posts an EvenTag
 * built by the common module on the default EventBus and expects the subscriber to record its tag.
 */
package com.jallalor.common.evenbus;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvenTagTest {

    public static class Screen {
        final List<String> tags = new ArrayList<>();

        public void onEvent(com.jallalor.bid.helper.evenbus.EvenTag evenTag) {
            tags.add(evenTag.getTag());
        }
    }

    @Test
    public void tokenErrorFromTheSdkReachesScreensListeningForTheAppTag() {
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        // Unregistering in finally keeps the screen off the shared default bus even if post
        // throws, so later tests do not reach it.
        try {
            EventBus.getDefault().post(EvenTag.build("tokenError", ""));
        } finally {
            EventBus.getDefault().unregister(screen);
        }
        assertEquals("[tokenError]", screen.tags.toString());
    }
}
