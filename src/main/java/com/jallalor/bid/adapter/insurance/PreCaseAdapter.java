/*
 * Binds insurance item rows showing the item's name and property. Items of type 4 get a fixed
 * suffix after the name, and the divider under a row is toggled by its adapter position.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;

import java.util.List;

public  class PreCaseAdapter extends BaseQuickAdapter<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean,BaseViewHolder>{
    public PreCaseAdapter(@Nullable List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> data) {
        super(R.layout.item_precase, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean item) {
        TextView tvInsuranceName=(TextView) helper.getView(R.id.tvInsuranceName);
        TextView tvProperty=(TextView) helper.getView(R.id.tvProperty);
        // Type 4 appends the fixed parenthesised suffix to the name, and every other type shows
        // the name as it is.
        if (item.getType()==4){
            tvInsuranceName.setText(item.getInsuranceItem()+"(不计免赔)");
        }else {
            tvInsuranceName.setText(item.getInsuranceItem());
        }

        tvProperty.setText(item.getProperty());
        // Both branches set the visibility because recycled holders keep their earlier state. With
        // three items, the line is hidden only for a holder at adapter position 3 and shown at
        // every other position.
        if (helper.getAdapterPosition()==getData().size()){
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }
    }


}
