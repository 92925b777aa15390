/*
 * Walks the guide pager to its last page, where the enter button appears, and checks where tapping
 * it leads. Without a saved login it goes to the sign-in or login screen, and with one it goes to
 * MainActivity.
 */
package com.jallalor.bid.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.login.LoginActivity;
import com.jallalor.okhttp.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeadMainActivityTest extends BidAServerTest {

    private static LeadMainActivity toLastPage() {
        LeadMainActivity activity = Robolectric.buildActivity(LeadMainActivity.class).setup().get();
        View enter = activity.findViewById(R.id.bnLeadEnter);
        assertEquals(View.GONE, enter.getVisibility());
        ViewPager pager = activity.findViewById(R.id.vpLead);
        // Turning smooth scrolling off makes the page change happen at once, so the button's
        // visibility can be checked on the next line.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        return activity;
    }

    @Test
    public void theGuideEndsOnTheSignInWithoutASavedLogin() throws Exception {
        LeadMainActivity activity = toLastPage();
        click(activity.findViewById(R.id.bnLeadEnter));
        // The expected screen follows HttpConfig.isSign, so this test holds under either value of
        // that flag.
        waitForStarted(activity, HttpConfig.isSign ? SignInActivity.class : LoginActivity.class);
    }

    @Test
    public void theGuideEndsOnTheMainScreenWithASavedLogin() throws Exception {
        saveLogin();
        // Both the saved account and a token are set; this pair is expected to route to the main
        // screen.
        SharedFileUtils.setToken("token-of-a-saved-login");
        LeadMainActivity activity = toLastPage();
        click(activity.findViewById(R.id.bnLeadEnter));
        waitForStarted(activity, MainActivity.class);
    }
}
