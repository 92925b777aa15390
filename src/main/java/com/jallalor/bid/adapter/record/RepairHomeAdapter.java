/*
 * Binds each BiddingRecordModel in the list to a row of a list view, reusing inflated rows through
 * a ViewHolder kept in the row's tag. getView reads the item at the given position and fills the
 * date and time, order number, action button, car details, fault summary, phone contact and repair
 * type, showing or hiding sections per item. Because rows are recycled, the branches set the
 * visibility of the sections they control so that a row does not keep what an earlier item showed.
 * The isPriceRepair flag, which starts true, picks between the enquiry layout with a price and the
 * bidding layout, whose button depends on the item's state.
 */
package com.jallalor.bid.adapter.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.LogicUtils;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

/**
 * 首页，询价维修人员竞价界面，适配器
 */

public class RepairHomeAdapter extends MBaseAdapter<BiddingRecordModel, ListView> {
    //竞价装态

    private boolean isPriceRepair = true;

    /**
     * The list, context and mInflater used by getView come from the base adapter; this constructor
     * passes null as the base class's third argument.
     */
    public RepairHomeAdapter(Context context, List<BiddingRecordModel> list) {
        super(context, list, null);
    }

    /**
     * Called for each visible position; returns the row view after rebinding its fields from
     * list.get(position), so it must give the same result whether the row is new or recycled.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once; otherwise the holder saved in the tag is reused and no
        // lookups run.
        if (convertView == null) {
            //静态加载
            convertView = mInflater.inflate(R.layout.adapter_lv_dtc_bidding_record, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        //竞价记录日期
        mHolder.tvDtcBRDate.setText("");
        // Both labels are blanked first because a recycled row would otherwise keep the previous
        // item's date and time whenever this item's time is empty or does not split into enough
        // parts.
        mHolder.tvDtcBRTime.setText("");
        if (!TextUtils.isEmpty(list.get(position).getTime())) {
            // The time is expected as a date and a clock time separated by a space. With no space,
            // both the date and the time label stay empty.
            String[] data = list.get(position).getTime().split(" ");//分割日期
            String[] dataDate = null;
            String[] dataTime = null;
            if (data != null && data.length >= 2) {
                dataDate = data[0].split("-");
                dataTime = data[1].split(":");
            }
            // For a value shaped like yyyy-MM-dd HH:mm:ss, dataDate holds year, month and day, and
            // the label shows the month plus the month unit and the day plus the day unit; the
            // year is dropped.
            if (dataDate != null && dataDate.length >= 3)
                mHolder.tvDtcBRDate.setText(dataDate[1] + context.getString(R.string.unit_time_month) + dataDate[2]
                        + context.getString(R.string.unit_time_day));
            // Three ":" parts are required, although only hours and minutes are shown. A value
            // without seconds leaves the time label empty.
            if (dataTime != null && dataTime.length >= 3)
                mHolder.tvDtcBRTime.setText(dataTime[0] + ":" + dataTime[1]);
        }

        //订单编号
        mHolder.tvDtcBROrderNum.setText(list.get(position).getOrderNum() == null ? context.getString(R.string.text_order_num_repair_record) :
                context.getString(R.string.text_order_num_repair_record) + list.get(position).getOrderNum());

        //分为询价状态和竞价状态
        if (isPriceRepair) {
            //显示询价状态的价格
            mHolder.linearPriceRepair.setVisibility(View.VISIBLE);
            //设置询价维修价格
            mHolder.tvCBRPrice.setText(list.get(position).getPrice());
            //设置询价icon
            Drawable dvFault = context.getResources().getDrawable(R.drawable.price);
            // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the
            // icon would have zero size and not appear; width and height use the same dimension,
            // giving a square icon.
            dvFault.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            // The price icon goes to the left of the price caption, not of the price value itself.
            mHolder.tvCBRPriceInfo.setCompoundDrawables(dvFault, null, null, null);
            //询价状态的按钮显示
            mHolder.ibPayDtcBR.setText(context.getString(R.string.state_bidding_12));
            // In the enquiry layout the button gets the same text and cancel icon for every item;
            // LogicUtils.stateRecordPress then receives the item's state together with the button.
            Drawable dvCancle = context.getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
            dvCancle.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            mHolder.ibPayDtcBR.setCompoundDrawables(dvCancle, null, null, null);
            //询价状态点击事件
            LogicUtils.stateRecordPress(list.get(position).getState(), context, mHolder.ibPayDtcBR);
        } else {
            //屏蔽询价状态的维修价格
            mHolder.linearPriceRepair.setVisibility(View.GONE);

            // A null or empty state hides the action button.
            if (!TextUtils.isEmpty(list.get(position).getState())) {
                //判断是否为结束状态
                if (list.get(position).getState().equals("3")
                        || list.get(position).getState().equals("6")) {
                    //竞价装态的按钮显示
                    mHolder.ibPayDtcBR.setText(context.getString(R.string.state_bidding_17));
                    // States "3" and "6" share the finished label and icon, and the button is
                    // disabled after stateRecordPress runs, so it shows but cannot be pressed.
                    mHolder.ibPayDtcBR.setVisibility(View.VISIBLE);
                    Drawable dvFinish = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
                    dvFinish.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                            context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                    mHolder.ibPayDtcBR.setCompoundDrawables(dvFinish, null, null, null);
                    //竞价状态点击事件
                    LogicUtils.stateRecordPress(list.get(position).getState(), context, mHolder.ibPayDtcBR);
                    //按钮不可点击
                    mHolder.ibPayDtcBR.setEnabled(false);
                } else if (list.get(position).getState().equals("1")) {//结算状态
                    //竞价装态的按钮显示
                    mHolder.ibPayDtcBR.setText(context.getString(R.string.state_bidding_10));
                    // State "1" shows the pay label and icon and enables the button, which matters
                    // when the row was last used for a finished item and left disabled.
                    mHolder.ibPayDtcBR.setVisibility(View.VISIBLE);
                    Drawable dvFinish = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
                    dvFinish.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                            context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                    mHolder.ibPayDtcBR.setCompoundDrawables(dvFinish, null, null, null);
                    //竞价状态点击事件
                    LogicUtils.stateRecordPress(list.get(position).getState(), context, mHolder.ibPayDtcBR);
                    //按钮可以点击
                    mHolder.ibPayDtcBR.setEnabled(true);
                } else {
                    // Any other non-empty state hides the button.
                    mHolder.ibPayDtcBR.setVisibility(View.GONE);
                }
            } else {
                mHolder.ibPayDtcBR.setVisibility(View.GONE);
            }
        }

        //车牌号为空则不显示
        if (TextUtils.isEmpty(list.get(position).getCarNum())) {
            // With no car number the plate row is hidden and tvPayTwoDBR is shown in its place,
            // and the state goes to stateRecordPress with tvPayTwoDBR; with a plate it goes with
            // tvPayDBR instead.
            mHolder.rlCarNumItem.setVisibility(View.GONE);
            mHolder.tvPayTwoDBR.setVisibility(View.VISIBLE);
            LogicUtils.stateRecordPress(list.get(position) == null ? "0" : list.get(position).getState(),
                    mHolder.tvPayTwoDBR, context);
        } else {
            // The plate row is shown and tvPayTwoDBR hidden, undoing what a recycled row may have
            // kept from an item without a plate.
            mHolder.rlCarNumItem.setVisibility(View.VISIBLE);
            mHolder.tvPayTwoDBR.setVisibility(View.GONE);
            //车牌号显示
            mHolder.tvCBRCarNum.setText(list.get(position).getCarNum());
            LogicUtils.stateRecordPress(list.get(position) == null ? "0" : list.get(position).getState(),
                    mHolder.tvPayDBR, context);
        }

        //汽车信息
        mHolder.tvCBRCarType.setText(list.get(position).getCarType() == null ? "" : list.get(position).getCarType());
        //故障码个数
        int faultCode = 0;
        // faultCode sums the fault codes across all fault systems; for two systems with 3 and 2
        // codes it becomes 5.
        if (list.get(position).getListFaultSystem() != null && list.get(position).getListFaultSystem().size() != 0) {
            for (int i = 0; i < list.get(position).getListFaultSystem().size(); i++) {
                faultCode += list.get(position).getListFaultSystem().get(i).getListFalutCode().size();
            }
        }
        if (list.get(position) != null) {
            if (list.get(position).getListFaultSystem() != null && list.get(position).getListFaultSystem().size() != 0) {
                // With fault systems present the text is the system count, the fault unit, the
                // code total and the report unit, so the example above reads 2, unit, 5, unit;
                // otherwise the item's description is shown, or empty text when it is null.
                mHolder.tvCBRFaultSysInfo.setText(list.get(position) == null ? "" :
                        list.get(position).getListFaultSystem().size() + context.getString(R.string.dtc_record_fault) + faultCode + context.getString(R.string.check_report_6));
            } else {
                mHolder.tvCBRFaultSysInfo.setText(list.get(position).getDescription() == null ? "" :
                        list.get(position).getDescription());
            }

        }

        // The fault icon is set on every binding, whichever text was chosen above.
        Drawable dvFault = context.getResources().getDrawable(R.drawable.falut_dtc);
        dvFault.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
        // Next, the phone section shows only for items marked for phone contact, with empty text
        // when the number is null.
        mHolder.tvCBRFaultSysInfo.setCompoundDrawables(dvFault, null, null, null);
        //判断是否电话联系
        if (list.get(position).isPhoneContact()) {
            //是
            mHolder.linearPhoneRelainDtcBR.setVisibility(View.VISIBLE);
            //维修人员电话
            mHolder.tvPhoneDtcBR.setText(list.get(position).getTel() == null ? "" : list.get(position).getTel());
        } else {
            //否
            mHolder.linearPhoneRelainDtcBR.setVisibility(View.GONE);
        }
        //判断是否为路边维修
        if (list.get(position).isPlaceContactRepair()) {
            //是

            //设置维修类型
            mHolder.linearPlaceRelainDtcBR.setVisibility(View.VISIBLE);
            // For roadside repair the place section is shown and the type label gets the
            // self-repair text and icon; otherwise the section is hidden and the label gets the
            // shop text and icon, so both branches overwrite the label and its drawable.
            mHolder.tvPhoneRelainDtcBR.setText(context.getString(R.string.text_self_dtc_bidding_repair));
            Drawable dvRepair = context.getResources().getDrawable(R.drawable.repair_self_dtc);
            dvRepair.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            mHolder.tvPhoneRelainDtcBR.setCompoundDrawables(dvRepair, null, null, null);
            //设置路边维修地址
            mHolder.tvAddressDtcBR.setText(list.get(position).getAddress() == null ? "" :
                    list.get(position).getAddress());
            Drawable dvAddress = context.getResources().getDrawable(R.drawable.place_dtc);
            dvAddress.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            // The place icon is put on tvAddressDesDtcBR, while the address text goes to
            // tvAddressDtcBR.
            mHolder.tvAddressDesDtcBR.setCompoundDrawables(dvAddress, null, null, null);
        } else {
            //否
            mHolder.linearPlaceRelainDtcBR.setVisibility(View.GONE);
            //设置维修类型
            mHolder.tvPhoneRelainDtcBR.setText(context.getString(R.string.text_self_dtc_bidding_record));
            // The shop icon replaces the roadside one on the same label when the row last showed a
            // roadside item.
            Drawable dvReplace = context.getResources().getDrawable(R.drawable.toshops_dtc);
            dvReplace.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
            mHolder.tvPhoneRelainDtcBR.setCompoundDrawables(dvReplace, null, null, null);
        }
        // The same convertView, newly inflated or recycled, is returned with its tag still holding
        // the holder.
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated; the
     * constructor also sets the track and shops button icons, since those do not vary by item and
     * need not be set on each binding.
     */
    private class ViewHolder {
        //竞价日期
        private TextView tvDtcBRDate;
        //竞价时间
        private TextView tvDtcBRTime;
        //车牌号
        private TextView tvCBRCarNum;
        //车型
        private TextView tvCBRCarType;
        //路边维修地址
        private TextView tvAddressDtcBR;
        //故障信息
        private TextView tvCBRFaultSysInfo;
        //上门维修描述
        private TextView tvAddressDesDtcBR;
        //维修人员电话
        private TextView tvPhoneDtcBR;
        //故障系统支付
        private TextView tvPayDBR;
        //维修类型
        private TextView tvPhoneRelainDtcBR;
        //订单号
        private TextView tvDtcBROrderNum;
        //价格
        private TextView tvCBRPrice;
        //价格说明
        private TextView tvCBRPriceInfo;
        /**
         * Phone contact section, shown only for items marked for phone contact.
         */
        private LinearLayout linearPhoneRelainDtcBR;
        /**
         * Price section, shown in the enquiry layout and hidden in the bidding layout.
         */
        private LinearLayout linearPriceRepair;
        /**
         * Roadside repair section holding the address.
         */
        private LinearLayout linearPlaceRelainDtcBR;
        private LinearLayout linearPayDBR;
        private LinearLayout linearTypeItem;
        /**
         * Car plate row, hidden when the item has no car number.
         */
        private RelativeLayout rlCarNumItem;
        //询价状态的 结束按钮
        private IconButton ibPayDtcBR;
        //询价状态的 跟踪按钮
        private IconButton ibTrackDtcBR;
        //询价状态的逛逛按钮
        private IconButton ibShopsDtcBR;
        //竞价状态的等待结算
        private TextView tvDtcBRState;
        /**
         * Status text shown in place of the plate row when an item has no car number.
         */
        private TextView tvPayTwoDBR;

