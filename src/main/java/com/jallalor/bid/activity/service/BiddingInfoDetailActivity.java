/*
 * Shows one bidding record, passed in as the serializable extra "recordInfo": its description
 * text, a grid of problem images, the fault and OK system lists, and an optional web report.
 * initView(Bundle) inflates the layout, injects the xUtils view fields and reads the record, then
 * calls the private initView to fill each section and hide any that has no data. Injection and the
 * record must both be ready before the private initView runs, since it reads both. One item-click
 * listener serves the image grid and the fault list. A thumbnail click opens PhotoActivity at that
 * image, and a fault row opens FaultCodeQueryActivity with that fault entry.
 */
package com.jallalor.bid.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.FaultCodeQueryActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.FaultSystemAdapter;
import com.jallalor.bid.adapter.IconGridShowAdapter;
import com.jallalor.bid.adapter.OkSystemAdapter;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.share.DateNow;
import com.jallalor.okhttp.HttpConfig;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BiddingInfoDetailActivity extends BaseWashActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.tvDescribeDetail)
    private TextView tvDescribeDetail;
    @ViewInject(R.id.gvIconShowDetail)
    private GridView gvIconShowDetail;
    @ViewInject(R.id.lienarQuestionIconBD)
    private LinearLayout lienarQuestionIconBD;
    private BiddingRecordModel biddingRecordModel;

    private IconGridShowAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bidding_info_detail);
        x.view().inject(this);
        // getExtras() must be non-null and must carry "recordInfo", since every section below
        // reads this record.
        biddingRecordModel = (BiddingRecordModel) getIntent().getExtras().getSerializable("recordInfo");
        // Calls the private no-argument overload, which fills the views from the record.
        initView();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {

    }

    @ViewInject(R.id.linearFaultSysBD)
    private LinearLayout linearFaultSysBD;

    @ViewInject(R.id.lienarFaultReportBD)
    private LinearLayout lienarFaultReportBD;

    @ViewInject(R.id.listView_today_fault)
    private ListView listView_today_fault;
    @ViewInject(R.id.linearLayout_today_fault)
    private LinearLayout linearLayout_today_fault;
    @ViewInject(R.id.textView_today_fault)
    private TextView textView_today_fault;
    @ViewInject(R.id.listView_today_ok)
    private ListView listView_today_ok;
    @ViewInject(R.id.linearLayout_today_ok)
    private LinearLayout linearLayout_today_ok;
    @ViewInject(R.id.textView_today_ok)
    private TextView textView_today_ok;

    @ViewInject(R.id.layoutReport)
    LinearLayout layoutReport;
    @ViewInject(R.id.webViewReport)
    WebView webViewReport;

    /**
     * Filled in the same order as the image list given to the grid adapter, so grid position n
     * maps to element n here when a thumbnail is clicked.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<ThumbViewInfo>();

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        setBack(R.drawable.icon_reback);
        setTitleLeftListener();
        setBAMainTitle(getString(R.string.title_bidding_info_detail));

        // The report starts hidden and is shown again only when the record has a non-empty
        // diagnostic id.
        layoutReport.setVisibility(View.GONE);


        // Turns each literal two-character backslash-n sequence into a real line break; for
        // example, stored text "Noise\nat idle" shows on two lines. This needs a non-null
        // description.
        String content = biddingRecordModel.getDescription().replace("\\n", "\n");
        tvDescribeDetail.setText(content);

        //设置问题图片
        if (biddingRecordModel.getListImages() == null || biddingRecordModel.getListImages().size() == 0) {
            lienarQuestionIconBD.setVisibility(View.GONE);
            gvIconShowDetail.setVisibility(View.GONE);
        } else {
            // Builds one ThumbViewInfo per image URL, in list order, so grid positions line up
            // with this list.
            for (int i = 0; i < biddingRecordModel.getListImages().size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(biddingRecordModel.getListImages().get(i)));
            }
            mAdapter = new IconGridShowAdapter(context, biddingRecordModel.getListImages());
            gvIconShowDetail.setAdapter(mAdapter);
        }
        // Registered in both branches, so the grid listener is set even when the grid is hidden.
        gvIconShowDetail.setOnItemClickListener(this);

        // fault list
        if (biddingRecordModel.getListFaultSystem() != null && biddingRecordModel.getListFaultSystem().size() != 0) {
            listView_today_fault.setVisibility(View.VISIBLE);
            linearLayout_today_fault.setVisibility(View.VISIBLE);
            listView_today_fault.setOnItemClickListener(this);
            // The header shows the entry count as text; three fault entries show "3".
            textView_today_fault.setText(biddingRecordModel.getListFaultSystem().size() + "");

            FaultSystemAdapter falutSystemAdapter =
                    new FaultSystemAdapter(context, biddingRecordModel.getListFaultSystem());
            listView_today_fault.setFooterDividersEnabled(true);
            listView_today_fault.setAdapter(falutSystemAdapter);
            DateNow.setListHeight(listView_today_fault);
        } else {
            linearLayout_today_fault.setVisibility(View.GONE);
            textView_today_fault.setText("0");
        }

        // Mirrors the fault branch: it shows the count and the list when entries exist, or hides
        // the header and shows "0" when there are none.
        if (biddingRecordModel.getListOkSystem() != null && biddingRecordModel.getListOkSystem().size() != 0) {
            linearLayout_today_ok.setVisibility(View.VISIBLE);
            textView_today_ok.setText(biddingRecordModel.getListOkSystem().size() + "");

            listView_today_ok.setVisibility(View.VISIBLE);
            OkSystemAdapter okSystemAdapter = new OkSystemAdapter(context, biddingRecordModel.getListOkSystem());
            listView_today_ok.setAdapter(okSystemAdapter);
            DateNow.setListHeight(listView_today_ok);
        } else {
            linearLayout_today_ok.setVisibility(View.GONE);

            textView_today_ok.setText("0");
        }

        // Hides the enclosing fault sections only when both lists are null or empty; for example,
        // a null fault list with an empty OK list hides both.
        if ((biddingRecordModel.getListFaultSystem() == null || biddingRecordModel.getListFaultSystem().size() == 0)
                && (biddingRecordModel.getListOkSystem() == null || biddingRecordModel.getListOkSystem().size() == 0)) {
            linearFaultSysBD.setVisibility(View.GONE);
            lienarFaultReportBD.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats a null id and "" alike, so neither one shows the report.
        if (!TextUtils.isEmpty(biddingRecordModel.getDiagnostic_id())) {
            layoutReport.setVisibility(View.VISIBLE);


            WebSettings webSettings = webViewReport.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(false);
            //设置支持javascript脚本
            webSettings.setJavaScriptEnabled(true);
            //设置不可访问文件
            webSettings.setAllowFileAccess(false);
            //设置支持缩放
            webSettings.setBuiltInZoomControls(true);
            //不支持屏幕缩放
            webSettings.setSupportZoom(false);


            // Keeps link navigation inside this WebView and shows a progress dialog from the start
            // of each page load until it finishes.
            webViewReport.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 在当前WebView中打开链接
                    view.loadUrl(url);
                    // Returning true tells the WebView that the URL has been handled, after
                    // loading it here.
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each page start opens the dialog, and the matching onPageFinished closes it.
                    showProgressDialog(null, "");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                }

            });

            // Builds the report URL from the diagnostic id and a fixed query, passes it through
            // HttpConfig.resolve and loads the result.
            webViewReport.loadUrl(HttpConfig.resolve("https://share1.report.example/report/view/" + biddingRecordModel.getDiagnostic_id() + "?type=qxjj"));
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                this.onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both the grid and the fault list, so the parent's id decides which
        // action runs.
        if (parent.getId() == R.id.gvIconShowDetail) {
            PhotoActivity.startActivity(this, mThumbViewInfoList, position, true);
        } else if (parent.getId() == R.id.listView_today_fault) {
            Intent intent = new Intent(context, FaultCodeQueryActivity.class);
            Bundle bundle = new Bundle();
            // Sends the selected fault entry under the same "recordInfo" key this activity reads,
            // together with a "faultcode" value of 1.
            bundle.putInt("faultcode", 1);
            // The row position is used directly as the index into the fault list.
            bundle.putSerializable("recordInfo", biddingRecordModel.getListFaultSystem().get(position));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

}
