/*
 * Feeds a ListView with shop rows built from GoldShopsModel items, and picks one of three layouts
 * per item from its id: a full-height no-data panel for the id "-1", a blank filler row for a null
 * or empty id, and a detailed shop card otherwise. Callers fill the shared list through
 * setShopsList or addALL, then call checkEmptyData, which pads short lists with blank models up to
 * three rows and refreshes the list. On each detailed card, a tap on the appoint button goes to
 * the DtcEnterOnclickToBiddingRecord given to the constructor, and a tap on the whole row goes to
 * the optional OnItemClickListener.
 */
package com.jallalor.bid.adapter.repair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FreeCheckAdapter extends MBaseAdapter<GoldShopsModel, ListView> {


    /**
     * 检查是否需要添加空View
     */
    public void checkEmptyData() {
        boolean EmptyData = false;
        boolean needEmptyView = false;
        int bigCount = 3;
        // A list holding only the "-1" marker is padded too, so the no-data panel is followed by
        // blank rows.
        if (list.size() == 1 && "-1".equals(list.get(0).getId()))
            EmptyData = true;
        // An empty list is never padded, and the list must be non-null here; one or two real items
        // are topped up to bigCount, e.g. two shops get one blank model for three rows in all.
        if (list.size() > 0 && list.size() < bigCount)
            needEmptyView = true;
        // Both cases pad by bigCount - list.size(), e.g. a marker-only list of size 1 gets 2 blank
        // models.
        if (EmptyData || needEmptyView)
            createEmptyList(bigCount - list.size());
        // The refresh runs even when nothing was added, so this method also serves as the notify
        // step after filling the list.
        notifyDataSetChanged();
    }

    /**
     * 清空数据方法
     */
    private void clearAll() {
        // A null list stays null; addALL creates a new list when it finds none.
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 添加数据方法
     *
     * @param listResult 数据源
     */
    public void addALL(List<GoldShopsModel> listResult) {
        // Null or empty input is ignored, and nothing here refreshes the view, so call
        // checkEmptyData or notifyDataSetChanged afterwards.
        if (listResult != null && listResult.size() != 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(listResult);
        }
    }

    /**
     * 添加空View
     *
     * @param size 添加个数
     */
    public void createEmptyList(int size) {
        // Relies on a freshly built GoldShopsModel reporting a null or empty id, so that getView
        // draws it as a blank filler row; the list must be non-null.
        for (int i = 0; i < size; i++) {
            list.add(new GoldShopsModel());
        }
    }

    /**
     * 构造方法
     *
     * @param context   上下文对象
     * @param listOrder 数据源
     */
    public FreeCheckAdapter(Context context, List<GoldShopsModel> listOrder, DtcEnterOnclickToBiddingRecord
            mDtcEnterOnclickToBiddingRecord) {
        super(context, listOrder);
        // The cached inflater is used for the no-data and blank layouts, while detail rows are
        // inflated through LayoutInflater.from(context).
        this.mInflater = LayoutInflater.from(context);
        // May be null, in which case the appoint button does nothing when tapped.
        this.mDtcEnterOnclickToBiddingRecord = mDtcEnterOnclickToBiddingRecord;
    }

    /**
     * 设置金牌门店列表
     *
     * @param list 保养门店列表数据
     */
    public void setShopsList(List<GoldShopsModel> list) {
        // Swaps the reference without copying or refreshing; follow it with checkEmptyData or
        // notifyDataSetChanged.
        this.list = list;
    }


    protected LayoutInflater mInflater;
    private String exceptionMessage;// 异常信息
    private int height, autoIcon;
    /**
     * Set after construction through setOnItemClickListener; while it is null, taps on a detail
     * row are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    private DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord;

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View getView(int position, View convertView, ViewGroup parent) {

        final GoldShopsModel goldShopsModel = getItem(position);
        View view = null;
        ViewHolder mHolder;
        // The "-1" marker always gets a newly inflated view and ignores convertView, so recycled
        // rows are never reused for it.
        if ("-1".equals(goldShopsModel.getId())) {

            view = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) view.findViewById(R.id.ralNoDataFra);
            TextView tcNoDataFra = (TextView) view.findViewById(R.id.tcNoDataFra);
            tcNoDataFra.setText(context.getString(R.string.nodata_shops_maintain));
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(params);
        } else if (TextUtils.isEmpty(goldShopsModel.getId())) {
            // Blank filler rows used for padding are also inflated fresh on every call.
            view = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        } else {
            // A recycled view is reused only when it is a LinearLayout carrying a ViewHolder tag;
            // any other recycled view is discarded, and a new detail row is inflated with its
            // holder stored as the tag.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_free_check, null);
                mHolder.flMS = (FlowLayout) convertView.findViewById(R.id.flMS);
                mHolder.tvNameItemMS = (TextView) convertView.findViewById(R.id.tvNameItemMS);
                mHolder.tvAgeItemMS = (TextView) convertView.findViewById(R.id.tvAgeItemMS);
                mHolder.tvCategoryItemMS = (TextView) convertView.findViewById(R.id.tvCategoryItemMS);
                mHolder.tvAgeExplainItemMS = (TextView) convertView.findViewById(R.id.tvAgeExplainItemMS);
                mHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                mHolder.tvGradeItemMS = (TextView) convertView.findViewById(R.id.tvGradeItemMS);
                mHolder.tvRateValueItemMS = (TextView) convertView.findViewById(R.id.tvRateValueItemMS);
                mHolder.tvAddressItemMS = (TextView) convertView.findViewById(R.id.tvAddressItemMS);
                mHolder.tvDistanceItemMS = (TextView) convertView.findViewById(R.id.tvDistanceItemMS);
                mHolder.tvShopsItemMS = (TextView) convertView.findViewById(R.id.tvShopsItemMS);
                mHolder.ivIconMS = (ImageView) convertView.findViewById(R.id.ivIconMS);
                mHolder.linearMS = (LinearLayout) convertView.findViewById(R.id.linearMS);
                mHolder.bnAppointFreeCheck = (TextView) convertView.findViewById(R.id.bnAppointFreeCheck);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // Visibility is reset on each bind because a recycled row may still hold INVISIBLE
            // from an earlier item.
            mHolder.linearMS.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(list.get(position).getId())) {
                mHolder.linearMS.setVisibility(View.INVISIBLE);
            } else {
                mHolder.tvNameItemMS.setText(list.get(position).getAbbreviation());
                if (!TextUtils.isEmpty(list.get(position).getCategory())) {
                    mHolder.tvShopsItemMS.setVisibility(View.VISIBLE);
                    mHolder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context,
                            list.get(position).getCategory()));
                } else {
                    mHolder.tvShopsItemMS.setVisibility(View.GONE);
                }
                // fans_age must be whole-number text: empty or null gives 0, and text such as
                // "3.5" makes parseInt throw NumberFormatException.
                int age = TextUtils.isEmpty(list.get(position).getFans_age()) ? 0 : Integer.parseInt
                        (list.get(position).getFans_age());
                mHolder.tvAgeItemMS.setText("" + CommonUtils.formatInteger(age) + context.getString(R.string
                        .tv_age_unit));
                if (!TextUtils.isEmpty(list.get(position).getShop_level())) {
                    mHolder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShopsDetail(context, list
                            .get(position).getShop_level()));
                } else {
                    mHolder.tvAgeExplainItemMS.setText("");
                }
                if (!TextUtils.isEmpty(list.get(position).getLevel())) {
                    mHolder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context,
                            list.get(position).getLevel()));
                } else {
                    // When level is missing, the category text falls back to the fixed
                    // bn_category_third_shops string.
                    mHolder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
                }

                mHolder.ratingBar.setStarCount(5);
                // A null or empty evaluate_level shows no stars; non-numeric text throws
                // NumberFormatException.
                mHolder.ratingBar.setStar(TextUtils.isEmpty(list.get(position).getEvaluate_level()) ? 0f : Float.parseFloat(list.get(position).getEvaluate_level()));
                mHolder.tvGradeItemMS.setText(list.get(position).getEvaluate_level());
                // count and evaluate_level are shown as raw text, while the stars above come from
                // the parsed number.
                mHolder.tvRateValueItemMS.setText(list.get(position).getCount());
                if (!TextUtils.isEmpty(list.get(position).getAddress())) {
                    mHolder.tvAddressItemMS.setText(list.get(position).getAddress());
                } else {
                    mHolder.tvAddressItemMS.setText("");
                }
                if (!TextUtils.isEmpty(list.get(position).getDistance())) {
                    mHolder.tvDistanceItemMS.setText(list.get(position).getDistance() + context.getString(R.string
                            .unit_km1));
                } else {
                    mHolder.tvDistanceItemMS.setText("");
                }
                if (!TextUtils.isEmpty(list.get(position).getScope())) {
                    // Scope entries are comma-separated; up to five are shown as chips, and a
                    // longer list shows its first four plus an ellipsis chip, e.g. "a,b,c,d,e,f"
                    // becomes a, b, c, d, "·······".
                    String[] stringMajortype = list.get(position).getScope().split(",");
                    int sizeScope = stringMajortype.length;
                    if (stringMajortype.length > 5) {
                        stringMajortype[4] = "·······";
                        sizeScope = 5;
                    }
                    // The old chips are cleared first because a recycled FlowLayout still holds
                    // the chips of its previous item.
                    mHolder.flMS.removeAllViews();
                    for (int i = 0; i < sizeScope; i++) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_wash_shop_scope,
                                mHolder.flMS, false);
                        tv.setText(stringMajortype[i]);
                        mHolder.flMS.addView(tv);
                    }
                } else {
                    mHolder.flMS.removeAllViews();
                }
                if (!TextUtils.isEmpty(list.get(position).getHeader_image())) {
                    // A remote header image is resized to 200x200 and rounded, and the loading
                    // drawable is shown both while it loads and when loading fails.
                    Picasso.with(context).load(list.get(position).getHeader_image()).placeholder(R.drawable
                            .shop_loading_auto).error(R.drawable.shop_loading_auto).resize(200, 200).transform(new
                            RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen
                            .radius_bottom_maintian))).into(mHolder.ivIconMS);
                } else {
                    // With no header image, the bundled default drawable is drawn with the same
                    // rounding but without resizing.
                    Picasso.with(context).load(R.drawable.img_jbt_def).placeholder(R.drawable.shop_loading_auto)
                            .error(R.drawable.shop_loading_auto).transform(new RoundTransform(context.getResources()
                            .getDimensionPixelOffset(R.dimen.radius_bottom_maintian))).into(mHolder
                            .ivIconMS);
                }
                // The listener reads the position back from the button's tag and passes it on,
                // with 0 as the second argument.
                mHolder.bnAppointFreeCheck.setTag(position);
                mHolder.bnAppointFreeCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mDtcEnterOnclickToBiddingRecord) {
                            int temp = (int) v.getTag();
                            mDtcEnterOnclickToBiddingRecord.onclickDtcBiddingRecord(temp, 0);
                        }
                    }
                });
                // The row tap hands over the model captured in this bind, not the one looked up by
                // position at tap time.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(goldShopsModel);
                        }
                    }
                });
            }
            view = convertView;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches the child views of one detail row; the holder is stored as the row's tag so that
     * recycled rows skip findViewById.
     */
    private class ViewHolder {
        private ImageView ivIconMS;
        private TextView tvNameItemMS, tvAgeItemMS, tvCategoryItemMS, tvAgeExplainItemMS;
        private RatingBar ratingBar;
        private TextView tvGradeItemMS, tvRateValueItemMS;
        private TextView tvAddressItemMS, tvDistanceItemMS;
        private LinearLayout linearMS;
        private TextView tvShopsItemMS;
        private FlowLayout flMS;
        private TextView bnAppointFreeCheck;
    }

    /**
     * Receives the GoldShopsModel of a tapped detail card; the no-data and blank rows have no
     * row-click listener.
     */
    public interface OnItemClickListener {
        void onClick(GoldShopsModel goldShopsModel);
    }
}
