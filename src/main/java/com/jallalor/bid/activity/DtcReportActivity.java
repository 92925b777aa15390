/*
 * Reuses the bidding detail screen exactly as its parent builds it, then overwrites only the title
 * afterwards.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;

import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;

/**
 * 带检测报告的竞价记录详情（"recordInfo" 中有故障系统时打开）：
 * 描述、问题图片、故障系统与正常系统列表及诊断报告，与竞价详情页相同，标题为检测报告。
 */
public class DtcReportActivity extends BiddingInfoDetailActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBAMainTitle("检测报告");
    }
}
