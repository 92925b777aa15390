/*
 * Opens three common screens through their own launch helpers on a bare Activity, takes the
 * started intent with started, and builds the target activity from it. The PDF test writes a
 * minimal one-page PDF to the cache directory and accepts either outcome of the viewer. The
 * privacy and report tests check URLs built from the jbt.server property. The photo test checks
 * the pager position and the indicator text.
 */
package com.jallalor.bid.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.linxz.readlib.SuperFileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common screens as their callers open them: the e-policy PDF, the privacy page and the photo preview.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /** Opens the screen through the caller's own launch method and returns the intent it started. */
    private static Intent started(Activity caller) {
        // Takes the most recent start and fails if the launch helper started nothing.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
    }

    @Test
    public void policyPdfIsHandedToTheViewer() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "policy.pdf");
        // a one-page PDF as a policy file: Robolectric cannot run PdfDocument's native writer
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>"};
        // Each object's offset is recorded in the cross-reference table before the object is
        // appended. For example, the header "%PDF-1.4\n" is 9 characters long, so object 1 starts
        // at offset 9 and its entry reads 0000000009.
        StringBuilder text = new StringBuilder("%PDF-1.4\n");
        // The table has 4 entries, the free entry 0 plus the three objects, which matches /Size 4
        // in the trailer.
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Offsets are zero-padded to 10 digits and followed by the 5-digit generation 00000,
            // the fixed entry width that PDF readers expect.
            xref.append(String.format("%010d 00000 n \n", text.length()));
            text.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must point to where the table begins, which is the text length just before the
        // table is appended.
        int start = text.length();
        text.append(xref).append("trailer\n<</Size 4/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        FileOutputStream out = new FileOutputStream(pdf);
        // US-ASCII keeps one byte per character, so the character offsets computed above are also
        // the byte offsets.
        out.write(text.toString().getBytes("US-ASCII"));
        out.close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // ElectronicsPolicyActivity passes the policy's name and address
        PdfLookActivity.launch(caller, "交强险保单", pdf.getAbsolutePath());
        PdfLookActivity activity = Robolectric.buildActivity(PdfLookActivity.class, started(caller)).setup().get();

        assertEquals("电子保单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
        SuperFileView fileView = (SuperFileView) activity.findViewById(R.id.mSuperFileView);
        // The viewer holds exactly one child: either a text fallback or a container of rendered
        // pages.
        assertEquals(1, fileView.getChildCount());
        View shown = fileView.getChildAt(0);
        if (shown instanceof TextView) {
            // Robolectric has no native PdfRenderer: the viewer then names the file it was handed
            assertEquals("无法预览此文件：policy.pdf", ((TextView) shown).getText().toString());
        } else {
            // When rendering works, the first child holds one ImageView per page, and this PDF has
            // a single page.
            ViewGroup pages = (ViewGroup) ((ViewGroup) shown).getChildAt(0);
            assertEquals(1, pages.getChildCount());
            assertTrue(pages.getChildAt(0) instanceof ImageView);
        }
    }

    @Test
    public void privacyPageAndBidReportLoadFromTheSetServer() {
        // The property is set before the activities are built, so both expected URLs below start
        // with this address.
        System.setProperty("jbt.server", "http://127.0.0.1:9");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // SignInActivity's privacy link
        BaseWebViewActivity.launch(caller, 1001, "使用条款和隐私策略");
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, started(caller)).setup().get();

        assertEquals("使用条款和隐私策略", ((TextView) activity.findViewById(R.id.tvMainTitle)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.wvBaseWeb);
        // The expected URL is the server address set above followed by the fixed article path.
        assertEquals("http://127.0.0.1:9/ce_web/article.html", shadowOf(webView).getLastLoadedUrl());

        // A bid record's details, as the record lists open them, show its diagnosis report
        BiddingRecordModel record = new BiddingRecordModel();
        record.setDescription("发动机故障灯亮");
        record.setDiagnostic_id("D100");
        Intent details = new Intent(caller, BiddingInfoDetailActivity.class);
        details.putExtra("recordInfo", record);
        BiddingInfoDetailActivity detail = Robolectric.buildActivity(BiddingInfoDetailActivity.class, details).setup().get();
        WebView report = (WebView) detail.findViewById(R.id.webViewReport);
        // The report URL is the server address, then the record's diagnostic id D100, then a type
        // query.
        assertEquals("http://127.0.0.1:9/report/view/D100?type=qxjj", shadowOf(report).getLastLoadedUrl());
    }

    @Test
    public void photoPreviewShowsTheChosenPictureOfAll() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // BiddingInfoDetailActivity: the bid's pictures, the tapped one first, with the indicator
        ArrayList<ThumbViewInfo> images = new ArrayList<>();
        images.add(new ThumbViewInfo("http://127.0.0.1:9/a.jpg"));
        images.add(new ThumbViewInfo("http://127.0.0.1:9/b.jpg"));
        images.add(new ThumbViewInfo("http://127.0.0.1:9/c.jpg"));
        // Index 1 is the tapped picture, so the pager opens on b.jpg and the one-based indicator
        // reads 2/3.
        PhotoActivity.startActivity(caller, images, 1, true);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, started(caller)).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(com.jallalor.ui.R.id.core_photo_pager);
        TextView indicator = (TextView) activity.findViewById(com.jallalor.ui.R.id.core_photo_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals("2/3", indicator.getText().toString());
        // Moving to index 2 updates the indicator to 3/3 without any looper idle.
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
    }
}
