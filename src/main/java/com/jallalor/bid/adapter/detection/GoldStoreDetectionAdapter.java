/*
 * Shows gold-shop rows in one of three forms, chosen by the model's id: "-1" gives a no-data
 * placeholder, a null or empty id gives a blank filler row, and any other id gives a full shop
 * card bound through a ButterKnife ViewHolder. checkEmptyData pads short lists with blank models
 * up to three rows and then refreshes the list. The navigation, phone and buy controls, and the
 * whole card, each forward that row's model to the one OnItemClickListener set through
 * setOnItemClickListener. Clicks do nothing while no listener is set.
 */
package com.jallalor.bid.adapter.detection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.ArrayList;
import java.util.List;

public class GoldStoreDetectionAdapter extends MBaseAdapter<GoldShopsModel, android.widget.ListView> {

    private OnItemClickListener mOnItemClickListener;

    public GoldStoreDetectionAdapter(Context context, List<GoldShopsModel> list) {
        super(context, list);
    }

    public void checkEmptyData() {
        // Pads up to three rows. A single "-1" marker gets 3-1=2 blanks appended, one real shop
        // gets 2, and two shops get 1. An empty list, or one of three or more, is left as is, but
        // the list is refreshed either way.
        final int TOTAL_SHOP_QUST = 3;
        boolean isEmptyData = false;
        if (list.size() == 1 && "-1".equals(list.get(0).getId())) {
            isEmptyData = true;
        }

        boolean isNotEnough = list.size() > 0 && list.size() < TOTAL_SHOP_QUST;

        if (isEmptyData || isNotEnough) {
            createEmptyList(TOTAL_SHOP_QUST - list.size());
        }
        notifyDataSetChanged();
    }

    private void clearAll() {
        if (null != list) {
            list.clear();
        }
    }

    public void addALL(List<GoldShopsModel> listResult) {
        // Null or empty input leaves the list unchanged. No refresh happens here; checkEmptyData
        // is what calls notifyDataSetChanged.
        if (null != listResult && listResult.size() != 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(listResult);
        }
    }

