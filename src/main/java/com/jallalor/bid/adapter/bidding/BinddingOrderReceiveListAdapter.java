/*
 * Binds each technician who answered a bidding order into one row of item_bidding_order_receive
 * and forwards its clicks to a single listener. A bind fills the head icon, grade text, company,
 * update time, star rating, order count and address. It then chooses the right-hand action button
 * from the technician's bid state together with the order state held by the adapter. The button's
 * text is copied into its tag, and the click handler picks payment or closing code from that tag.
 */
package com.jallalor.bid.adapter.bidding;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;

import java.util.List;

public class BinddingOrderReceiveListAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by all rows. It must be non-null whenever a row has bid state "1", because equals is
     * called on it there.
     */
    private String orderFormState;

    public BinddingOrderReceiveListAdapter(@Nullable List<GoldTechnicianModel> data, String OrderFormState) {
        super(R.layout.item_bidding_order_receive, data);
        this.orderFormState = OrderFormState;
    }

    /**
     * Only rows bound after this call see the new state; rows already on screen keep their button
     * until they are bound again, for example after notifyDataSetChanged.
     */
    public void setOrderState(String OrderFormState) {
        this.orderFormState = OrderFormState;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoldTechnicianModel goldTechnicianModel) {

        String empty = mContext.getString(R.string.empty_half);
        String empty1 = mContext.getString(R.string.empty_one);
        ImageView ivIconMS = helper.getView(R.id.ivIconMS);
        TextView tvShopsItemMS = helper.getView(R.id.tvShopsItemMS);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        TextView mTvScore = helper.getView(R.id.tv_score);
        TextView mTvOrderCount = helper.getView(R.id.tv_order_count);
        TextView mTvAdress = helper.getView(R.id.tv_adress);
        TextView tvNavigation = helper.getView(R.id.tv_navigation);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        final TextView tvRight = helper.getView(R.id.tv_right);

        CommonUtils.showShopsHeadIcon(goldTechnicianModel.getHeaderImage(),mContext,
                7,ivIconMS);
        tvShopsItemMS.setText(TechnianGrade.GRADE_0.gradeToDesc(goldTechnicianModel.getGrade()));
        ((TextView) helper.getView(R.id.tv_store_name)).setText(goldTechnicianModel.getCompany());
        ((TextView) helper.getView(R.id.tv_store_attris)).setText(goldTechnicianModel.getUpdatetime());
        // The score must parse as a float. A null or empty score shows no stars, and a
        // non-numeric one throws NumberFormatException, so the row fails to bind.
        String score = goldTechnicianModel.getEcaluateLevel();

        // Five stars in all, filled from the parsed score.
        ratingBar.setStarCount(5);
        ratingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        mTvScore.setText(score);
        // The count is wrapped in a font tag so that Html.fromHtml renders only the number in
        // colour after the label.
        String orderCount = "总订单" + empty1 + "<font color='#28ab8f'>" + goldTechnicianModel.getCount() + "</font>";
        mTvOrderCount.setText(Html.fromHtml(orderCount));
        mTvAdress.setText(goldTechnicianModel.getAddress());
        helper.getView(R.id.tv_distance).setVisibility(View.GONE);

        // Switching on a String throws NullPointerException when the bid state is null, so every
        // row needs one.
        switch (goldTechnicianModel.getBid_state()) {
            case "1":
                // pay button only while the order itself is in state "1" or "0"
                if (orderFormState.equals("1") || orderFormState.equals("0")) {
                    tvRight.setText("立即支付");
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                break;
            // States "3" and "6" show the closing-code button whatever the order state is.
            case "3":
            case "6":
                tvRight.setText("结单编码");
                tvRight.setVisibility(View.VISIBLE);
                break;

            default:
                // Only visibility changes here; the text left from an earlier bind of this
                // recycled view is kept, but the hidden button cannot be clicked.
                tvRight.setVisibility(View.GONE);
                break;

        }


        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onNavigationClick(goldTechnicianModel);
                }
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPhoneClick(goldTechnicianModel);
                }
            }
        });

        tvRight.setText(tvRight.getText().toString());
        // The tag holds the label chosen above; the click handler compares it rather than the live
        // text.
        tvRight.setTag(tvRight.getText().toString());
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    String text = tvRight.getText() + "";
                    // A tag matching neither label does nothing.
                    if ("立即支付".equals("" + tvRight.getTag())) {
                        mOnItemClickListener.onPayClick(goldTechnicianModel);
                    } else if ("结单编码".equals("" + tvRight.getTag())) {
                        mOnItemClickListener.onOrderFinishConfirm(goldTechnicianModel);
                    }
                }
            }
        });

        // Taps elsewhere on the row go to onAllItemClick.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAllItemClick(goldTechnicianModel);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the row's actions; each receives the technician bound to the clicked row.
     */
    public interface OnItemClickListener {
        void onPhoneClick(GoldTechnicianModel GoldTechnicianModel);

        void onNavigationClick(GoldTechnicianModel GoldTechnicianModel);

        void onPayClick(GoldTechnicianModel GoldTechnicianModel);

        void onOrderFinishConfirm(GoldTechnicianModel GoldTechnicianModel);

        void onAllItemClick(GoldTechnicianModel GoldTechnicianModel);
    }
}
