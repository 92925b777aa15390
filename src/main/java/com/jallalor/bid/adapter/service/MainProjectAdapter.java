/*
 * Fills the same row layout as BiddingOrderComfirmAdapter, for a ListView, with each item's name
 * and its material and labour prices.
 */
package com.jallalor.bid.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.MainProject;
import com.jallalor.bid.utils.NumberUtils;

import java.util.List;

/**
 * 报价详情中的维修项目：名称、材料费、工时费
 */
public class MainProjectAdapter extends MBaseAdapter<MainProject, ListView> {

    public MainProjectAdapter(Context context, List<MainProject> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is offered for reuse; all three texts are rewritten
            // on every call so a reused row shows the current item.
            convertView = mInflater.inflate(R.layout.bidshared_item_main_project, parent, false);
        }
        MainProject project = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvNameMainProject)).setText(project.getName());
        ((TextView) convertView.findViewById(R.id.tvMaterialMainProject)).setText(
                "材料费 ¥" + NumberUtils.sacleNumber(project.getMaterialPrices(), 2));
        ((TextView) convertView.findViewById(R.id.tvWorkMainProject)).setText(
                "工时费 ¥" + NumberUtils.sacleNumber(project.getWorkPrice(), 2));
        return convertView;
    }
}
