/*
 * Feeds a ListView with maintenance shop entries from the list held by MBaseAdapter, drawing each
 * entry as one of three row kinds. An entry whose id is "-1" becomes a full-height no-data panel.
 * An entry with a null or empty id becomes a blank filler row. Any other entry becomes a detailed
 * shop row bound through a cached ViewHolder. Callers fill the list with setShopsList or addALL,
 * neither of which refreshes the view, and then call checkEmptyData, which pads short lists with
 * filler entries and calls notifyDataSetChanged. Buy clicks and row clicks go to the single
 * OnItemClickListener, if one is set.
 */
package com.jallalor.bid.adapter.maintain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainShops;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保服务商列表
 */
public class MainTainServiceAdapter extends MBaseAdapter<CarChildMaintainShops,ListView> {
    /**
     * Read at click time, not at bind time, so a listener set after rows are drawn still gets
     * their clicks; while it is null, clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Created once in the constructor from the given context and reused for every row, scope tag
     * and placeholder view.
     */
    protected LayoutInflater mInflater;
    private int autoIcon ;
    private int height;
    private String exceptionMessage;
    /**
     * Pads the list to maxSize entries and always ends with notifyDataSetChanged. A single "-1"
     * entry gets 3 fillers, giving the no-data panel plus three blank rows. Lists of 1 to 3 real
     * entries get topped up to 4, so 2 entries gain 2 fillers. An empty list and a list of 4 or
     * more entries are left unpadded.
     */
    public void checkEmptyData(){
        boolean isEmpty = list.size() == 1 && "-1".equals(list.get(0).getId())?true:false;
        int maxSize=4;
        boolean  isSmall = list.size() > 0 && list.size() < maxSize;
        if(isEmpty || isSmall){
            createEmptyList(maxSize - list.size());
        }
        notifyDataSetChanged();
    }

    private void clearAll(){
        if(list != null){
            list.clear();
        }
    }

    /**
     * A null or empty argument is ignored. Otherwise the items are appended after whatever the
     * list already holds, creating the list first if needed. The view is not refreshed here.
     */
    public void addALL(List<CarChildMaintainShops> listResult){
        if(listResult == null||listResult.size()==0){
            return;
        }
        if(list == null){
            list = new ArrayList<>();
        }
        list.addAll(listResult);
    }

