package com.jallalor.bid.activity;

import android.support.v4.app.Fragment;

import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.fragment.SetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BidAServerTest {

    @Test
    public void opensOnTheServiceHubAndSwitchesTabs() throws Exception {
        saveLogin();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment service = activity.getSupportFragmentManager().findFragmentByTag("mainTab0");
        assertTrue(service instanceof ServiceFragment);
        assertTrue(service.isVisible());

        click(activity.findViewById(R.id.rbMainSet));
        Fragment set = activity.getSupportFragmentManager().findFragmentByTag("mainTab4");
        assertTrue(set instanceof SetFragment);
        assertTrue(set.isVisible());
        assertTrue(service.isHidden());

        // Back on the first tab the same fragment is shown again, not a new one.
        click(activity.findViewById(R.id.rbMainService));
        assertTrue(service == activity.getSupportFragmentManager().findFragmentByTag("mainTab0"));
        assertFalse(service.isHidden());
        assertTrue(set.isHidden());
    }
}
