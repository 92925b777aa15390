/*
 * Binds a list of spray-paint shops to ListView rows and picks one of three row kinds from each
 * shop's id. An id of "-1" renders a full-height no-data page, an empty id renders a placeholder
 * row, and any other id renders a shop card built through a cached ViewHolder. Callers fill the
 * list with addALL or setShopsList, then call checkEmptyData, which pads short lists and refreshes
 * the view. Taps on a card or its buy button are passed to the registered OnItemClickListener.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp.SprayShop;

import java.util.ArrayList;
import java.util.List;

public class SprayShopAdapter extends MBaseAdapter<SprayShop, ListView> {

    protected LayoutInflater mInflater;

    private String exceptionMessage;
    private int height;
    private int autoIcon;
    private OnItemClickListener mOnItemClickListener;


    /**
     * 设置没有数据时的提示view是否显示
     */
    public void checkEmptyData() {
        // Target row count: a list with fewer real rows than this is padded up to it with
        // placeholder shops.
        final int maxSize = 4;
        /***是否显示空白页 **/
        boolean isNoDataShow;
        // A single shop with id "-1" is the no-data marker; it also satisfies the size test below,
        // so with maxSize 4 three placeholders are added after it.
        if (list.size() == 1 && "-1".equals(list.get(0).getId())) {
            isNoDataShow = true;
        } else {
            isNoDataShow = false;
        }
        /***是否显示假数据 **/
        boolean isFalseShow = list.size() > 0 && list.size() < maxSize;
        if (isNoDataShow || isFalseShow) {
            createEmptyList(maxSize - list.size());
        }
        // Called on every path, so this is the step that makes prior addALL or setShopsList
        // changes visible.
        notifyDataSetChanged();
    }

    /**
     *   重置
     */
    private void clearAll() {
        // Clears in place, so the list instance shared with the base adapter is kept.
        if (list != null) {
            list.clear();
        }
    }

    /**
     *  追加列表数据
     * */
    public void addALL(List<MetalBusinessListResp.SprayShop> listResult) {
        // Null or empty input is ignored; the list is created lazily if it was null, and no
        // refresh is triggered here.
        if (listResult != null && listResult.size() != 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(listResult);
        }
    }


    /**
     * 填充没有数据时的假数据列表
     */
    public void createEmptyList(final int size) {
        // Appends default-constructed shops, which getView renders as placeholder rows when their
        // id is empty.
        for (int i = 0; i < size; i++) {
            list.add(new MetalBusinessListResp.SprayShop());
        }
    }


    public SprayShopAdapter(Context context, List<SprayShop> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list reference without notifying the view; call checkEmptyData or
     * notifyDataSetChanged afterward.
     */
    public void setShopsList(List<SprayShop> list) {
        this.list = list;
    }


    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        View mView = null;
        final SprayShop shop = getItem(position);

        if ("-1".equals(shop.getId())) {// 列表为空
            mView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The context must be an Activity, or this cast throws; the row height comes from
            // DensityUtil so the no-data page fills the list area.
            AbsListView.LayoutParams ll = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = mView.findViewById(R.id.ralNoDataFra);
            TextView tcNoDataFra = mView.findViewById(R.id.tcNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(ll);

        } else if (TextUtils.isEmpty(shop.getId())) {// 展示的空数据
            mView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);

        } else {

            ViewHolder mHolder;
            // A recycled view is reused only if it is a LinearLayout carrying a ViewHolder tag;
            // anything else, such as a placeholder row, is discarded and a fresh card is inflated.
            if (convertview != null && convertview instanceof LinearLayout) {
                mHolder = (ViewHolder) convertview.getTag();
            } else {
                mHolder = new ViewHolder();
                convertview = LayoutInflater.from(context).inflate(R.layout.spray_adapter_item_shop, null);
                mHolder.ratingBar = convertview.findViewById(R.id.ratingBar);
                mHolder.flMS = convertview.findViewById(R.id.flMS);
                mHolder.tvNameItemMS = convertview.findViewById(R.id.tvNameItemMS);
                mHolder.tvAgeItemMS = convertview.findViewById(R.id.tvAgeItemMS);
                mHolder.tvCategoryItemMS = convertview.findViewById(R.id.tvCategoryItemMS);
                mHolder.tvAgeExplainItemMS = convertview.findViewById(R.id.tvAgeExplainItemMS);
                mHolder.tvGradeItemMS = convertview.findViewById(R.id.tvGradeItemMS);
                mHolder.tvRateValueItemMS = convertview.findViewById(R.id.tvRateValueItemMS);
                mHolder.tvAddressItemMS = convertview.findViewById(R.id.tvAddressItemMS);
                mHolder.tvDistanceItemMS = convertview.findViewById(R.id.tvDistanceItemMS);
                mHolder.ivIconMS = convertview.findViewById(R.id.ivIconMS);
                mHolder.tvShopsItemMS = convertview.findViewById(R.id.tvShopsItemMS);
                mHolder.linearMS = convertview.findViewById(R.id.linearMS);
                mHolder.btnBuy = convertview.findViewById(R.id.btn_buy);
                mHolder.tvOrg = convertview.findViewById(R.id.tvOrg);
                mHolder.tvReal = convertview.findViewById(R.id.tvReal);
                convertview.setTag(mHolder);
            }
            // Restores visibility because a recycled card may have been hidden by the branch
            // below.
            mHolder.linearMS.setVisibility(View.VISIBLE);
            if (com.jallalor.common.utils.TextUtils.isEmpty(shop.getId())) {
                mHolder.linearMS.setVisibility(View.INVISIBLE);
                mView = convertview;
            } else {
                mHolder.tvNameItemMS.setText(shop.getCompany());// 设置名字
                if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getCategory())) {
                    // 门店类型
                    mHolder.tvShopsItemMS.setVisibility(View.VISIBLE);
                    mHolder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, shop.getCategory()));
                } else {
                    mHolder.tvShopsItemMS.setVisibility(View.GONE);
                }
                // 粉丝数
                if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getFansAge())) {
                    // The fan count is shown with a unit suffix; a missing value shows 0 with the
                    // same suffix.
                    mHolder.tvAgeItemMS.setText(shop.getFansAge() + context.getString(R.string.tv_age_unit));// 设置粉丝数
                } else {
                    mHolder.tvAgeItemMS.setText(0 + context.getString(R.string.tv_age_unit));// 默认为0
                }
                // 等级
                if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getLevel())) {
                    mHolder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, shop.getLevel()));
                } else {
                    // With no level, the card falls back to a fixed category string instead of
                    // being left blank.
                    mHolder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
                }
                // 门店星级
                if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getShopLevel())) {
                    mHolder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, shop.getShopLevel()));
                } else {
                    // Empty strings are set explicitly because a recycled card would otherwise
                    // keep the previous shop's text.
                    mHolder.tvAgeExplainItemMS.setText("");
                }
                // 以下为星级显示,共5个星等级
                mHolder.ratingBar.setStarCount(5);
                // A null or empty evaluateLevel shows no stars; other text must be numeric,
                // because Float.parseFloat throws on it.
                mHolder.ratingBar.setStar(TextUtils.isEmpty(shop.getEvaluateLevel()) ? 0f : Float.parseFloat(shop.getEvaluateLevel()));//评分
                mHolder.tvGradeItemMS.setText(shop.getEvaluateLevel());//评分
                mHolder.tvRateValueItemMS.setText(shop.getCount());//评分数
                // 设置地址
                if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getAddress())) {
                    mHolder.tvAddressItemMS.setText(shop.getAddress());
                } else {
                    mHolder.tvAddressItemMS.setText("");
                }
                // 距离
                if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getDistance())) {
                    mHolder.tvDistanceItemMS.setText(shop.getDistance() + context.getString(R.string.unit_km1));
                } else {
                    mHolder.tvDistanceItemMS.setText("");
                }

                // 设置经营范围
                if (!com.jallalor.common.utils.TextUtils.isEmpty(shop.getScope())) {
                    // The scope is a comma-separated list; for "a,b,c,d,e,f" the length is 6, slot
                    // 4 becomes the ellipsis marker, and only a, b, c, d and the marker are shown.
                    String[] stringMajortype = shop.getScope().split(",");
                    // 如果经营范围达到5个,只取前4个,第5个呈现省略号
                    int scopeSize = stringMajortype.length;
                    if (stringMajortype.length >= 5) {
                        stringMajortype[4] = "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";
                        scopeSize = 5;
                    }
                    // 清空经营范围
                    mHolder.flMS.removeAllViews();
                    for (int i = 0; i < scopeSize; i++) {
                        TextView tv = (TextView) mInflater.inflate(
                                R.layout.item_wash_shop_scope, mHolder.flMS, false);
                        tv.setText(stringMajortype[i]);
                        mHolder.flMS.addView(tv);
                    }
                } else {
                    mHolder.flMS.removeAllViews();
                }
                //价格
                String org = shop.getTotalOriginalPrice();
                // A missing original price is shown as "0.0" rather than left out.
                if (org == null) org = "0.0";
                SpannableStringBuilder builder = new SpannableStringBuilder("¥" + org);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                // The strikethrough spans the whole text, including the currency sign, to mark the
                // original price.
                builder.setSpan(strikethroughSpan, 0, builder.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mHolder.tvOrg.setText(builder);
                mHolder.tvReal.setText("¥" + shop.getTotalCurrentPrice());
                //加载头像
                CommonUtils.showShopsHeadIcon(shop.getHeaderImage(), context, context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian), mHolder.ivIconMS);
                mView = convertview;

                // Listeners are set again on every bind so that a recycled card reports the shop
                // now bound to it, not the one it first showed.
                mHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mOnItemClickListener)
                            mOnItemClickListener.onBuyClick(shop);
                    }
                });

                convertview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mOnItemClickListener)
                            mOnItemClickListener.onAllItemClick(shop);
                    }
                });
            }
        }
        // Every branch assigns mView, so a non-null row is returned for any position.
        return mView;
    }


    /**
     * Caches the card's child views on the row via setTag, so rebinding skips findViewById.
     */
    private class ViewHolder {
        private RatingBar ratingBar;
        private FlowLayout flMS;
        private TextView tvNameItemMS;
        private TextView tvAgeItemMS;
        private TextView tvCategoryItemMS;
        private TextView tvAgeExplainItemMS;
        private TextView tvGradeItemMS;
        private TextView tvRateValueItemMS;
        private TextView tvAddressItemMS;
        private TextView tvDistanceItemMS;
        private ImageView ivIconMS;
        private TextView tvShopsItemMS;
        private LinearLayout linearMS;
        private TextView btnBuy;
        private TextView tvOrg;
        private TextView tvReal;

    }


    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, so all three row kinds share one view type; this is why
        // getView checks the recycled view's class before reusing it.
        return super.getItemViewType(position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the shop captured when the row was bound; they are skipped while no
     * listener is set.
     */
    public interface OnItemClickListener {
        void onBuyClick(SprayShop shop);

        void onAllItemClick(SprayShop shop);
    }
}