    /**
     * Appends size default-constructed entries. getView draws any entry whose id is null or empty
     * as a blank row. A size of zero or less adds nothing.
     */
    public void createEmptyList(int size){
        for(int i=0; i < size; i++){
           list.add(new CarChildMaintainShops());
        }
    }
    /**
     * The context and list are handed to MBaseAdapter. getView later casts context to Activity for
     * the no-data height, so the context must be an Activity.
     */
    public MainTainServiceAdapter(Context context, List<CarChildMaintainShops> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Swaps the list reference only. Callers still need checkEmptyData or notifyDataSetChanged to
     * pad and redraw.
     */
    public void setShopsList(List<CarChildMaintainShops> list){
        this.list=list;
    }
    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CarChildMaintainShops carChildMaintainShops = getItem(position);
        // The no-data panel is inflated anew on every call and ignores convertView. Its height
        // comes from DensityUtil.getEmptyLayoutHeight for the current Activity.
        if("-1".equals(carChildMaintainShops.getId())){
             convertView =mInflater.inflate(R.layout.include_nodata_maintain, null);

            ViewGroup.LayoutParams layoutParams =  new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity)context));
            RelativeLayout ralNoDataFra = (RelativeLayout) convertView.findViewById(R.id.ralNoDataFra);
            TextView view = (TextView) convertView.findViewById(R.id.tcNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(layoutParams);
        }else{
            // Blank filler rows are inflated fresh and returned at once. They carry no ViewHolder
            // tag and no click handlers.
            if(TextUtils.isEmpty(carChildMaintainShops.getId())){
                return  mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
            }
            ViewHolder mHolder = null;
            // getItemViewType does not split row kinds, so the ListView may hand back any earlier
            // row. A recycled view is reused only when it is a LinearLayout. Otherwise a shop row
            // is inflated and its looked-up children are stored as the tag.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_maintain_service, null);
                mHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                mHolder.flMS = (FlowLayout) convertView.findViewById(R.id.flMS);
                mHolder.tvNameItemMS = (TextView) convertView.findViewById(R.id.tvNameItemMS);
                mHolder.tvAgeItemMS = (TextView) convertView.findViewById(R.id.tvAgeItemMS);
                mHolder.tvCategoryItemMS = (TextView) convertView.findViewById(R.id.tvCategoryItemMS);
                mHolder.tvAgeExplainItemMS = (TextView) convertView.findViewById(R.id.tvAgeExplainItemMS);
                mHolder.tvGradeItemMS = (TextView) convertView.findViewById(R.id.tvGradeItemMS);
                mHolder.tvRateValueItemMS = (TextView) convertView.findViewById(R.id.tvRateValueItemMS);
                mHolder.tvAddressItemMS = (TextView) convertView.findViewById(R.id.tvAddressItemMS);
                mHolder.tvDistanceItemMS = (TextView) convertView.findViewById(R.id.tvDistanceItemMS);
                mHolder.rlProjectFirstItemMS = (LinearLayout) convertView.findViewById(R.id.rlProjectFirstItemMS);
                mHolder.rlProjectLittleItemMS = (LinearLayout) convertView.findViewById(R.id.rlProjectLittleItemMS);
                mHolder.rlProjectBigItemMS = (LinearLayout) convertView.findViewById(R.id.rlProjectBigItemMS);
                mHolder.tvShopsItemMS = (TextView) convertView.findViewById(R.id.tvShopsItemMS);
                mHolder.ivIconMS = (ImageView) convertView.findViewById(R.id.ivIconMS);
                mHolder.tvFirstProjectItemMS = (TextView) convertView.findViewById(R.id.tvFirstProjectItemMS);
                mHolder.tvFirstProjectCountItemMS = (TextView) convertView.findViewById(R.id.tvFirstProjectCountItemMS);
                mHolder.tvFirstProjectFavourItemMS = (TextView) convertView.findViewById(R.id.tvFirstProjectFavourItemMS);
                mHolder.tvFirstProjectPriceItemMS = (TextView) convertView.findViewById(R.id.tvFirstProjectPriceItemMS);
                mHolder.tvLittleProjectItemMS = (TextView) convertView.findViewById(R.id.tvLittleProjectItemMS);
                mHolder.tvLittleProjectCountItemMS = (TextView) convertView.findViewById(R.id.tvLittleProjectCountItemMS);
                mHolder.tvLittleProjectFavourItemMS = (TextView) convertView.findViewById(R.id.tvLittleProjectFavourItemMS);
                mHolder.tvLittleProjectPriceItemMS = (TextView) convertView.findViewById(R.id.tvLittleProjectPriceItemMS);
                mHolder.tvBigProjectItemMS = (TextView) convertView.findViewById(R.id.tvBigProjectItemMS);
                mHolder.tvBigProjectCountItemMS = (TextView) convertView.findViewById(R.id.tvBigProjectCountItemMS);
                mHolder.tvBigProjectFavourItemMS = (TextView) convertView.findViewById(R.id.tvBigProjectFavourItemMS);
                mHolder.tvBigProjectPriceItemMS = (TextView) convertView.findViewById(R.id.tvBigProjectPriceItemMS);
                mHolder.linearMS = (LinearLayout) convertView.findViewById(R.id.linearMS);
                mHolder.viewLineMS = (View) convertView.findViewById(R.id.viewLineMS);
                mHolder.btnBuy = (TextView) convertView.findViewById(R.id.btn_buy);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();

            }

            // A recycled row may have been set INVISIBLE by an earlier bind, so visibility is
            // restored before the fields are refilled.
            mHolder.linearMS.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(list.get(position).getId())) {
                mHolder.linearMS.setVisibility(View.INVISIBLE);
            } else {
                // 店铺名字
                mHolder.tvNameItemMS.setText(list.get(position).getCompany());

                // The category badge is hidden when there is no category. On a recycled row it
                // would otherwise keep the previous shop's badge.
                if (!TextUtils.isEmpty(list.get(position).getCategory())) {
                    mHolder.tvShopsItemMS.setVisibility(View.VISIBLE);
                    mHolder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory()));
                } else {
                    mHolder.tvShopsItemMS.setVisibility(View.GONE);
                }
                // 粉丝年限
                if (!TextUtils.isEmpty(list.get(position).getFans_age())) {
                    // The fans age gets the age unit appended, and a missing value shows as 0 with
                    // the unit.
                    mHolder.tvAgeItemMS.setText(list.get(position).getFans_age() + context.getString(R.string.tv_age_unit));
                } else {
                    mHolder.tvAgeItemMS.setText("0" + context.getString(R.string.tv_age_unit));
                }
                // 找类型
                if (!TextUtils.isEmpty(list.get(position).getLevel())) {
                    // A missing level falls back to the third-category shop label instead of
                    // leaving older text behind.
                    mHolder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, list.get(position).getLevel()));
                } else {
                    mHolder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
                }
                if (!TextUtils.isEmpty(list.get(position).getShop_level())) {
                    mHolder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, list.get(position).getShop_level()));
                } else {
                    // The empty-string branches here and below clear text left over from a
                    // recycled row.
                    mHolder.tvAgeExplainItemMS.setText("");
                }
                // 评级
                mHolder.ratingBar.setStarCount(5);
                // A null or empty evaluate_level shows no stars; other text must be numeric,
                // because Float.parseFloat throws on it.
                mHolder.ratingBar.setStar(TextUtils.isEmpty(list.get(position).getEvaluate_level()) ? 0f : Float.parseFloat(list.get(position).getEvaluate_level()));
                // Shows the raw evaluate_level text next to the stars, so the number and the star
                // count stay in step.
                mHolder.tvGradeItemMS.setText(list.get(position).getEvaluate_level());
                // 评级数量
                mHolder.tvRateValueItemMS.setText(list.get(position).getCount());
                if (!TextUtils.isEmpty(list.get(position).getAddress())) {
                    mHolder.tvAddressItemMS.setText(list.get(position).getAddress());
                } else {
                    mHolder.tvAddressItemMS.setText("");
                }

                if (!TextUtils.isEmpty(list.get(position).getDistance())) {
                    // Distance is shown as received with the kilometre unit appended; no rounding
                    // is done here.
                    mHolder.tvDistanceItemMS.setText(list.get(position).getDistance() + context.getString(R.string.unit_km1));
                } else {
                    mHolder.tvDistanceItemMS.setText("");
                }

                // The scope tags from the previous bind are dropped before new tags are added.
                mHolder.flMS.removeAllViews();
                if (!TextUtils.isEmpty(list.get(position).getScope())) {
                    // Scope is a comma-separated list drawn as one tag per entry, with at most
                    // five tags. With seven entries, tags 1 to 4 show and the fifth slot shows the
                    // dotted marker. With exactly five, the fifth entry is also replaced by the
                    // marker. With four, all four show.
                    String[] stringMajortype = list.get(position).getScope().split(",");
                    int scopeSize = stringMajortype.length;
                    if (stringMajortype.length >= 5) {
                        stringMajortype[4] = "······";
                        scopeSize = 5;
                    }
                    mHolder.flMS.removeAllViews();
                    for (int i = 0; i < scopeSize; i++) {
                        // Inflated against flMS with attach false, so the FlowLayout's layout
                        // params apply, and the tag is then added by hand.
                        TextView tv = (TextView) mInflater.inflate(R.layout.item_wash_shop_scope,mHolder.flMS, false );
                        tv.setText(stringMajortype[i]);
                        mHolder.flMS.addView(tv);
                    }
                }

                // All three package blocks are hidden first, so only the package types present in
                // this shop's infos become visible. Infos with an unmatched type show nothing.
                // When a type repeats, the last info of that type wins.
                String  oneEmpty = context.getResources().getString(R.string.empty_one);
                mHolder.rlProjectFirstItemMS.setVisibility(View.GONE);
                mHolder.rlProjectLittleItemMS.setVisibility(View.GONE);
                mHolder.rlProjectBigItemMS.setVisibility(View.GONE);
                if(list.get(position).getSimpleUpkeepInfos()!=null && list.get(position).getSimpleUpkeepInfos().size()!=0){
                    for(int i = 0;i<list.get(position).getSimpleUpkeepInfos().size();i++){
                        // Type "0" fills the first-level block, "2" the small block and "3" the
                        // big block.
                        if("0".equals(list.get(position).getSimpleUpkeepInfos().get(i).getType())){
                            mHolder.rlProjectFirstItemMS.setVisibility(View.VISIBLE);
                            mHolder.tvFirstProjectItemMS.setText(context.getString(R.string.maintain_service_type_first));
                            mHolder.tvFirstProjectCountItemMS.setText(list.get(position).getSimpleUpkeepInfos().get(i).getItemCount()+context.getString(R.string.maintain_service_detail_info_2));




                            String  priceFirstWash  =  "¥"+DateNow.bumberDouble2(list.get(position).getSimpleUpkeepInfos().get(i).getDiscounts());



                            String priceOReduceFirstWash = "优惠"+oneEmpty+"<font color='#40b693'>discount</font>";





                            // The discount label reads sale text, then the amount, then the
                            // currency unit. An empty discount shows 0; otherwise the amount is
                            // first formatted by DateNow.bumberDouble2.
                            if(TextUtils.isEmpty(list.get(position).getSimpleUpkeepInfos().get(i).getDiscounts())){
                                mHolder.tvFirstProjectFavourItemMS.setText(context.getString(R.string.maintain_service_detail_sale)+"0"+context.getString(R.string.unit_money));
                            }else{
                                mHolder.tvFirstProjectFavourItemMS.setText(context.getString(R.string.maintain_service_detail_sale)+DateNow.bumberDouble2(list.get(position).getSimpleUpkeepInfos().get(i).getDiscounts())+context.getString(R.string.unit_money));
                            }





                            // The current price gets the unit_money_en prefix and shows 0 when
                            // empty.
                            mHolder.tvFirstProjectPriceItemMS.setText(context.getString(R.string.unit_money_en)+(TextUtils.isEmpty(list.get(position).getSimpleUpkeepInfos().get(i).getPrice())?"0":list.get(position).getSimpleUpkeepInfos().get(i).getPrice()));
                        }else if(list.get(position).getSimpleUpkeepInfos().get(i).getType().equals("2")){
                            mHolder.rlProjectLittleItemMS.setVisibility(View.VISIBLE);
                            mHolder.tvLittleProjectItemMS.setText(context.getString(R.string.maintain_service_type_little));
                            mHolder.tvLittleProjectCountItemMS.setText(list.get(position).getSimpleUpkeepInfos().get(i).getItemCount()+context.getString(R.string.maintain_service_detail_info_2));

                            String smallDiscount;
                            // The small and big blocks build their discount as HTML instead of
                            // plain text. A discount of 30 becomes the discount word plus
                            // R.string.empty_one, then ¥30 inside a green font tag. Html.fromHtml
                            // renders only the amount in that colour, and an empty discount shows
                            // ¥0.
                            if(TextUtils.isEmpty(list.get(position).getSimpleUpkeepInfos().get(i).getDiscounts())){
                                smallDiscount = "¥"+0+"";
                            }else{
                                smallDiscount = "¥"+list.get(position).getSimpleUpkeepInfos().get(i).getDiscounts();
                            }

                            String priceOReduceSmall = "优惠"+oneEmpty+"<font color='#40b693'>"+smallDiscount+"</font>";
                            mHolder.tvLittleProjectFavourItemMS.setText(Html.fromHtml(priceOReduceSmall));

                            mHolder.tvLittleProjectPriceItemMS.setText(context.getString(R.string.unit_money_en)+(TextUtils.isEmpty(list.get(position).getSimpleUpkeepInfos().get(i).getPrice())?"0":list.get(position).getSimpleUpkeepInfos().get(i).getPrice()));
                        }else if(list.get(position).getSimpleUpkeepInfos().get(i).getType().equals("3")){
                            mHolder.rlProjectBigItemMS.setVisibility(View.VISIBLE);
                            mHolder.tvBigProjectItemMS.setText(context.getString(R.string.maintain_service_type_big));
                            mHolder.tvBigProjectCountItemMS.setText(list.get(position).getSimpleUpkeepInfos().get(i).getItemCount()+context.getString(R.string.maintain_service_detail_info_2));

                            String bigDiscount;
                            if(TextUtils.isEmpty(list.get(position).getSimpleUpkeepInfos().get(i).getDiscounts())){
                                bigDiscount = "¥"+0+"";
                            }else{
                                bigDiscount = "¥"+list.get(position).getSimpleUpkeepInfos().get(i).getDiscounts();
                            }

                            String priceOReduceBig = "优惠"+oneEmpty+"<font color='#40b693'>"+bigDiscount+"</font>";
                            mHolder.tvBigProjectFavourItemMS.setText(Html.fromHtml(priceOReduceBig));

                            mHolder.tvBigProjectPriceItemMS.setText(context.getString(R.string.unit_money_en)+(TextUtils.isEmpty(list.get(position).getSimpleUpkeepInfos().get(i).getPrice())?"0":list.get(position).getSimpleUpkeepInfos().get(i).getPrice()));
                        }
                    }
                }
                //头像
                CommonUtils.showShopsHeadIcon(list.get(position).getHeader_image(), context,context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian), mHolder.ivIconMS);
                //购买
                mHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener!=null){
                            mOnItemClickListener.onBuyClick(carChildMaintainShops);
                        }
                    }
                });
                //跳到详情
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener!=null){
                            mOnItemClickListener.onAllItemClick(carChildMaintainShops);
                        }
                    }
                });


        }
    }
        // Returns the no-data panel or the bound shop row; filler rows have already returned
        // earlier.
        return convertView;
    }

    /**
     * Holds the shop row's child views so they are looked up only once per inflated row. It is
     * stored as the row's tag and fetched back for recycled rows.
     */
    private class ViewHolder {
        // 店铺名字
        private TextView tvNameItemMS;
        // 粉丝年限
        private TextView tvAgeItemMS;
        // 找类型
        private TextView tvCategoryItemMS;
        // 年限说明
        private TextView tvAgeExplainItemMS;
        // 评级
        private TextView tvGradeItemMS;
        // 评级数字
        private TextView tvRateValueItemMS;
        // 地址
        private TextView tvAddressItemMS;
        // 距离
        private TextView tvDistanceItemMS;

        /**
         * Container for the scope tags; it is cleared and refilled on every bind.
         */
        private FlowLayout flMS;
        // 评级
        private RatingBar ratingBar;
        //金牌
        private TextView tvShopsItemMS;
        //头像
        private ImageView ivIconMS;
        //一级保养
        private LinearLayout rlProjectFirstItemMS;
        //一级保养名称
        private TextView tvFirstProjectItemMS;
        //一级保养项目
        private TextView tvFirstProjectCountItemMS;
        //一级保养优惠
        private TextView tvFirstProjectFavourItemMS;
        //一级保养现价
        private TextView tvFirstProjectPriceItemMS;
        //小保养
        private LinearLayout rlProjectLittleItemMS;
        //小保养名称
        private TextView tvLittleProjectItemMS;
        //小保养项目
        private TextView tvLittleProjectCountItemMS;
        //小保养优惠
        private TextView tvLittleProjectFavourItemMS;
        //小保养现价
        private TextView tvLittleProjectPriceItemMS;
        //大保养
        private LinearLayout rlProjectBigItemMS;
        //大保养名称
        private TextView tvBigProjectItemMS;
        //大保养项目
        private TextView tvBigProjectCountItemMS;
        //大保养优惠
        private TextView tvBigProjectFavourItemMS;
        //保养现价
        private TextView tvBigProjectPriceItemMS;
        //主条目布局
        private LinearLayout linearMS;
        //间隔线
        private View viewLineMS;
        //购买
        private TextView btnBuy;
    }

    /**
     * Defers to MBaseAdapter without splitting the three row kinds, which is why getView checks
     * the recycled view's class itself.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    /**
     * onBuyClick fires from the buy button and onAllItemClick from the rest of the row. Both
     * receive the entry bound at that row.
     */
    public interface OnItemClickListener {
        void onBuyClick(CarChildMaintainShops shops);
        void onAllItemClick(CarChildMaintainShops shops);
    }

    /**
     * Passing null stops click callbacks; rows already drawn pick up the new listener on their
     * next click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener ;
    }
}