    public void createEmptyList(int num) {
        // A num of zero or less adds nothing. Each new GoldShopsModel takes the filler branch of
        // getView only if its id is null or empty.
        for (int i = 0; i < num; i++) {
            list.add(new GoldShopsModel());
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoldShopsModel goldShopsModel = getItem(position);
        // The placeholder is inflated fresh on every call and ignores convertView. Its height
        // comes from the context cast to Activity, so a non-Activity context throws
        // ClassCastException.
        if ("-1".equals(goldShopsModel.getId())) {
            convertView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams lps = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) convertView.findViewById(R.id.ralNoDataFra);
            TextView tvNoDataFra = (TextView) convertView.findViewById(R.id.tcNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(lps);
        } else if (TextUtils.isEmpty(goldShopsModel.getId())) {
            convertView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        } else {
            ViewHolder holder;
            // The instanceof check is the only test that a recycled view carries a ViewHolder tag.
            // Any other recycled view, such as a placeholder or filler row, is replaced by a newly
            // inflated card.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_gold_detection, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            /**半空*/
            String halfEmpty = context.getString(R.string.empty_half);
            /**一空*/
            String oneEmpty = context.getString(R.string.empty_one);
            /**年龄、等级描述、门店等级*/
            String arttris = goldShopsModel.getFans_age() + "岁" + halfEmpty +
                    goldShopsModel.getLevelDesc() + halfEmpty +
                    LogicUtils.getShopsCategoryStateGoldShops(context, goldShopsModel.getShop_level());
            /**门店头像*/
            CommonUtils.showShopsHeadIcon(goldShopsModel.getHeader_image(), context, 7, holder.mIvIconMS);
            /**门店类别*/
            if (TextUtils.isEmpty(goldShopsModel.getCategory())) {
                // With no category the tag is hidden. Setting it back to VISIBLE in the other
                // branch matters, because a recycled card may have hidden it for an earlier row.
                holder.mTvShopsItemMS.setVisibility(View.GONE);
            } else {
                holder.mTvShopsItemMS.setVisibility(View.VISIBLE);
                holder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory()));
            }
            holder.mTvStoreName.setText(goldShopsModel.getAbbreviation());
            holder.mTvStoreAttris.setText(arttris);
            holder.mTvAdress.setText(goldShopsModel.getAddress());
            String score = goldShopsModel.getEvaluate_level();
            holder.mRatingBar.setStarCount(5);
            // The score must parse as a float, e.g. "4.5" fills 4.5 of 5 stars; null or empty
            // shows no stars and other non-numeric text throws.
            holder.mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
            holder.mTvScore.setText(score);
            // The count is wrapped in a font tag so Html.fromHtml colors it. A count of 12, for
            // example, renders as the label, a spacer, then "12" in #28ab8f.
            String totalOrder = "总订单" + oneEmpty + "<font color='#28ab8f'>" + goldShopsModel.getCount() + "</font>";
            holder.mTvOrderCount.setText(Html.fromHtml(totalOrder));
            if (!TextUtils.isEmpty(goldShopsModel.getDistance())) {
                // A distance of "3.2" shows as "3.2KM". A null or empty distance clears any text
                // left from a recycled row.
                holder.mTvDistance.setText(goldShopsModel.getDistance() + "KM");
            } else {
                holder.mTvDistance.setText("");
            }
            // A recycled card still holds the previous row's scope tags, so they are removed
            // before new ones are added.
            holder.mLayoutFlow.removeAllViews();
            // getScope must not be null. A comma list longer than five shows four items plus an
            // ellipsis: "a,b,c,d,e,f" shows a, b, c, d and "······". Exactly five items all show.
            // An empty scope yields one blank tag.
            String[] scope = goldShopsModel.getScope().split(",");
            int limit = 5;
            int length = scope.length;
            if (scope.length > limit) {
                scope[limit - 1] = "······";
                length = limit;
            }
            for (int i = 0; i < length; i++) {
                TextView tv = (TextView) mInflater.
                        inflate(R.layout.item_wash_shop_scope, holder.mLayoutFlow, false);
                tv.setText(scope[i]);
                holder.mLayoutFlow.addView(tv);
            }
            // Listeners are set again on every bind so that each closure captures this row's
            // model. Otherwise a recycled card would report the shop it showed before.
            holder.mTvNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onNavigationClick(goldShopsModel);
                    }
                }
            });
            holder.mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPhoneClick(goldShopsModel);
                    }
                }
            });
            holder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPointmentClick(goldShopsModel);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAllItemClick(goldShopsModel);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Its fields are filled by the matching ViewBinder class, and every listed id must exist in
     * item_gold_detection.
     */
    static class ViewHolder {
        @BindView(R.id.ivIconMS)
        ImageView mIvIconMS;
        @BindView(R.id.tvShopsItemMS)
        TextView mTvShopsItemMS;
        @BindView(R.id.rlIconLvS)
        RelativeLayout mRlIconLvS;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_store_attris)
        TextView mTvStoreAttris;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.layoutFlow)
        FlowLayout mLayoutFlow;
        @BindView(R.id.layoutDatas)
        LinearLayout mLayoutDatas;
        @BindView(R.id.tv_navigation)
        TextView mTvNavigation;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;
        @BindView(R.id.layoutController)
        RelativeLayout mLayoutController;

        ViewHolder(View view) {
            // Throws if any bound id is missing from the view or has the wrong type.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener is read when a click happens, so it may be set or replaced at any time. Passing
     * null turns off all four callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Every callback receives the model of the row whose control was clicked, never its position.
     */
    public interface OnItemClickListener {
        void onNavigationClick(GoldShopsModel shop);

        void onPhoneClick(GoldShopsModel shop);

        void onPointmentClick(GoldShopsModel shop);

        void onAllItemClick(GoldShopsModel shop);
    }
}
