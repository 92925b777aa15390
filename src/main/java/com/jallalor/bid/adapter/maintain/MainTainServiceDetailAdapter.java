/*
 * Adapts a list of maintenance project items into ListView rows showing each project's name,
 * material, labor and total prices, with original prices struck through. When
 * isMaintainShopsDetail is true, each row has a checkbox whose state lives in isCheckMap, keyed by
 * position and seeded from each item's isSelect. A checkbox change writes the map, calls
 * getChooseData to rebuild the chosen rows and the discount and paid totals, shows them in the
 * three summary TextViews passed to the constructor, then calls reclyZero. getProjectId joins the
 * ids of the rows chosen last. When the flag is false, rows are display-only with the checkbox
 * hidden.
 */
package com.jallalor.bid.adapter.maintain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianProjectDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养详情
 */
public class MainTainServiceDetailAdapter extends MBaseAdapter<MaintianProjectDetail, ListView> {
    //多选borad
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    //全部选择的个数
    private int chooseCount = 0;
    //选择的数据集合
    private List<MaintianProjectDetail> listChoose;
    //切面部分展示
    private TextView tvProject, tvPriceReal, tvPriceSale;
    //优惠
    private double salePrice;
    //实付
    private double payPrice;
    //拼接projectId的串
    private StringBuilder mStringBuilder;
    //屏幕尺寸信息
    private DisplayMetrics mDisplayMetrics;

    /**
     * Sets up the selectable mode: it keeps the summary views updated by the checkbox listener,
     * and seeds isCheckMap from the items' select flags.
     */
    public MainTainServiceDetailAdapter(Context mContext, List<MaintianProjectDetail> data,
                                        TextView tvProject, TextView tvPriceReal, TextView tvPriceSale) {
        super(mContext, data);
        this.tvProject = tvProject;
        this.tvPriceReal = tvPriceReal;
        this.tvPriceSale = tvPriceSale;
        listChoose = new ArrayList<>();
        mStringBuilder = new StringBuilder();
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        configCheckMap(false);
    }

    /**
     * Defaults to true, so the first constructor always gives the selectable mode.
     */
    private boolean isMaintainShopsDetail = true;

    /**
     * With false, getView hides the checkbox, skips the listener and expand logic, and restyles
     * the row instead.
     */
    public MainTainServiceDetailAdapter(Context mContext, List<MaintianProjectDetail> data,
                                        boolean isMaintainShopsDetail) {
        super(mContext, data);
        this.isMaintainShopsDetail = isMaintainShopsDetail;
    }

