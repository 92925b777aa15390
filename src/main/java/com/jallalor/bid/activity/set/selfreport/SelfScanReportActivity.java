/*
 * Opens a scanned link in a WebView. The "selfreport" extra is split on "&". The first part that
 * starts with "uuid=" gives a uuid, which is shown through the report URL under the report title.
 * If no part matches, the whole link is loaded under the other title, but only when URLUtil treats
 * it as a network URL. An empty link leaves the page blank and the title unset.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.DateNow;

public class SelfScanReportActivity extends BaseActivity {
    private WebView wvDiagnosisReport;
    private String linkReport;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_diagnosis_report);
        initState();
        initView();
    }


    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
    }


    private void initView() {
        setBack(R.drawable.back_white);
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();
        wvDiagnosisReport = (WebView) findViewById(R.id.wvDiagnosisReport);
        // The extra is read with get() and cast, so it must be stored as a String.
        linkReport = (String) getIntent().getExtras().get("selfreport");

        if (TextUtils.isEmpty(linkReport)) return;

        String[] data = linkReport.split("&");
        if (data == null || data.length == 0) return;

        for (int i = 0; i < data.length; i++) {
            if (data[i] != null && data[i].startsWith("uuid=")) {
                setBAMainTitle(getString(R.string.detail_bidding_info_report));
                String uuid = data[i].substring(5);
                DateNow.setWebStyle(wvDiagnosisReport,
                        "http://share1.reports.example/report/view/" + uuid + "?type=qxjj", context);
                break;
            }
            // The fallback runs only on the last part; a match earlier in the loop exits through
            // break before reaching it.
            if (i == data.length - 1) {
                setBAMainTitle(getString(R.string.title_self_diagnosis_other));
                if (URLUtil.isNetworkUrl(linkReport)) {
                    DateNow.setWebStyle(wvDiagnosisReport, linkReport, context);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
