/*
 * Lists the self-diagnosis reports for a stored frame number and opens one of them. The report
 * screen shows the bidding button, and its web view loads a URL for report R20180501001. The test
 * then fetches that URL directly to check the systems and fault codes in the page.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.jallalor.bid.activity.BidAServerTest;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisRecordActivityTest extends BidAServerTest {

    @Test
    public void theReportsOfMyCarAreListedAndOneOpens() throws Exception {
        saveLogin();
        // The frame number is saved before the activity is built, so the list asks for that car's
        // reports.
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setFrameSn("LSVAA4180E2123456");
        SelfDiagnosisRecordActivity activity = Robolectric.buildActivity(SelfDiagnosisRecordActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pullRefreshSeftRecord);
        // Exactly one report is expected for this frame number.
        waitFor("the report list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        // performItemClick with a freshly built row runs the list's item-click listener, just as a
        // tap would.
        list.performItemClick(row, 0, 0);
        Intent report = waitForStarted(activity, SelfDiagnosisReportActivity.class);

        SelfDiagnosisReportActivity reportActivity = Robolectric.buildActivity(SelfDiagnosisReportActivity.class, report).setup().get();
        assertEquals(View.VISIBLE, reportActivity.findViewById(R.id.btnBidding).getVisibility());
        // Robolectric's WebView shadow records the last URL passed to it; nothing is rendered.
        String url = shadowOf((WebView) reportActivity.findViewById(R.id.wvDiagnosisReport)).getLastLoadedUrl();
        assertTrue(url, url.contains("R20180501001"));

        // The page the report's web view loads shows the report's systems with their fault codes.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("发动机系统") && page.contains("P0171 系统过稀(第1排)") && page.contains("变速箱系统"));
    }
}
