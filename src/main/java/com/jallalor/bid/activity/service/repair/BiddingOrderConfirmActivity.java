/*
 * Adds only a launcher to BiddingOrderDetailActivity. All screen behaviour comes from the parent
 * class, which reads the two extras put here.
 */
package com.jallalor.bid.activity.service.repair;

import android.content.Intent;

import com.jallalor.bid.activity.service.biddingprice.BiddingOrderDetailActivity;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

/**
 * 确认竞价之后的订单确认页：订单详情（维修项目、价格、支付）和店铺信息两个tab，
 * 与 BiddingOrderDetailActivity 相同。
 */
public class BiddingOrderConfirmActivity extends BiddingOrderDetailActivity {

    public static void launch(BaseActivity activity, BiddingRecordModel biddingRecordModel,
            GoldTechnicianModel goldTechnicianModel) {
        Intent intent = new Intent(activity, BiddingOrderConfirmActivity.class);
        // 与 BiddingOrderDetailActivity.onGetBundle 读取的键相同
        intent.putExtra("recordBean", biddingRecordModel);
        // The key must match the reading side letter for letter, including the spelling
        // "technianBean". Correcting it here alone would break the hand-off.
        intent.putExtra("technianBean", goldTechnicianModel);
        AppActivityManager.getInstance().goTo(activity, intent);
    }
}