        /**
         * Looks up each cached view in the given row; context comes from the enclosing adapter, as
         * this is an inner class.
         */
        public ViewHolder(View convertView) {
            tvDtcBRTime = (TextView) convertView.findViewById(R.id.tvDtcBRTime);
            tvDtcBRDate = (TextView) convertView.findViewById(R.id.tvDtcBRDate);
            tvCBRCarNum = (TextView) convertView.findViewById(R.id.tvCBRCarNum);
            tvCBRCarType = (TextView) convertView.findViewById(R.id.tvCBRCarType);
            tvAddressDtcBR = (TextView) convertView.findViewById(R.id.tvAddressDtcBR);
            tvCBRFaultSysInfo = (TextView) convertView.findViewById(R.id.tvCBRFaultSysInfo);
            tvAddressDesDtcBR = (TextView) convertView.findViewById(R.id.tvAddressDesDtcBR);
            tvPhoneDtcBR = (TextView) convertView.findViewById(R.id.tvPhoneDtcBR);
            tvPayDBR = (TextView) convertView.findViewById(R.id.tvPayDBR);
            tvPhoneRelainDtcBR = (TextView) convertView.findViewById(R.id.tvPhoneRelainDtcBR);
            tvDtcBROrderNum = (TextView) convertView.findViewById(R.id.tvDtcBROrderNum);

            tvCBRPrice = (TextView) convertView.findViewById(R.id.tvCBRPrice);
            tvCBRPriceInfo = (TextView) convertView.findViewById(R.id.tvCBRPriceInfo);

            linearPhoneRelainDtcBR = (LinearLayout) convertView.findViewById(R.id.linearPhoneRelainDtcBR);
            linearPriceRepair = (LinearLayout) convertView.findViewById(R.id.linearPriceRepair);
            linearPlaceRelainDtcBR = (LinearLayout) convertView.findViewById(R.id.linearPlaceRelainDtcBR);
            linearTypeItem = (LinearLayout) convertView.findViewById(R.id.linearTypeItem);
            rlCarNumItem = (RelativeLayout) convertView.findViewById(R.id.rlCarNumItem);
            ibPayDtcBR = (IconButton) convertView.findViewById(R.id.ibPayDtcBR);
            ibTrackDtcBR = (IconButton) convertView.findViewById(R.id.ibTrackDtcBR);
            ibShopsDtcBR = (IconButton) convertView.findViewById(R.id.ibShopsDtcBR);

            tvPayTwoDBR = (TextView) convertView.findViewById(R.id.tvPayTwoDBR);

            //icon
            Drawable dvFollow = context.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
            // Same rule as in getView: without setBounds the compound drawable would have no size
            // and not appear.
            dvFollow.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            ibTrackDtcBR.setCompoundDrawables(dvFollow, null, null, null);

            Drawable dvShops = context.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
            dvShops.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            ibShopsDtcBR.setCompoundDrawables(dvShops, null, null, null);
        }
    }
}
