/*
 * Checks, against the test server, that the about page reached from the bid main screen marks a
 * newer version by showing its new-version dot.
 */
package com.jallalor.cly.module.main.setting.about;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SetInfoShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The app's version (the manifest's versionName) read by the about page of the main screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionTest extends BidAServerTest {

    @Test
    public void aboutPageOffersTheServersNewerVersion() throws Exception {
        // Stores a login first; the steps below assume a logged-in user.
        saveLogin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rbMainSet));
        click(main.findViewById(R.id.linear_set_about));
        // The about row starts a separate activity. Robolectric only records that start, so the
        // intent is collected and the activity is built from it here.
        Intent about = waitForStarted(main, SetInfoShowActivity.class);
        final SetInfoShowActivity activity = Robolectric.buildActivity(SetInfoShowActivity.class, about).setup().get();
        waitFor("the update offer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View dot = activity.findViewById(R.id.imageView_app_new);
                // The dot must exist and be VISIBLE; a missing, GONE or INVISIBLE dot keeps the
                // test waiting.
                return dot != null && dot.getVisibility() == View.VISIBLE;
            }
        });
    }
}
