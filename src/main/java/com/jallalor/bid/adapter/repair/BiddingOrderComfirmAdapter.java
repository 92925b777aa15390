/*
 * Binds repair items through BaseQuickAdapter, which calls convert for each item to fill the
 * main-project row layout with its name and two prices.
 */
package com.jallalor.bid.adapter.repair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.MainProject;
import com.jallalor.bid.utils.NumberUtils;

import java.util.List;

/**
 * 确认报价页的维修项目列表：名称、材料费、工时费
 */
public class BiddingOrderComfirmAdapter extends BaseQuickAdapter<MainProject, BaseViewHolder> {

    public BiddingOrderComfirmAdapter(List<MainProject> data) {
        super(R.layout.bidshared_item_main_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainProject item) {
        helper.setText(R.id.tvNameMainProject, item.getName());
        // Both prices go through NumberUtils.sacleNumber with 2 before the "¥" prefix, giving the
        // same row text as MainProjectAdapter.
        helper.setText(R.id.tvMaterialMainProject, "材料费 ¥" + NumberUtils.sacleNumber(item.getMaterialPrices(), 2));
        helper.setText(R.id.tvWorkMainProject, "工时费 ¥" + NumberUtils.sacleNumber(item.getWorkPrice(), 2));
    }
}
