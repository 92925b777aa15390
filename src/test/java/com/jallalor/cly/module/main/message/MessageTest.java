/*
 * Tests that a logged-in user's messages fill the list and that the clear action in the message
 * settings empties it. The settings page is opened by calling onOptionsItemSelected directly with
 * a RoboMenuItem, and clearing needs a confirm in a prompt dialog.
 */
package com.jallalor.cly.module.main.message;

import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.main.message.messagesetting.MessageSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ClyScreensTest {

    @Test
    public void pushedMessagesAreListedAndClearedFromTheSettings() throws Exception {
        login("demo_user", "123456");
        final MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        waitForFragment(activity, MessageFragment.class);
        // This list reference is kept across the switch to the settings fragment, and the final
        // wait reads it again.
        final ListView list = (ListView) activity.findViewById(R.id.listView_message);
        waitUntil("messages synced", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });

        current(activity).onOptionsItemSelected(new RoboMenuItem(R.id.message_setting));
        waitForFragment(activity, MessageSettingFragment.class);
        click(current(activity).getView().findViewById(R.id.layout_clear));
        // Clearing only goes ahead after the yes button of the prompt dialog is pressed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        waitUntil("messages cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 0;
            }
        });
    }
}
