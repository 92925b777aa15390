/*
 * Turns a list of shop beans into ListView rows. Each bean's id picks the row type: -1 gives a
 * no-data panel, 0 gives a blank row, and any other id gives a full shop row with icon, rating,
 * order count, distance, scope tags, prices and queue status. addALL appends results, and
 * checkEmptyData pads short lists with default beans up to four rows and then refreshes the view.
 * Full rows reuse recycled views through the ButterKnife-bound ViewHolder, so every bind must
 * reset each view it touches. Taps on the buy button and on the whole row go to an optional
 * OnStoreItemclickListener, together with that row's bean.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;

import java.util.ArrayList;
import java.util.List;

public class WashServiceStoresAdapter extends MBaseAdapter<WashShopListBean.BusinessListBean, ListView> {

    /**
     * Optional; while it is null, taps on rows and buy buttons are ignored.
     */
    private OnStoreItemclickListener mOnStoreItemclickListener;

    public void setOnStoreItemclickListener(OnStoreItemclickListener onStoreItemclickListener) {
        mOnStoreItemclickListener = onStoreItemclickListener;
    }

    public WashServiceStoresAdapter(Context context, List<WashShopListBean.BusinessListBean> list) {
        super(context, list);
    }

    /**
     * Pads the list to maxSize rows. For example, 2 shops get 4 - 2 = 2 default beans, giving 4
     * rows; an empty list or one with 4 or more items gets none. notifyDataSetChanged runs in
     * every case.
     */
    public void checkEmptyData() {
        int maxSize = 4;
        boolean isEmpty = list.size() == 1 && list.get(0).getId() != -1;
        boolean isPartial = list.size() > 0 && list.size() < maxSize; //如果数据为部分
        if (isEmpty || isPartial) {
            createEmptyList(maxSize - list.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input leaves the list untouched. This method does not notify the adapter, so
     * the caller must refresh it, for example through checkEmptyData.
     */
    public void addALL(List<WashShopListBean.BusinessListBean> listResult) {
        if (listResult == null || listResult.size() == 0) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(listResult);
    }

    /**
     * 创建空数据
     */
    public void createEmptyList(int size) {
        // Appends size beans made by the default constructor; getView chooses their layout from
        // whatever id that gives. A size of zero or less adds nothing.
        for (int i = 0; i < size; i++) {
            list.add(new WashShopListBean.BusinessListBean());
        }
    }


    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        final WashShopListBean.BusinessListBean shopBean = getItem(position);

        // A bean with id -1 stands for "no data": its panel is inflated fresh each time and never
        // taken from convertView. The panel is sized to DensityUtil.getEmptyLayoutHeight, which
        // needs the context to be an Activity because of the cast.
        if (shopBean.getId() == -1) {
            view = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) view.findViewById(R.id.ralNoDataFra);
            TextView tvNoData = (TextView) view.findViewById(R.id.tcNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(params);
        } else if (shopBean.getId() == 0) {
            view = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        } else {
            // A recycled view is reused only if it is a LinearLayout; any other view is replaced
            // by a freshly inflated row that carries a new ViewHolder as its tag.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                view = mInflater.inflate(R.layout.adapter_wash_service_stores, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String halfEmpty = context.getString(R.string.empty_half);
            String oneEmpty = context.getString(R.string.empty_one);

            // Builds the attribute line: fan age with the "岁" suffix, level description and
            // shop-level text, separated by the half-width spacer. For example, age 3 gives "3岁",
            // spacer, level, spacer, level text.
            String arttris = shopBean.getFansAge() + "岁" + halfEmpty + shopBean.getLevelDesc() + halfEmpty
                    + LogicUtils.getShopsCategoryStateGoldShops(context, shopBean.getShopLevel());

            CommonUtils.showShopsHeadIcon(shopBean.getHeaderImage(), context, 7, viewHolder.mIvIconMS); //头像和角标
            if (!TextUtils.isEmpty(shopBean.getCategory())) {
                viewHolder.mTvShopsItemMS.setVisibility(View.VISIBLE);
                viewHolder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory())); //商家类型
            } else {
                viewHolder.mTvShopsItemMS.setVisibility(View.GONE);
            }
            viewHolder.mTvStoreName.setText(shopBean.getAbbreviation());
            viewHolder.mTvStoreAttris.setText(arttris); //属性
            viewHolder.mTvAdress.setText(shopBean.getAddress());

            String score = shopBean.getEvaluateLevel();
            viewHolder.ratingBar.setStarCount(5);
            // A null or empty score shows no stars; other text must be numeric, or parseFloat throws.
            viewHolder.ratingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
            // The label shows the raw score text, not the parsed float.
            viewHolder.mTvScore.setText(score);
            // The order count is wrapped in a green font tag, so only the number is coloured once
            // Html.fromHtml renders it.
            String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + shopBean.getCount() + "</font>";
            viewHolder.mTvOrderCount.setText(Html.fromHtml(orderCount)); //订单数

            // The distance gets a "KM" suffix. When there is no distance, the text is cleared so a
            // recycled row does not show the previous shop's value.
            if (!TextUtils.isEmpty(list.get(position).getDistance())) {
                viewHolder.mTvDistance.setText(list.get(position).getDistance() + "KM");
            } else {
                viewHolder.mTvDistance.setText("");
            }

            // The tags are cleared first because a recycled FlowLayout still holds the previous
            // shop's tags.
            viewHolder.layoutFlow.removeAllViews();
            // Scope is a comma-separated string, and an empty string still splits into one empty
            // tag. Beyond five entries, the fifth is replaced by dots and only five are shown:
            // "a,b,c,d,e,f" shows a, b, c, d and the dots.
            String[] scope = shopBean.getScope().split(",");
            int scopeSize = scope.length;
            if (scope.length > 5) { //数组长度大于5只取5个
                scope[4] = "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";
                scopeSize = 5;
            }
            for (int i = 0; i < scopeSize; i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, viewHolder.layoutFlow, false);
                tv.setText(scope[i]);
                viewHolder.layoutFlow.addView(tv);
            }

            // The member price gets an orange font tag around "¥" and the amount; the original
            // price stays plain text.
            String vipPrice = "会员价" + halfEmpty + "<font color='#ec6c00'>\u00a5" + shopBean.getPrice() + "</font>";
            String price = "原价" + halfEmpty + "\u00a5" + shopBean.getOriginalPrice();

            viewHolder.mTvVipPrice.setText(Html.fromHtml(vipPrice));
            viewHolder.mTvPrice.setText(price);
            // Adds strike-through while keeping the paint's other flags; the flag stays on the
            // recycled view, which is always struck anyway.
            viewHolder.mTvPrice.getPaint().setFlags(viewHolder.mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线

            // A null or empty queue value, or any code other than "0" to "3", hides the status as
            // INVISIBLE, which keeps its space in the row. Visibility is set on every bind because
            // recycled rows may have hidden it.
            if (shopBean.getQueued() != null && !"".equals(shopBean.getQueued())) {
                viewHolder.mTvWorkStatus.setVisibility(View.VISIBLE);
                switch (shopBean.getQueued()) {
                    case "0": //0表示空闲状态-free
                        viewHolder.mTvWorkStatus.setText("空闲状态");
                        viewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_free));
                        break;
                    case "1": //1表示一般状态-free
                        viewHolder.mTvWorkStatus.setText("一般状态");
                        viewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_free));
                        break;
                    case "2": //2表示普通状态-busy
                        viewHolder.mTvWorkStatus.setText("普通状态");
                        viewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_busy));
                        break;
                    case "3": //3表示繁忙状态-busy
                        viewHolder.mTvWorkStatus.setText("繁忙状态");
                        viewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_busy));
                        break;
                    default:
                        viewHolder.mTvWorkStatus.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                viewHolder.mTvWorkStatus.setVisibility(View.INVISIBLE);
            }
            /**点击购买*/
            viewHolder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners are set again on every bind so that each closure captures this
                    // row's bean and not that of a shop the view showed before.
                    if (mOnStoreItemclickListener != null) {
                        mOnStoreItemclickListener.onBuyClick(shopBean);
                    }
                }
            });
            /**点击整条*/
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnStoreItemclickListener != null) {
                        mOnStoreItemclickListener.onAllItemClick(shopBean);
                    }
                }
            });
        }
        // Returns either the fresh placeholder view or the bound shop row.
        return view;
    }

    //Listener
    public interface OnStoreItemclickListener {
        /**
         * Called when the buy button is tapped, with the bean of that row.
         */
        void onBuyClick(WashShopListBean.BusinessListBean shopBean);

        /**
         * Called when the row itself is tapped, with the bean of that row.
         */
        void onAllItemClick(WashShopListBean.BusinessListBean shopBean);
    }

    //ViewHolder
    static class ViewHolder {
        @BindView(R.id.rlIconLvS)
        RelativeLayout rlIconLvS;
        @BindView(R.id.layoutDatas)
        LinearLayout layoutDatas;
        @BindView(R.id.layoutController)
        RelativeLayout layoutController;
        @BindView(R.id.ivIconMS)
        ImageView mIvIconMS;
        @BindView(R.id.tvShopsItemMS)
        TextView mTvShopsItemMS;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_store_attris)
        TextView mTvStoreAttris;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.layoutFlow)
        FlowLayout layoutFlow;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_vip_price)
        TextView mTvVipPrice;
        @BindView(R.id.tv_work_status)
        TextView mTvWorkStatus;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
