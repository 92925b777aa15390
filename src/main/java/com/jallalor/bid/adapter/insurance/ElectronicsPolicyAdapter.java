/*
 * Lists electronic policies as rows showing a name and its URL text; a tap on the URL text passes
 * the bound policy to a listener set through setOnElectronicsItemClickListener, and the tap is
 * ignored while no listener is set.
 */
package com.jallalor.bid.adapter.insurance;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.ElectronicsPolicyBean;

import java.util.List;

public class ElectronicsPolicyAdapter extends BaseQuickAdapter<ElectronicsPolicyBean, BaseViewHolder> {

    private OnElectronicsItemClickListener mOnElectronicsItemClickListener;

    public ElectronicsPolicyAdapter(@Nullable List<ElectronicsPolicyBean> data) {
        super(R.layout.item_electronic_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ElectronicsPolicyBean item) {
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvLinkURL, item.getUrl());

        // The listener is set again on every bind so the callback receives the policy now shown in
        // this recycled row.
        helper.getView(R.id.tvLinkURL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnElectronicsItemClickListener != null) {
                    mOnElectronicsItemClickListener.onURLClick(item);
                }
            }
        });

    }

    public void setOnElectronicsItemClickListener(OnElectronicsItemClickListener onElectronicsItemClickListener) {
        mOnElectronicsItemClickListener = onElectronicsItemClickListener;
    }

    public interface OnElectronicsItemClickListener {
        void onURLClick(ElectronicsPolicyBean data);
    }
}
