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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisRecordActivityTest extends BidAServerTest {

    @Test
    public void theReportsOfMyCarAreListedAndOneOpens() throws Exception {
        saveLogin();
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setFrameSn("LSVAA4180E2123456");
        SelfDiagnosisRecordActivity activity = Robolectric.buildActivity(SelfDiagnosisRecordActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pullRefreshSeftRecord);
        waitFor("the report list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent report = waitForStarted(activity, SelfDiagnosisReportActivity.class);

        SelfDiagnosisReportActivity reportActivity = Robolectric.buildActivity(SelfDiagnosisReportActivity.class, report).setup().get();
        assertEquals(View.VISIBLE, reportActivity.findViewById(R.id.btnBidding).getVisibility());
        String url = shadowOf((WebView) reportActivity.findViewById(R.id.wvDiagnosisReport)).getLastLoadedUrl();
        assertTrue(url, url.contains("R20180501001"));
    }
}
