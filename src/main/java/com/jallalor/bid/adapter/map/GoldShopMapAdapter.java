/*
 * Builds the map page's gold-shop cards from a list of GoldShopsModel, and supplies each shop's
 * coordinates and category by position. A caller creates it with build, reads getCount, then asks
 * instantiateItem for each position. It passes a shared LinkedList of spare card views, which are
 * reused before any new one is inflated. Each card keeps its ViewHolderGoldShops in its view tag,
 * so a reused view brings its bound child views with it. Tapping a card opens GoldStoreActivity
 * with that shop's id.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.LinkedList;
import java.util.List;

/**
 * Describe:地图页黄金店铺item<Br>
 */
public class GoldShopMapAdapter {

    /**
     * Supplies the layout inflater and string resources, and is the context used to open the shop
     * page.
     */
    private BaseActivity activity;

    /**
     * May be null. getCount and getLatLng check for this, but getGoldShopsCategory and
     * instantiateItem index into it directly.
     */
    private List<GoldShopsModel> listGoldShops;


    private GoldShopMapAdapter(BaseActivity activity, List<GoldShopsModel> listGoldShops) {
        this.activity = activity;
        this.listGoldShops = listGoldShops;
    }

    public static GoldShopMapAdapter build(BaseActivity activity, List<GoldShopsModel> listGoldShops) {
        return new GoldShopMapAdapter(activity, listGoldShops);
    }


    public int getCount() {
        // A null list counts as zero items, so callers can ask before any data arrives.
        return listGoldShops == null ? 0 : listGoldShops.size();
    }

    /**
     * Reads gps as "first,second" text split on a comma, so "31.2,121.5" gives LatLng(31.2,
     * 121.5). A null or empty list returns null. A missing comma, a non-numeric part, a null gps
     * or a bad position is caught, logged and also returns null.
     */
    public LatLng getLatLng(int position) {
        LatLng latLng = null;
        try {
            if (listGoldShops != null && listGoldShops.size() > 0 ) {
                latLng = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]),
                        Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return latLng;
    }

    public String getGoldShopsCategory(int position) {
        // Has no null or bounds check, so a null list or bad position throws here.
        return listGoldShops.get(position).getCategory();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View instantiateItem(@NonNull ViewGroup container, int position, LinkedList<View> mViewCache) {
        // Reuse rule: with an empty cache a new card is inflated and its holder is saved in the
        // tag. Otherwise the first spare card is taken and its existing holder is read back from
        // the tag.
        final GoldShopsModel shopBean = listGoldShops.get(position);
        View convertView;
        ViewHolderGoldShops viewHolder;
        if (mViewCache.size() == 0) {
            convertView = activity.getLayoutInflater().inflate(R.layout.map_item_gold_store, null);
            viewHolder = new ViewHolderGoldShops(convertView);
            convertView.setTag(viewHolder);
        } else {
            // removeFirst takes the view out of the cache so two positions cannot share it. The
            // spare must be a card made by this method, or the cast of its tag fails.
            convertView = mViewCache.removeFirst();
            viewHolder = (ViewHolderGoldShops) convertView.getTag();
        }

        final String halfEmpty = activity.getString(R.string.empty_half);
        final String oneEmpty = activity.getString(R.string.empty_one);
        // Joins the age with "岁", the level description and the category text, using the
        // half-width spacer between them. For an age of 3 it starts "3岁" then the spacer.
        String arttris = shopBean.getFans_age() + "岁"
                + halfEmpty + shopBean.getLevelDesc()
                + halfEmpty + LogicUtils.getShopsCategoryStateGoldShops(activity, shopBean.getShop_level());

        CommonUtils.showShopsHeadIcon(shopBean.getHeader_image(), activity, 7, viewHolder.mIvIconMS);

        // The category badge is hidden when the category is null or empty. Because views are
        // reused, both branches must set visibility.
        if (!TextUtils.isEmpty(shopBean.getCategory())) {
            viewHolder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            viewHolder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity, shopBean.getCategory()));
        } else {
            viewHolder.mTvShopsItemMS.setVisibility(View.GONE);
        }

        viewHolder.mTvStoreName.setText(shopBean.getAbbreviation());
        viewHolder.mTvStoreAttris.setText(arttris);

        viewHolder.mTvAdress.setText(shopBean.getAddress());
        String score = shopBean.getEvaluate_level();
        // The score string is shown as text and also parsed as a float for the stars; "4.5" fills
        // four and a half of five, and a null or empty score shows none.
        viewHolder.mRatingBar.setStarCount(5);
        // A non-numeric score makes Float.parseFloat throw and stops the card from being built.
        viewHolder.mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
        viewHolder.mTvScore.setText(score);
        // Wraps the order count in a coloured font tag, so a count of 12 renders "总订单", the
        // spacer, then a coloured "12".
        String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + shopBean.getCount() + "</font>";
        viewHolder.mTvOrderCount.setText(Html.fromHtml(orderCount));

        // A distance of "2.3" shows "2.3KM". The empty case clears the text so a reused card does
        // not keep the previous shop's distance.
        if (!TextUtils.isEmpty(shopBean.getDistance())) {
            viewHolder.mTvDistance.setText(shopBean.getDistance() + "KM");
        } else {
            viewHolder.mTvDistance.setText("");
        }

        // A reused card still holds the previous shop's scope chips, so they are removed before
        // adding new ones.
        viewHolder.mLayoutFlow.removeAllViews();
        // Scope must be non-null here. With more than five entries, only five chips are shown and
        // the fifth becomes an ellipsis. For example, seven entries show the first four plus
        // "······", while five show all five.
        String[] scope = shopBean.getScope().split(",");
        int scopeSize = scope.length;
        if (scope.length > 5) {
            scope[4] = "······";
            scopeSize = 5;
        }

        for (int i = 0; i < scopeSize; i++) {
            // Inflating with the flow layout as parent but not attached gives the chip that
            // parent's layout params. It is then added explicitly.
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_wash_shop_scope, viewHolder.mLayoutFlow, false);
            tv.setText(scope[i]);
            viewHolder.mLayoutFlow.addView(tv);
        }

        // The listener is set on every bind, so a reused card opens the shop for its current
        // position, read from the list when tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldStoreActivity.launch(activity, listGoldShops.get(position).getId());
            }
        });
        return convertView;
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching ViewBinder,
     * and must be present in the card layout.
     */
    class ViewHolderGoldShops {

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

        ViewHolderGoldShops(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
