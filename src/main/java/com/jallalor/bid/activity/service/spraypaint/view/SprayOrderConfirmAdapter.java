/*
 * Lists the items of a spray-paint order on the confirmation screen. The activity fills it with
 * clear and addAll, and each row is a ViewHolder that shows the item name, the current price and
 * the struck-through original price.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SprayOrderConfirmAdapter extends RecyclerArrayAdapter<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {
    public SprayOrderConfirmAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> {
        private TextView tvCurrentPrice, tvOrgPrice, tvItemName;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.spray_recycler_item_order_confirm);
            tvCurrentPrice = $(R.id.tvCurrentPrice);
            tvOrgPrice = $(R.id.tvOrgPrice);
            tvItemName = $(R.id.tvItemName);
        }

        @Override
        public void setData(MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean data) {
            super.setData(data);
            tvItemName.setText(String.format("%s (%s)", data.getTwoLayerItem(), data.getThreeLayerItem()));
            tvCurrentPrice.setText(String.format("¥%s", data.getCurrentPrice()));
            String strOrgPrice = String.format("¥%s", data.getOriginalPrice());
            SpannableStringBuilder spannableString = new SpannableStringBuilder(strOrgPrice);
            spannableString.setSpan(new StrikethroughSpan(), 0, strOrgPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOrgPrice.setText(spannableString);
        }
    }
}
