/*
 * Displays one self-diagnosis report in a WebView. The report comes from the SelfDiagnosis passed
 * in the "selfreport" extra, along with an entry code in "selfreportEnter". navigate() and the
 * record list both build these extras. A report URL is formed from the record's uuid; it is loaded
 * into the page and reused as the share link. The right title button shares a summary with the
 * system and error counts. The bidding button passes the record to
 * PriceRepairActivity.startFromSelfCheck.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.share.ShareContent;
import com.jallalor.bid.utils.JudgeTemp;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

/**
 * 自诊断报告页面
 */
public class SelfDiagnosisReportActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private WebView wvDiagnosisReport;
    private String uuid;
    private String url = "";
    /**
     * This holds the entry code from the extras; it decides whether the bidding button is shown.
     */
    private int from;
    private Button btnBidding;
    private SelfDiagnosis sd;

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
        wvDiagnosisReport = (WebView) findViewById(R.id.wvDiagnosisReport);
        btnBidding = (Button) findViewById(R.id.btnBidding);
        setBack(R.drawable.back_white);
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setTitleLeftListener();
        setBAMainTitle(getString(R.string.detail_bidding_info_report));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setRightImage(R.drawable.share_white);
        setTitleRightListener();
        // Both extras are required. getExtras() returns null when an intent has none, which would
        // make this line throw.
        sd = (SelfDiagnosis) getIntent().getExtras().getSerializable("selfreport");
        uuid = sd.getUuid();
        from = getIntent().getExtras().getInt("selfreportEnter");
        // Only the repair entry code hides the bidding button; every other value, including a
        // missing int read as 0, shows it.
        if (from == JudgeTemp.INTENT_VALUE_SELF_REPORT_FROM_SREPAIR) {
            btnBidding.setVisibility(View.GONE);
        } else {
            btnBidding.setVisibility(View.VISIBLE);
        }
        // The URL is kept in the field because the share action in onClick sends the same link.
        url = "http://share1.reports.example/report/view/" + uuid + "?type=qxjj";
        Log.d("SelfDiagnosisReport", "url:" + url);
        //设置Web样式
        DateNow.setWebStyle(wvDiagnosisReport, url, context);
        btnBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceRepairActivity.startFromSelfCheck(getContext(), sd);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                finish();
                break;
            case R.id.linearRight:
                if (sd != null) {
                    ShareContent shareContent = new ShareContent();
                    String shareContent2;
                    String showResultInfo;
                    //系统不正常数
                    if (sd != null && sd.getErrorCount() != 0) {
                        showResultInfo = sd.getErrorCount() + context.getResources().getString(R.string.share_content_selfreport_info3) +
                                context.getString(R.string.share_diagnosis_report_have_error_system);
                    } else {
                        showResultInfo = context.getString(R.string.share_diagnosis_report_no_error_system);
                    }

                    //分享内容组装
                    shareContent2 = context.getResources().getString(R.string.share_content_selfreport_info1) + context
                            .getResources().getString(R.string.share_diagnosis_report_info2) + sd.getSystemCount() + context
                            .getResources().getString(R.string.check_report_5) + showResultInfo;
                    shareContent.setShareContent(this, url, shareContent2, "", 2,
                            1, context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**
     * This starter writes the same two keys that initView reads, so callers need not know the key
     * strings.
     */
    public static void navigate(Context context,SelfDiagnosis sd,int from){
        Intent intent = new Intent();
        intent.setClass(context, SelfDiagnosisReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selfreport", sd);
        bundle.putInt("selfreportEnter", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
