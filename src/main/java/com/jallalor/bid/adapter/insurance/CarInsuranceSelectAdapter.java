/*
 * Lists insurance items as selectable rows. Each row has a name whose left icon shows the select
 * state, a value text and, for some items, a deductible toggle. Taps change the bound item's
 * select and deductible flags in place, then rebind the whole list with notifyDataSetChanged, so
 * the icons are redrawn from the items rather than from view state. A tap on the value text is
 * only passed on to an optional listener set through setOnInsuranceItemClickListener.
 */
package com.jallalor.bid.adapter.insurance;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

import java.util.List;

public class CarInsuranceSelectAdapter extends BaseQuickAdapter<GetAllInsuranceItemsResponse.DataBean, BaseViewHolder> {


    /**
     * Null until set; while it is null, taps on the value text are ignored.
     */
    private OnInsuranceItemClickListener mOnInsuranceItemClickListener;

    public CarInsuranceSelectAdapter(@Nullable List<GetAllInsuranceItemsResponse.DataBean> data) {
        super(R.layout.item_car_insurance_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetAllInsuranceItemsResponse.DataBean item) {
        final TextView tvInsuranceName = helper.getView(R.id.tvInsuranceName);
        final TextView tvDeductible = helper.getView(R.id.tvDeductible);
        final TextView tvInsuranceDesc = helper.getView(R.id.tvInsuranceDesc);

        tvInsuranceName.setText(item.getName());
        // The text shown is getSelectVal(), but the visibility set below depends on getPropertys()
        // instead.
        tvInsuranceDesc.setText(item.getSelectVal());

        Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.icon_insurance_select0);
        if (item.isSelect()) {
            leftDrawable = mContext.getResources().getDrawable(R.drawable.icon_insurance_select1);
        }
        tvInsuranceName.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        // INVISIBLE rather than GONE keeps the value text's space in the row when an item has no
        // properties.
        if (!TextUtils.isEmpty(item.getPropertys())) {
            tvInsuranceDesc.setVisibility(View.VISIBLE);
        } else {
            tvInsuranceDesc.setVisibility(View.INVISIBLE);
        }

        // Only items whose getExcluding() equals 1 offer a deductible toggle; any other value
        // removes it from the layout.
        if (item.getExcluding() == 1) {
            tvDeductible.setVisibility(View.VISIBLE);
            Drawable leftDrawableDeductible = mContext.getResources().getDrawable(R.drawable.icon_cb_insurance_0);
            if (item.isDeductible()) {
                leftDrawableDeductible = mContext.getResources().getDrawable(R.drawable.icon_cb_insurance_1);
            }
            tvDeductible.setCompoundDrawablesWithIntrinsicBounds(leftDrawableDeductible, null, null, null);
        } else {
            tvDeductible.setVisibility(View.GONE);
        }

        // getRequired() == 1 marks an item that cannot be deselected
        tvInsuranceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getRequired() == 1) {
                    ToastUtils.show(mContext, "该险种为必选险种");
                } else {
                    // Deselecting also clears the deductible flag, so an item that is deselected
                    // here never stays deductible. Selecting leaves the deductible flag unchanged.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        item.setDeductible(false);
                    } else {
                        item.setSelect(true);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        tvDeductible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deductible can change only on a selected item; otherwise a toast is shown
                // and both flags stay as they are.
                if (item.isSelect()) {
                    if (item.isDeductible()) {
                        item.setDeductible(false);
                    } else {
                        item.setDeductible(true);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, "该险中还未勾选");
                }
            }
        });

        tvInsuranceDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInsuranceItemClickListener != null) {
                    mOnInsuranceItemClickListener.onInsuranceClick(item);
                }
            }
        });
    }

    public interface OnInsuranceItemClickListener {
        void onInsuranceClick(GetAllInsuranceItemsResponse.DataBean item);
    }

    public void setOnInsuranceItemClickListener(OnInsuranceItemClickListener onInsuranceItemClickListener) {
        mOnInsuranceItemClickListener = onInsuranceItemClickListener;
    }


}
