/*
 * Feeds a ListView with shop rows from GoldShopsModel items and pads short lists with filler rows.
 * checkEmptyData appends blank models until the list holds five entries, then refreshes. getView
 * picks one of three layouts from the item's id: "-1" gives a full-height maintenance notice, "0"
 * or null gives an empty row, and any other id gives a shop card. Shop cards reuse a ViewHolder
 * tagged on a recycled LinearLayout. Each card's click is forwarded with its model to the
 * registered OnItemClickListener.
 */
package com.jallalor.bid.adapter.goldstore;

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
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.List;

public class GoldStoreHomeListAdapter extends MBaseAdapter<GoldShopsModel, ListView> {
    /**
     * Read at click time rather than bind time, so a listener set after rows are shown still
     * receives clicks; may be null.
     */
    private OnItemClickListener mOnItemClickListener;

    public GoldStoreHomeListAdapter(Context context, List<GoldShopsModel> list) {
        super(context, list);
    }

    /**
     * Example: a list holding only a "-1" item gets 5 - 1 = 4 blanks; a list of 3 shops gets 2; an
     * empty list gets none, because isNeedMoreData needs size > 0.
     */
    public void checkEmptyData() {
        int maxSize = 5;
        boolean isEmptyResults = (list.size() == 1) && "-1".equals(list.get(0).getId());
        // 判断本地数据少于正常数据
        final boolean isNeedMoreData = list.size() > 0 && list.size() < maxSize;
        if (isEmptyResults || isNeedMoreData) {
            // Lists of five or more never reach here, so size is always positive when called.
            createEmptyList(maxSize - list.size());
        }
        // Runs even when nothing was added, so callers can use this as their refresh after
        // replacing the data.
        notifyDataSetChanged();
    }

    /**
     * Appends size default-constructed models; getView draws them with the empty-row layout when
     * their id is "0" or null.
     */
    public void createEmptyList(int size) {
        for (int i = 0; i < size; i++) {
            list.add(new GoldShopsModel());
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GoldShopsModel shopBean = getItem(position);
        final ViewHolder viewHolder;
        View view;
        // The literal comes first, so a null id is safe here and falls through to the next branch.
        if ("-1".equals(shopBean.getId())) {
            view = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) (view.findViewById(R.id.ralNoDataFra));
            TextView tcNoDataFra = (TextView) (view.findViewById(R.id.tcNoDataFra));
            tcNoDataFra.setText(context.getString(R.string.nodata_shops_maintain));
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(params);
        } else if ("0".equals(shopBean.getId()) || shopBean.getId() == null) {
            view = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        } else {
            // Only a LinearLayout convertView is treated as a shop card whose tag holds a
            // ViewHolder; views left over from the two placeholder layouts are dropped and a new
            // card is inflated.
            if (convertView != null && convertView instanceof LinearLayout) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_gold_store, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            // Separator strings are read from resources and placed between the parts of the
            // attribute line and the order label.
            String halfEmpty = context.getString(R.string.empty_half);
            String oneEmpty = context.getString(R.string.empty_one);

            // Example: fans_age 30 gives "30岁", then a separator, the level text, another
            // separator and the shop-level category text.
            String arttris = shopBean.getFans_age() + "岁" + halfEmpty + shopBean.getLevelDesc() + halfEmpty + LogicUtils.getShopsCategoryStateGoldShops(context, shopBean.getShop_level());
            CommonUtils.showShopsHeadIcon(shopBean.getHeader_image(), context, 4, viewHolder.mIvIconMS);//品牌logo显示

            //显示主营业务
            if (!TextUtils.isEmpty(shopBean.getCategory())) {
                viewHolder.mTvShopsItemMS.setVisibility(View.VISIBLE);
                viewHolder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory()));//主营业务传入参数
            } else {
                viewHolder.mTvShopsItemMS.setVisibility(View.GONE);
            }

            viewHolder.mTvStoreName.setText(shopBean.getAbbreviation());
            viewHolder.mTvStoreAttris.setText(arttris);
            viewHolder.mTvAdress.setText(shopBean.getAddress());
            String score = shopBean.getEvaluate_level();
            viewHolder.mRatingBar.setStarCount(5);
            // A null or empty evaluate_level shows no stars; other non-numeric text makes parseFloat throw.
            viewHolder.mRatingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
            viewHolder.mTvScore.setText(score);
            // The count is wrapped in a font tag so that Html.fromHtml renders it in the accent
            // colour next to the plain label.
            String orderCount = "总订单" + oneEmpty + "<font color='#28ab8f'>" + shopBean.getCount() + "</font>";
            viewHolder.mTvOrderCount.setText(Html.fromHtml(orderCount));

            //判断距离是否计算
            if (!TextUtils.isEmpty(list.get(position).getDistance())) {
                viewHolder.mTvDistance.setText(shopBean.getDistance() + "KM");
            } else {
                viewHolder.mTvDistance.setText("");
            }

            // A recycled card still holds the tags of its previous shop, so they are cleared
            // before new ones are added.
            viewHolder.mLayoutFlow.removeAllViews();
            // An empty scope string splits to one empty element, which still produces one blank
            // tag.
            String[] scope = shopBean.getScope().split(",");

            int scopeSize = scope.length;

            int maxScope = 5;
            //展示超过5个tag文本
            if (scope.length > maxScope) {
                scope[4] = "······";
                scopeSize = maxScope;
            }

            for (int i = 0; i < scopeSize; i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope, viewHolder.mLayoutFlow, false);
                tv.setText(scope[i]);
                viewHolder.mLayoutFlow.addView(tv);
            }
            //点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(shopBean);
                    }
                }
            });

            view = convertView;
        }
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Fields are filled by the companion ViewBinder and must match the ids it looks up.
     */
    static class ViewHolder {
        //品牌logo
        @BindView(R.id.ivIconMS)
        ImageView mIvIconMS;
        //主营业务
        @BindView(R.id.tvShopsItemMS)
        TextView mTvShopsItemMS;
        //等级logo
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the model of the tapped shop card; placeholder rows never report clicks.
     */
    public interface OnItemClickListener {
        void onClick(GoldShopsModel shop);
    }
}