    public double getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(int allSale) {
        this.salePrice = allSale;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * get the data which you choosed
     *
     * @return
     */
    public int getChooseData() {

        // Recomputes totals from scratch over positions 0..getCount()-1, adding only entries
        // mapped to true. Example: a checked row with original "120" and total "100" adds 20 to
        // salePrice and 100 to payPrice. Empty price strings count as "0". The return value
        // includes counts left from earlier calls unless reclyZero ran in between.
        Map<Integer, Boolean> map = getCheckMap();
        int icount = getCount();
        listChoose.clear();
        salePrice = 0;
        payPrice = 0;
        for (int i = 0; i < icount; i++) {

            if (map.get(i) != null && map.get(i)) {
                chooseCount++;
                salePrice += Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalOriginalPrice()) ? "0" : list.get(i).getTotalOriginalPrice()) -
                        Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalPrice()) ? "0" : list.get(i).getTotalPrice());
                payPrice += Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalPrice()) ? "0" : list.get(i).getTotalPrice());
                listChoose.add(list.get(i));

            }
        }
        return chooseCount;
    }

    /**
     * Builds a comma-separated id list from listChoose, for example ids 3 and 7 give "3,7". An
     * empty or null selection gives "". The builder is emptied first because the same instance is
     * reused across calls.
     */
    public String getProjectId() {
        mStringBuilder.delete(0, mStringBuilder.length());
        if (listChoose != null && listChoose.size() != 0) {
            for (int i = 0; i < listChoose.size(); i++) {
                if (i != listChoose.size() - 1) {
                    mStringBuilder.append(listChoose.get(i).getId() + ",");
                } else {
                    mStringBuilder.append(listChoose.get(i).getId());
                }
            }
        }
        return mStringBuilder.toString();
    }

    /**
     * Called after each read of getChooseData, because that method adds to chooseCount without
     * resetting it.
     */
    public void reclyZero() {
        this.chooseCount = 0;
    }

    /**
     * config the map_Choose
     */
    public void configCheckMap(boolean ischeckAll) {

        // Marks each position from the item's isSelect flag. The ischeckAll argument does not
        // affect the result. A null list leaves the map unchanged.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    //有值修改为true 证明选择框被选择过
                    isCheckMap.put(i, true);
                } else {
                    isCheckMap.put(i, false);
                }
            }
        }
    }


    /**
     * 获取多选框Map集合
     *
     * @return
     */
    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * 清空多选框Map集合
     */
    public void chearCheckMap() {
        isCheckMap.clear();
    }

    /**
     * remove data
     *
     * @param posotion
     */
    public void removeData(int posotion) {
        // Only the backing list changes. isCheckMap, keyed by position, and listChoose are left as
        // they are.
        this.list.remove(posotion);
    }

    /**
     * 添加选中数据
     *
     * @param posotion item
     */
    public void chooseData(int posotion) {
        // Appends without checking for an existing entry. getChooseData later clears and rebuilds
        // listChoose from isCheckMap.
        listChoose.add(list.get(posotion));
    }


    /***
     * @return 获取adapter中的数据
     */
    public List<MaintianProjectDetail> getListData() {
        return this.list;
    }

    /**
     * @return 获取选中的数据
     */
    public List<MaintianProjectDetail> getChooseListData() {
        return this.listChoose;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // On a fresh row, the child views are looked up once and cached in a ViewHolder stored as
        // the tag. Recycled rows reuse the holder.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_maintain_service_detail, null);
            mHolder.checkBoxItemMSD = convertView.findViewById(R.id.checkBoxItemMSD);
            mHolder.tvOriPriceItemMSD = convertView.findViewById(R.id.tvOriPriceItemMSD);
            mHolder.tvPriceItemMSD = convertView.findViewById(R.id.tvPriceItemMSD);
            mHolder.tvPriceMaterialItemMSD = convertView.findViewById(R.id.tvPriceMaterialItemMSD);
            mHolder.tvOriPriceMaterialItemMSD = convertView.findViewById(R.id.tvOriPriceMaterialItemMSD);
            mHolder.tvWorkTimePriceItemMSD = convertView.findViewById(R.id.tvWorkTimePriceItemMSD);
            mHolder.tvWorkTimeOriPriceValueItemMSD = convertView.findViewById(R.id.tvWorkTimeOriPriceValueItemMSD);
            mHolder.tvProjectItemMSD = convertView.findViewById(R.id.tvProjectItemMSD);
            mHolder.tvMaterialItemMSD = convertView.findViewById(R.id.tvMaterialItemMSD);
            mHolder.tvCountMaterialItemMSD = convertView.findViewById(R.id.tvCountMaterialItemMSD);
            mHolder.rlDetailProjectMSD = convertView.findViewById(R.id.rlDetailProjectMSD);
            mHolder.rlProjectMSD = convertView.findViewById(R.id.rlProjectMSD);
            //多选框扩大点击区域
            CommonUtils.expandViewTouchDelegate(mHolder.checkBoxItemMSD, 20, 20, 20, 20);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvProjectItemMSD.setText(list.get(position).getName());
        //获取保养商户列表信息(保养信息只有展示功能，不需要多选以及其他显示)
        if (isMaintainShopsDetail) {
            mHolder.checkBoxItemMSD.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, before setChecked. A recycled checkbox
            // therefore writes into this row's position, not the position it last showed.
            mHolder.checkBoxItemMSD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    //点击一次做一次加减
                    isCheckMap.put(position, b);
                    // Accessing the outer instance explicitly makes the shared totals and counter,
                    // not anonymous-class state, the source of the summary text.
                    int count = MainTainServiceDetailAdapter.this.getChooseData();
                    if (count == 0) {
                        // Shows zero directly rather than formatting the totals, giving "0"
                        // projects and "0.00" amounts.
                        tvProject.setText(context.getString(R.string.maintain_service_detail_info_1) + "0" + context.getString(R.string.maintain_service_detail_info_2));
                        tvPriceReal.setText(context.getString(R.string.unit_money_eng) + "0.00");
                        tvPriceSale.setText(context.getString(R.string.unit_money_eng) + "0.00");
                    } else {
                        tvProject.setText(context.getString(R.string.maintain_service_detail_info_1) + count + context.getString(R.string.maintain_service_detail_info_2));
                        tvPriceSale.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(MainTainServiceDetailAdapter.this.salePrice));
                        tvPriceReal.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(MainTainServiceDetailAdapter.this.payPrice));
                    }
                    MainTainServiceDetailAdapter.this.reclyZero();
                }
            });
            // Fills a missing key so the unboxing in setChecked below never meets null.
            if (isCheckMap.get(position) == null) {
                isCheckMap.put(position, false);
            }
            //设置选中状态
            mHolder.checkBoxItemMSD.setChecked(isCheckMap.get(position));

            // Width is the screen width minus 10dp, taken as an exact measure spec. The height
            // spec of 0 is UNSPECIFIED with size 0.
            int widthSpec = View.MeasureSpec.makeMeasureSpec((int) (mDisplayMetrics.widthPixels - 10.0F * mDisplayMetrics.density), View.MeasureSpec.EXACTLY);
            mHolder.rlDetailProjectMSD.measure(widthSpec, 0);
            LinearLayout.LayoutParams mRlProject = (LinearLayout.LayoutParams) mHolder.rlDetailProjectMSD.getLayoutParams();
            // Each item's expand flag decides whether the detail block is shown or removed from
            // layout (GONE), so the choice is re-applied on every bind.
            if (list.get(position).isExpand()) {
                int widthSpecShow = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpecShow = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mHolder.rlDetailProjectMSD.measure(widthSpecShow, heightSpecShow);
                int measuredHeight = mHolder.rlDetailProjectMSD.getMeasuredHeight();
                mHolder.rlDetailProjectMSD.setVisibility(View.VISIBLE);
            } else {
                mHolder.rlDetailProjectMSD.setVisibility(View.GONE);
            }
        } else {
            mHolder.checkBoxItemMSD.setVisibility(View.GONE);
            mHolder.rlProjectMSD.setBackgroundColor(context.getResources().getColor(R.color.white_1));
            // Replaces the material label's layout params with wrap-content and zero margins,
            // dropping any rules set in the row layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            mHolder.tvMaterialItemMSD.setLayoutParams(params);
        }

        // Each price field is cleared before its conditional set, so a recycled row never shows
        // the previous item's price when this item's string is empty.
        mHolder.tvPriceItemMSD.setText("");
        if (!TextUtils.isEmpty(list.get(position).getTotalPrice())) {
            mHolder.tvPriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getTotalPrice())));
        }
        // Strike-through is OR-ed into the existing paint flags, so repeating it on recycled rows
        // leaves the flags unchanged.
        mHolder.tvOriPriceItemMSD.getPaint().setFlags(mHolder.tvOriPriceItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //删除线

        mHolder.tvOriPriceItemMSD.setText("");
        if (!TextUtils.isEmpty(list.get(position).getTotalOriginalPrice())) {
            mHolder.tvOriPriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getTotalOriginalPrice())));
        }
        mHolder.tvMaterialItemMSD.setText(list.get(position).getMaterialName());
        // The material count is prefixed with a string resource and shown as given, with no
        // formatting.
        mHolder.tvCountMaterialItemMSD.setText(context.getString(R.string.maintain_service_detail_add) + list.get(position).getMaterialNum());
        mHolder.tvPriceMaterialItemMSD.setText("");
        if (!TextUtils.isEmpty(list.get(position).getMaterialPrice())) {
            mHolder.tvPriceMaterialItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getMaterialPrice())));
        }
        mHolder.tvOriPriceMaterialItemMSD.getPaint().setFlags(mHolder.tvOriPriceMaterialItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mHolder.tvOriPriceMaterialItemMSD.setText("");
        if (!TextUtils.isEmpty(list.get(position).getMaterialOriginalPrice())) {
            mHolder.tvOriPriceMaterialItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getMaterialOriginalPrice())));
        }
        mHolder.tvWorkTimePriceItemMSD.setText("");
        if (!TextUtils.isEmpty(list.get(position).getHourPrice())) {
            mHolder.tvWorkTimePriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getHourPrice())));
        }
        // Same strike-through handling as the other original-price fields, here for the labor
        // original price.
        mHolder.tvWorkTimeOriPriceValueItemMSD.getPaint().setFlags(mHolder.tvWorkTimeOriPriceValueItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mHolder.tvWorkTimeOriPriceValueItemMSD.setText("");
        if (!TextUtils.isEmpty(list.get(position).getHourOriginalPrice())) {
            mHolder.tvWorkTimeOriPriceValueItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getHourOriginalPrice())));
        }
        return convertView;
    }

    /**
     * Delegates to the superclass, so every row uses the single view type.
     */
    @Override
    public int getItemViewType(int positon) {
        return super.getItemViewType(positon);
    }

    /**
     * Holds the row's views, found once per inflated row and reused through the view tag.
     */
    public class ViewHolder {
        public CheckBox checkBoxItemMSD;
        private TextView tvOriPriceItemMSD;
        private TextView tvPriceItemMSD;
        private TextView tvOriPriceMaterialItemMSD;
        private TextView tvPriceMaterialItemMSD;
        private TextView tvProjectItemMSD;
        private TextView tvWorkTimePriceItemMSD;
        private TextView tvWorkTimeOriPriceValueItemMSD;
        private TextView tvMaterialItemMSD;
        private TextView tvCountMaterialItemMSD;
        public ImageView ivIconSShops;
        public RelativeLayout rlDetailProjectMSD;
        public RelativeLayout rlProjectMSD;
    }

}
