/*
 * Shows the spray-paint work items of an order confirmation. For every view type,
 * OnCreateViewHolder builds one ViewHolder, which inflates spraypaint_recycler_item_detail and
 * looks up its three text views once. setData then fills them on each bind with the current price,
 * the struck-through original price and the two item-level names.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SprayPaintOrderDetailItemAdapter extends RecyclerArrayAdapter<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {

    public SprayPaintOrderDetailItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    class ViewHolder extends BaseViewHolder<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {

        private TextView tvPriceReal;
        private TextView tvPriceOrg;
        private TextView tvItemName;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.spraypaint_recycler_item_detail);

            tvPriceReal = (TextView) itemView.findViewById(R.id.tvPriceReal);
            tvPriceOrg = (TextView) itemView.findViewById(R.id.tvPriceOrg);
            tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
        }

        @Override
        public void setData(MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean data) {
            super.setData(data);

            // Prices are formatted as they arrive, with no rounding, behind a "¥" sign.
            tvPriceReal.setText(String.format("¥%s", data.getCurrentPrice()));

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format("¥%s", data.getOriginalPrice()));
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The span runs from 0 to the full length, so the "¥" sign is struck through too; an
            // original price of 120 renders as a fully struck "¥120".
            stringBuilder.setSpan(strikethroughSpan, 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvPriceOrg.setText(stringBuilder);
            // The two item levels are joined with one space, e.g. a panel name followed by its
            // paint type.
            tvItemName.setText(String.format("%s %s", data.getTwoLayerItem(), data.getThreeLayerItem()));
        }
    }
}
