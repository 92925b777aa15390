/*
 * Binds bidding order records into rows of a BaseQuickAdapter-driven RecyclerView in one of two
 * modes chosen at construction: repair-item mode shows the price and a cancel-style action button,
 * and diagnosis mode picks the action button from the order state. For each row, convert maps the
 * state code to a status label, sets the icons, phone, address and fault summary, and then wires
 * four click handlers. Clicks go to the single OnItemClickListener set through
 * setOnItemClickListener. The handlers read that field at click time, so it may be set before or
 * after rows are bound.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.recycleview.CustomAnimation;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.LogicUtils;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

/**
 * desc:   DTC竞价列表（选择诊断/选择维修）
 */
public class DtcBiddingRecordAdapter extends BaseQuickAdapter<BiddingRecordModel, BaseViewHolder> {
    private boolean isPriceRepair;//是否选择维修服务项，false表示选择诊断项，true表示选择维修项

    /**
     * Only receiver of row clicks; while it is null, every click handler set in convert does
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * The row layout is fixed, and isFirstOnly(false) lets the CustomAnimation load animation play
     * each time a row comes into view, not only on its first appearance.
     */
    public DtcBiddingRecordAdapter(@Nullable List<BiddingRecordModel> data, boolean isPriceRepair) {
        super(R.layout.item_repair_order, data);
        this.isPriceRepair = isPriceRepair;
        openLoadAnimation(new CustomAnimation());
        isFirstOnly(false);
    }

