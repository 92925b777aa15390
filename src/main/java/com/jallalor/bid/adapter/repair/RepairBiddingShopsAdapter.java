/*
 * Binds GoldTechnicianModel entries into item_repair_shops cards for a single BiddingRecordModel,
 * which every row shares. For each row, convert fills the shop name, testing badges, rating, order
 * count, distance, project count, update time and prices. The record's state then sets the status
 * text and whether the order action bar is shown. Each bind restores the card's stored background
 * colour before it may be greyed, and wires click listeners that forward the row's model to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.jallalor.bid.adapter.repair;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;

import java.util.List;

public class RepairBiddingShopsAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every row: its state and isAcceptPrice decide the status label, the action bar and
     * the greyed-out look.
     */
    private BiddingRecordModel biddingRecordModel;

    public RepairBiddingShopsAdapter(BiddingRecordModel biddingRecordModel, @Nullable List<GoldTechnicianModel> data) {
        super(R.layout.item_repair_shops, data);
        this.biddingRecordModel = biddingRecordModel;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoldTechnicianModel goldTechnicianModel) {
        // The empty_one string is inserted between labels and values in the order count and
        // original price texts.
        final String oneEmpty = mContext.getString(R.string.empty_one);

        ((TextView) helper.getView(R.id.tvName)).setText(goldTechnicianModel.getCompany());
        // Only an istesting value of "1" shows the testing badges and the appointed label; any
        // other value, null included, hides them.
        if ("1".equals(goldTechnicianModel.getIstesting())) {
            helper.getView(R.id.tvIsTestingTop).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvIsTestingBottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvApointed).setVisibility(View.VISIBLE);

            // With only one row in the adapter, the bottom testing badge is hidden and the top one
            // stays.
            if (getData().size() == 1) {
                helper.getView(R.id.tvIsTestingBottom).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tvIsTestingTop).setVisibility(View.GONE);
            helper.getView(R.id.tvIsTestingBottom).setVisibility(View.GONE);
            helper.getView(R.id.tvApointed).setVisibility(View.INVISIBLE);
        }

        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingBar);
        // The same score text drives both the star count and the plain score label beside it.
        String score = goldTechnicianModel.getEcaluateLevel();
        ratingBar.setStarCount(5);
        // A null or empty score shows no stars; non-numeric text throws NumberFormatException.
        ratingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        ((TextView) helper.getView(R.id.tv_score)).setText(score);

        // Html.fromHtml renders the order count in green after the label text.
        String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + goldTechnicianModel.getCount() + "</font>";
        ((TextView) helper.getView(R.id.tvOrderCount)).setText(Html.fromHtml(orderCount));
        ((TextView) helper.getView(R.id.tv_adress)).setText(goldTechnicianModel.getAddress());

        if (!TextUtils.isEmpty(goldTechnicianModel.getDistance())) {
            ((TextView) helper.getView(R.id.tv_distance)).setText(goldTechnicianModel.getDistance() + "KM");
        } else {
            ((TextView) helper.getView(R.id.tv_distance)).setText("");
        }

        String projectCount;
        // A null project list counts as zero, so the label reads "0个" instead of throwing.
        if (goldTechnicianModel.getListMainProject() == null) {
            projectCount = "0个";
        } else {
            projectCount = goldTechnicianModel.getListMainProject().size() + "个";
        }
        ((TextView) helper.getView(R.id.tvProjectCountItemRS)).setText(projectCount);

        String time;
        if (goldTechnicianModel.getUpdatetime() == null) {
            time = "";
        } else {
            time = goldTechnicianModel.getUpdatetime();
        }
        ((TextView) helper.getView(R.id.tvTimeItemRS)).setText(time);

        String oriPrice;
        // With discount_type "0", the price also fills the original-price label, e.g. a price of
        // 80 shows 80 in both labels; any other type shows original_price.
        if (goldTechnicianModel.getDiscount_type() != null && "0".equals(goldTechnicianModel.getDiscount_type())) {
            oriPrice = oneEmpty + goldTechnicianModel.getPrice();
        } else {
            oriPrice = oneEmpty + goldTechnicianModel.getOriginal_price();
        }
        ((TextView) helper.getView(R.id.tvOriPriceItemRS)).setText("原价  ¥" + oriPrice);
        ((TextView) helper.getView(R.id.tvPriceItemRS)).setText("¥" + goldTechnicianModel.getPrice());

        // Read state "1" hides the new-message marker and "0" shows it; any other value leaves the
        // marker as the reused view last had it.
        if ("1".equals(goldTechnicianModel.getRead_state())) {
            helper.getView(R.id.ivMessageNewItemRS).setVisibility(View.INVISIBLE);
        } else if ("0".equals(goldTechnicianModel.getRead_state())) {
            helper.getView(R.id.ivMessageNewItemRS).setVisibility(View.VISIBLE);
        }

        final TextView btnEmpty = (TextView) helper.getView(R.id.btnEmpty);
        btnEmpty.setText("订单跟踪");

        TextView tvAgreePriceItemRS = (TextView) helper.getView(R.id.tvAgreePriceItemRS);
        // The first comparisons call equals on the state, so the state must be non-null; a state
        // that matches no branch keeps the label text and action-bar visibility left by the
        // previous bind.
        if (biddingRecordModel.getState().equals("0")) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            tvAgreePriceItemRS.setText("等待竞价");
        } else if (biddingRecordModel.getState().equals("1")) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            tvAgreePriceItemRS.setText("等待支付");
        } else if (biddingRecordModel.getState().equals("3")) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            tvAgreePriceItemRS.setText("等待维修");
        } else if (biddingRecordModel.getState().equals("4")) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            tvAgreePriceItemRS.setText("竞价超时");
        } else if (biddingRecordModel.getState().equals("5")) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            tvAgreePriceItemRS.setText("订单取消");
        } else if (biddingRecordModel.getState().equals("6")) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.VISIBLE);
            tvAgreePriceItemRS.setText("交易完成");
        } else if (biddingRecordModel.getState().equals("7")) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            tvAgreePriceItemRS.setText("竞价超时");
        } else if ("-6".equals(biddingRecordModel.getState())) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            tvAgreePriceItemRS.setText("检测中");
        } else if ("-5".equals(biddingRecordModel.getState())) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            tvAgreePriceItemRS.setText("检测完成");
        } else if ("8".equals(biddingRecordModel.getState())) {
            helper.getView(R.id.linearItemOrder).setVisibility(View.GONE);
            tvAgreePriceItemRS.setText("维修完成");
        }
        // These are reset to visible before the accept-price check, so a row hidden in an earlier
        // bind does not stay hidden.
        helper.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        tvAgreePriceItemRS.setVisibility(View.VISIBLE);
        CardView cardRepairShops = (CardView) helper.getView(R.id.linearRepairShops);
        // On the first bind, the card's original background ColorStateList is saved under its own
        // id key; every bind restores it, which undoes the grey set for a previously bound model.
        if (cardRepairShops.getTag(R.id.linearRepairShops) == null) {
            cardRepairShops.setTag(R.id.linearRepairShops, cardRepairShops.getCardBackgroundColor());
        }
        cardRepairShops.setCardBackgroundColor((ColorStateList) cardRepairShops.getTag(R.id.linearRepairShops));
        // Once the record has an accepted price, rows whose bid_state is "0" are greyed, and both
        // their label and controls are hidden.
        if (biddingRecordModel.isAcceptPrice()) {
            if ("0".equals(goldTechnicianModel.getBid_state())) {
                tvAgreePriceItemRS.setVisibility(View.INVISIBLE);
                ((CardView) helper.getView(R.id.linearRepairShops)).setCardBackgroundColor(ContextCompat
                        .getColor(mContext, R.color.color_line_little_gray));
                helper.getView(R.id.layoutController).setVisibility(View.GONE);
            }
        }

        // The action buttons get their text and listeners only while the order bar is visible.
        if (helper.getView(R.id.linearItemOrder).getVisibility() == View.VISIBLE) {

            final TextView bnItemPayOFM = (TextView) helper.getView(R.id.bnItemPayOFM);
            bnItemPayOFM.setText(CommonUtils.getStateDtcSR(mContext, goldTechnicianModel.getBid_state(),
                    biddingRecordModel.getState()));
            // LogicUtils maps the record state to a View visibility constant for the pay button.
            bnItemPayOFM.setVisibility(LogicUtils.isHidePayButtonRepair(biddingRecordModel.getState()));

            btnEmpty.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onOrderTrackingClick(goldTechnicianModel);
                    }
                }
            });

            helper.getView(R.id.bnItemDistaanceOFM).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onNavigationClick(goldTechnicianModel);
                    }
                }
            });

            helper.getView(R.id.bnItemPhoneOFM).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPhoneClick(goldTechnicianModel);
                    }
                }
            });

            // The pay button's action depends on bid_state: "1" starts payment and "0" accepts the
            // bid price, while any other value does nothing.
            bnItemPayOFM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        if ("1".equals(goldTechnicianModel.getBid_state())) {
                            mOnItemClickListener.onPayClick(goldTechnicianModel);
                        } else if ("0".equals(goldTechnicianModel.getBid_state())) {
                            mOnItemClickListener.onAgreeBiddingPriceClick(goldTechnicianModel);
                        }
                    }
                }
            });
        }

        // The whole-card tap is wired on every bind, whatever the state or visibility of the
        // action bar.
        helper.getView(R.id.linearRepairShops).setOnClickListener(new View.OnClickListener() {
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
     * Every callback receives the model of the row whose control was tapped.
     */
    public interface OnItemClickListener {
        void onclick(GoldTechnicianModel detailBidEntity);

        void onOrderTrackingClick(GoldTechnicianModel tv);

        void onNavigationClick(GoldTechnicianModel tv);

        void onPhoneClick(GoldTechnicianModel tv);

        void onAgreeBiddingPriceClick(GoldTechnicianModel goldTechnicianModel);

        void onAllItemClick(GoldTechnicianModel goldTechnicianModel);

        void onPayClick(GoldTechnicianModel goldTechnicianModel);
    }
}
