/*
 * Lists payment ways, filling each row with the icon, name and check mark of the PayWay at that
 * position.
 */
package com.jallalor.bid.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.pay.PayWay;

import java.util.List;

/**
 * 支付方式列表：图标、名称、是否选中
 */
public class PayListAdapter extends MBaseAdapter<PayWay, ListView> {

    public PayListAdapter(Context context, List<PayWay> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bidshared_item_pay_way, parent, false);
        }
        PayWay payWay = list.get(position);
        ((ImageView) convertView.findViewById(R.id.ivIconPayWay)).setImageResource(payWay.getIcon());
        ((TextView) convertView.findViewById(R.id.tvNamePayWay)).setText(payWay.getName());
        // The check mark follows isCheck through the view's selected state, set on every call so a
        // reused row does not keep another way's mark.
        convertView.findViewById(R.id.ivCheckPayWay).setSelected(payWay.isCheck());
        return convertView;
    }
}