    /**
     * Runs on every bind, including binds of recycled rows, so each view whose look depends on the
     * item has to be set in every branch. Order matters at the end, where the pay button's final
     * text is stored as its tag and later decides which callback a click takes.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final BiddingRecordModel item) {
        TextView tvDtcBRDate = helper.getView(R.id.tvDtcBRDate);
        TextView tvCBRCarNum = helper.getView(R.id.tvCBRCarNum);
        TextView tvAddressDtcBR = helper.getView(R.id.tvAddressDtcBR);
        TextView tvCBRFaultSysInfo = helper.getView(R.id.tvCBRFaultSysInfo);
        TextView tvAddressDesDtcBR = helper.getView(R.id.tvAddressDesDtcBR);
        TextView tvPhoneDtcBR = helper.getView(R.id.tvPhoneDtcBR);
        TextView tvPayDBR = helper.getView(R.id.tvPayDBR);
        TextView tvDtcBROrderNum = helper.getView(R.id.tvDtcBROrderNum);
        TextView tvCBRPrice = helper.getView(R.id.tvCBRPrice);
        TextView tvDistance = helper.getView(R.id.tvDistance);
        IconButton ibPayDtcBR = helper.getView(R.id.ibPayDtcBR);
        IconButton ibTrackDtcBR = helper.getView(R.id.ibTrackDtcBR);
        IconButton ibShopsDtcBR = helper.getView(R.id.ibShopsDtcBR);
        TextView tvPayTwoDBR = helper.getView(R.id.tvPayTwoDBR);
        ImageView imgServiceType = helper.getView(R.id.imgServiceType);
        // The state is concatenated with an empty string, so a null state becomes the text null
        // and falls to default, which clears the label. Codes 4 and 7 share one label, as do 6 and
        // 8, and any other code, such as 2, leaves the label empty.
        switch (item.getState() + "") {
            case "0":
                tvPayDBR.setText("等待竞价");
                break;
            case "1":
                tvPayDBR.setText("等待支付");
                break;
            case "3":
                tvPayDBR.setText("等待维修");
                break;
            case "4":
                tvPayDBR.setText("订单超时");
                break;
            case "5":
                tvPayDBR.setText("订单取消");
                break;
            case "7":
                tvPayDBR.setText("订单超时");
                break;
            case "6":
                tvPayDBR.setText("维修完成");
                break;
            case "-6":
                tvPayDBR.setText("等待检测");
                break;
            case "8":
                tvPayDBR.setText("维修完成");
                break;
            default:
                tvPayDBR.setText("");
                break;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so each icon first gets an
        // explicit square size from height_icon_drawleft_record; without setBounds it would have
        // zero size and not show.
        Drawable dvFollow = mContext.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
        dvFollow.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
        ibTrackDtcBR.setCompoundDrawables(dvFollow, null, null, null);
        Drawable dvShops = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
        // Both LogicUtils calls get the state and the shops button. stateFreeCheck runs first, and
        // a false result from stateRecordTrackPress swaps in the second shops icon before its
        // bounds are set.
        LogicUtils.stateFreeCheck(item.getState(), ibShopsDtcBR, mContext);
        if (!LogicUtils.stateRecordTrackPress(item.getState(), mContext, ibShopsDtcBR)) {
            dvShops = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding2);
        }
        dvShops.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
        ibShopsDtcBR.setCompoundDrawables(dvShops, null, null, null);
        // With no order number, only the label resource is shown; otherwise the number is appended
        // right after the label.
        tvDtcBROrderNum.setText(item.getOrderNum() == null ? mContext.getString(R.string.text_order_num_repair_record) : mContext.getString(R.string.text_order_num_repair_record) + item.getOrderNum());
        tvDtcBRDate.setText("提交时间:" + item.getTime());

        // Repair-item mode hides the price line when the price is empty. The action button always
        // starts as the state_bidding_12 cancel button with the cancel icon, and then
        // stateRecordPress is given the state and that button.
        if (isPriceRepair) {
            if (TextUtils.isEmpty(item.getPrice())) {
                tvCBRPrice.setVisibility(View.GONE);
            } else {
                tvCBRPrice.setVisibility(View.VISIBLE);
            }
            tvCBRPrice.setText("¥" + item.getPrice());
            ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_12));
            Drawable dvCancle = mContext.getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
            dvCancle.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            ibPayDtcBR.setCompoundDrawables(dvCancle, null, null, null);
            LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);
        } else {
            tvCBRPrice.setVisibility(View.GONE);
            // Diagnosis mode sets the button per state. Each shown branch sets visibility, enabled
            // and colour again, because a recycled row may still carry the disabled or hidden
            // button of another state. A null or empty state hides the button.
            if (!TextUtils.isEmpty(item.getState())) {
                switch (item.getState()) {
                    // States 3 and 6 still get their text, icon and stateRecordPress call, but
                    // then end up disabled and INVISIBLE, which keeps the button's space in the
                    // row, unlike GONE.
                    case "3":
                    case "6":
                        //维修中、维修完成
                        ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_17));
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        Drawable dvFinish = mContext.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
                        dvFinish.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                        ibPayDtcBR.setCompoundDrawables(dvFinish, null, null, null);
                        LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);
                        ibPayDtcBR.setEnabled(false);
                        ibPayDtcBR.setVisibility(View.INVISIBLE);
                        break;
                    // State 1 turns the button into the pay button; its text differs from
                    // state_bidding_12, so a click goes to onPayClick.
                    case "1":
                        //等待移动支付，移动支付按钮
                        ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_10));
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        Drawable dvPay = mContext.getResources().getDrawable(R.drawable.icon_bid_pay);
                        dvPay.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                        ibPayDtcBR.setCompoundDrawables(dvPay, null, null, null);
                        ibPayDtcBR.setEnabled(true);
                        ibPayDtcBR.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
                        break;
                    // State 0 shows the state_bidding_12 cancel label, which sends a click to
                    // onCancleClick.
                    case "0":
                        //等待竞价,取消竞价按钮
                        ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_12));
                        ibPayDtcBR.setVisibility(View.VISIBLE);
                        Drawable dvFinish2 = mContext.getResources().getDrawable(R.drawable.icon_bidding_cancel);
                        dvFinish2.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                        ibPayDtcBR.setCompoundDrawables(dvFinish2, null, null, null);
                        ibPayDtcBR.setEnabled(true);
                        ibPayDtcBR.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
                        break;
                    default:
                        ibPayDtcBR.setVisibility(View.GONE);
                        break;
                }
            } else {
                ibPayDtcBR.setVisibility(View.GONE);
            }
        }
        tvCBRCarNum.setText(item.getCarNum());
        tvPayTwoDBR.setText(item.getCarType());
        // Counts codes over all fault systems, skipping null systems and null data lists. For
        // example, systems holding 3 and 1 codes give faultCode 4, and the line then reads 2, the
        // dtc_record_fault text, 4, and the check_report_6 text.
        int faultCode = 0;
        if (item.getListFaultSystem() != null && item.getListFaultSystem().size() != 0) {
            for (int i = 0; i < item.getListFaultSystem().size(); i++) {
                if (item.getListFaultSystem().get(i) != null && item.getListFaultSystem().get(i).getData() != null) {
                    faultCode += item.getListFaultSystem().get(i).getData().size();
                }
            }
        }
        // With no fault system, the free-text description is shown instead, or an empty line when
        // it is null.
        if (item.getListFaultSystem() != null && item.getListFaultSystem().size() != 0) {
            tvCBRFaultSysInfo.setText(item.getListFaultSystem().size() + mContext.getString(R.string.dtc_record_fault) + faultCode + mContext.getString(R.string.check_report_6));
        } else {
            tvCBRFaultSysInfo.setText(item.getDescription() == null ? "" : item.getDescription());
        }
        // The phone line shows only when the record allows phone contact, and a null number shows
        // as empty.
        if (item.isPhoneContact()) {
            tvPhoneDtcBR.setVisibility(View.VISIBLE);
            tvPhoneDtcBR.setText(item.getTel() == null ? "" : item.getTel());
        } else {
            tvPhoneDtcBR.setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tvRepairService)).setText(item.getRepairService());
        // Repair mode 1 means door-to-door service and shows the address. Any other value is
        // treated as in-shop and hides the distance.
        if (item.getRepair_mode() == 1) {
            tvAddressDesDtcBR.setText("上门服务：" + item.getAddress());
            imgServiceType.setImageResource(R.drawable.icon_door2door_bid);
        } else {//到店
            tvAddressDesDtcBR.setText(mContext.getString(R.string.text_self_dtc_bidding_record));
            imgServiceType.setImageResource(R.drawable.toshops_dtc);
            tvDistance.setVisibility(View.GONE);
        }

        // The tag is the trimmed button text as it stands after all the branches and LogicUtils
        // calls above, and the click handler compares against it. Moving this line earlier would
        // route clicks by an outdated label.
        ibPayDtcBR.setTag(ibPayDtcBR.getText().toString().trim());
        // Handlers are rebuilt on each bind, so they capture this row's item rather than the item
        // from an earlier bind of a recycled view.
        ibPayDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (mContext.getString(R.string.state_bidding_12).equals(v.getTag() + "")) {
                        mOnItemClickListener.onCancleClick(item);
                    } else {
                        mOnItemClickListener.onPayClick(item);
                    }
                }
            }
        });

        ibShopsDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // statePressFreeCheck on the state decides whether the shops button reports a
                    // free check or opens the bidding record.
                    if (LogicUtils.statePressFreeCheck(item.getState())) {
                        mOnItemClickListener.onFreeCheck(item);
                    } else {
                        mOnItemClickListener.onBiddingRecord(item);
                    }
                }
            }
        });

        ibTrackDtcBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTrackDtcClick(item);
                }
            }
        });

        // A tap anywhere in layoutAllItem reports the whole row.
        helper.getView(R.id.layoutAllItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAllItemClick(item);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each callback receives the record bound to the clicked row. onPayClick and onCancleClick
     * share one button and are split by its tag. onFreeCheck and onBiddingRecord share the shops
     * button and are split by statePressFreeCheck.
     */
    public interface OnItemClickListener {
        /**
         * 点击整个item的回调
         *
         * @param item
         */
        void onAllItemClick(BiddingRecordModel item);

        /**
         * 移动支付按钮的点击回调
         *
         * @param item
         */
        void onPayClick(BiddingRecordModel item);

        /**
         * 取消按钮的点击回调
         *
         * @param item
         */
        void onCancleClick(BiddingRecordModel item);

        /**
         * 轨迹跟踪按钮的点击回调
         *
         * @param item
         */
        void onTrackDtcClick(BiddingRecordModel item);

        /**
         * 竞价记录按钮的点击回调
         *
         * @param item
         */
        void onBiddingRecord(BiddingRecordModel item);

        /**
         * 免费检测维修的按钮的点击回调
         *
         * @param item
         */
        void onFreeCheck(BiddingRecordModel item);
    }
}
