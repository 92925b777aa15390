package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;

import java.util.List;

/**
 * 洗车下单页的洗车卡：车型、洗车方式、现价、原价（划线），选中的卡勾选
 */
public class OrderConfirmCarsAdapter extends MBaseAdapter<WashCardsBean, ListView> {

    public OrderConfirmCarsAdapter(Context context, List<WashCardsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bidshared_item_wash_card, parent, false);
            TextView tvOriginal = (TextView) convertView.findViewById(R.id.tvOriginalPriceWashCard);
            tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        WashCardsBean card = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvNameWashCard)).setText(
                card.getVehicleTypeDesc() + " " + card.getWashTypeDesc());
        ((TextView) convertView.findViewById(R.id.tvPriceWashCard)).setText("¥" + card.getPrice());
        ((TextView) convertView.findViewById(R.id.tvOriginalPriceWashCard)).setText("¥" + card.getOriginalPrice());
        convertView.findViewById(R.id.ivCheckWashCard).setSelected(card.isSelect());
        return convertView;
    }
}
