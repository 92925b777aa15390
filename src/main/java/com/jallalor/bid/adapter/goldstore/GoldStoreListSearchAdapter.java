/*
 * Binds GoldShopsModel items to item_gold_store rows for a BaseQuickAdapter-based list. It shows
 * the same fields as the home list's shop card: logo, main category, name, attribute line, star
 * rating, order count, distance and up to five scope tags. It has no placeholder rows and sets no
 * click handling of its own.
 */
package com.jallalor.bid.adapter.goldstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.List;

public class GoldStoreListSearchAdapter extends BaseQuickAdapter<GoldShopsModel, BaseViewHolder> {
    /**
     * Kept from the constructor's context and used only to inflate scope tag views in convert.
     */
    private LayoutInflater mInflater;

    public GoldStoreListSearchAdapter(Context context, @Nullable List<GoldShopsModel> data) {
        // The base adapter inflates this layout for every row, so convert can assume all looked-up
        // ids exist.
        super(R.layout.item_gold_store, data);

        mInflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoldShopsModel shopBean) {
        // Views are found through the helper's getView on each bind instead of through stored
        // holder fields.
        ImageView mIvIconMS = (ImageView) helper.getView(R.id.ivIconMS);
        TextView mTvShopsItemMS = (TextView) helper.getView(R.id.tvShopsItemMS);
        TextView mTvStoreName = (TextView) helper.getView(R.id.tv_store_name);
        TextView mTvStoreAttris = (TextView) helper.getView(R.id.tv_store_attris);
        TextView mTvAdress = (TextView) helper.getView(R.id.tv_adress);
        RatingBar mRatingBar = (RatingBar) helper.getView(R.id.ratingBar);
        TextView mTvScore = (TextView) helper.getView(R.id.tv_score);
        TextView mTvOrderCount = (TextView) helper.getView(R.id.tv_order_count);
        TextView mTvDistance = (TextView) helper.getView(R.id.tv_distance);
        FlowLayout mLayoutFlow = (FlowLayout) helper.getView(R.id.layoutFlow);

        // These separators come from resources and are combined the same way as in the home list,
        // so both lists show identical attribute text.
        String halfEmpty = mContext.getString(R.string.empty_half);
        String oneEmpty = mContext.getString(R.string.empty_one);
        String arttris = shopBean.getFans_age() + "岁" + halfEmpty + shopBean.getLevelDesc() + halfEmpty + LogicUtils.getShopsCategoryStateGoldShops(mContext, shopBean.getShop_level());
        // The logo call takes the same arguments as the home list apart from the numeric third
        // one.
        CommonUtils.showShopsHeadIcon(shopBean.getHeader_image(), mContext, 7, mIvIconMS);//品牌logo显示

        //显示主营业务
        if (!TextUtils.isEmpty(shopBean.getCategory())) {
            mTvShopsItemMS.setVisibility(View.VISIBLE);
            mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(mContext, shopBean.getCategory()));//主营业务传入参数
        } else {
            mTvShopsItemMS.setVisibility(View.GONE);
        }

        mTvStoreName.setText(shopBean.getAbbreviation());
        mTvStoreAttris.setText(arttris);
        mTvAdress.setText(shopBean.getAddress());
        String score = shopBean.getEvaluate_level();
        mRatingBar.setStarCount(5);
        // A null or empty evaluate_level shows no stars; other non-numeric text makes parseFloat throw.
        mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        mTvScore.setText(score);
        String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + shopBean.getCount() + "</font>";
        mTvOrderCount.setText(Html.fromHtml(orderCount));

        //判断距离是否计算
        if (!TextUtils.isEmpty(shopBean.getDistance())) {
            mTvDistance.setText(shopBean.getDistance() + "KM");
        } else {
            mTvDistance.setText("");
        }

        // The base adapter reuses holders across items, so tags from an earlier shop must be
        // removed first.
        mLayoutFlow.removeAllViews();
        String[] scope = shopBean.getScope().split(",");

        int scopeSize = scope.length;

        int maxScope = 5;
        //展示超过5个tag文本
        if (scope.length > maxScope) {
            scope[4] = "······";
            scopeSize = maxScope;
        }

        for (int i = 0; i < scopeSize; i++) {
            // Passing the flow layout as parent with attach set to false lets the tag take that
            // parent's layout params; it is added manually on the next lines.
            TextView tv = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, mLayoutFlow, false);
            tv.setText(scope[i]);
            mLayoutFlow.addView(tv);
        }
    }
}
