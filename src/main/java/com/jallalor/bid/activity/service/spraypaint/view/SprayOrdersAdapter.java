/*
 * Binds each MetalOrderInfo into one spray-paint order row and forwards the row's taps to a single
 * OnMetalOrderListener. On every bind, convert fills the order, shop, vehicle, appointment, price
 * and paint-work fields. It then resets the button visibilities and picks a status text and an
 * action label from the timeout flag and the order state. The action label is stored as the
 * button's tag, and the click handler dispatches on that text. updateItem and deleteItem find a
 * row by order number, change mData while holding mLock, and then refresh the whole list.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

/**
 * @Description:    金属出单布局封装
 **/
public class SprayOrdersAdapter extends BaseQuickAdapter<MetalOrderInfo, BaseViewHolder> {

    /**
     * Held only by updateItem and deleteItem while they search and mutate mData; convert reads
     * rows without it.
     */
    private final Object mLock = new Object();
    /**
     * Stays null until setOnMetalOrderListener is called; every click handler checks for null, so
     * taps before then do nothing.
     */
    private OnMetalOrderListener mOnMetalOrderListener;

    /**
     * data may be null. Rows fade in with an alpha animation, and isFirstOnly(true) limits it to
     * the first appearance of each item rather than every rebind.
     */
    public SprayOrdersAdapter(@Nullable List<MetalOrderInfo> data) {
        super(R.layout.spray_recycler_item_order, data);

        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        isFirstOnly(true);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, final MetalOrderInfo orderListBean) {

        ((TextView) helper.getView(R.id.tvOrderNo)).setText("订单编号:" + orderListBean.getOrderNum());
        ((TextView) helper.getView(R.id.tvTime)).setText(TimeUtils.longToTime(orderListBean.getCreateTime(), -1));
        ((TextView) helper.getView(R.id.tv_store_name)).setText(orderListBean.getCompany());
        CommonUtils.showShopsHeadIcon(orderListBean.getHeaderImage(), mContext, 0, (ImageView) helper.getView(R.id.ivIconMS));
        // The category badge is hidden when the category is empty. The else branch must set GONE
        // explicitly, because a recycled row may still show the previous order's badge.
        if (!TextUtils.isEmpty(orderListBean.getCategory())) {
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvShopsItemMS)).setText(LogicUtils.getShopsGoldShops(mContext, orderListBean.getCategory()));
        } else {
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.GONE);
        }
        VehicleInfo vehicleInfo = orderListBean.getVehicleInfo();
        if (vehicleInfo != null) {
            ImageLoader.build().load("" + vehicleInfo.getImage())
                    .placeholder(R.drawable.icon_car_logo)
                    .context(mContext)
                    .into(helper.getView(R.id.img_car_logo));
            ((TextView) helper.getView(R.id.tv_car_type)).setText(vehicleInfo.getVehicleNum());
            ((TextView) helper.getView(R.id.tv_distance)).setVisibility(View.INVISIBLE);
        } else {
            // With no vehicle, loads an empty path with the same placeholder and blanks the plate
            // text, so a recycled row does not keep the previous order's car.
            ImageLoader.build().load("")
                    .placeholder(R.drawable.icon_car_logo)
                    .context(mContext)
                    .into(helper.getView(R.id.img_car_logo));
            ((TextView) helper.getView(R.id.tv_car_type)).setText("");
        }
        // Expects the appointment value to hold a date part and a time part separated by a space.
        // Without a space, times[1] does not exist and the lookup throws.
        if (!TextUtils.isEmpty(orderListBean.getArriveTime())) {
            String[] times = orderListBean.getArriveTime().split(" ");
            // The weekday comes from DateUtils.getWeek on the date part only. The text is built as
            // date, gap, "周"+weekday, gap, time, gap, "预约到店", with the empty_half string as each
            // gap.
            String week = "周" + DateUtils.getWeek(times[0]);
            String emptyHalf = mContext.getResources().getString(R.string.empty_half);
            String timeDesc = times[0]
                    + emptyHalf
                    + week
                    + emptyHalf
                    + times[1]
                    + mContext.getResources().getString(R.string.empty_half)
                    + "预约到店";
            ((TextView) helper.getView(R.id.tv_time)).setText(timeDesc);
        } else {
            ((TextView) helper.getView(R.id.tv_time)).setText("无需预约直接到店进行服务");
        }

        // The discount shown is the original price minus the paid price, passed through
        // sacleNumber with 2 as its second argument.
        String disCountStr = NumberUtils.sacleNumber(NumberUtils.subtract(orderListBean.getOriginalPrice(), orderListBean.getPrice()), 2);
        ((TextView) helper.getView(R.id.tv_discount)).setText("¥" + disCountStr);
        // An allPainting value of 1 marks whole-car painting. Any other value formats the two
        // panel counts, e.g. 3 and 2 give "3块喷漆+2块钣金喷漆".
        if (orderListBean.getAllPainting() == 1) {
            ((TextView) helper.getView(R.id.tv_wash_tab)).setText("全车喷漆");
        } else {
            ((TextView) helper.getView(R.id.tv_wash_tab)).setText(String.format("%s块喷漆+%s块钣金喷漆", orderListBean.getPaintingNum(), orderListBean.getMetalPaintingNum()));
        }
        ((TextView) helper.getView(R.id.tv_price)).setVisibility(View.GONE);
        // Only the total price is shown; tv_price is hidden just above.
        CommonUtils.getTextDifferentString(mContext, (TextView) helper.getView(R.id.tv_total_price), NumberUtils.sacleNumber(orderListBean.getPrice()));

        // Visibilities are reset on every bind because rows are recycled and the default state
        // branch below hides layoutController.
        helper.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_temp).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_navigation).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_order_delete).setVisibility(View.GONE);
        helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);

        final TextView mTvOrderStatus = helper.getView(R.id.tv_order_status);
        final TextView mTvRight = helper.getView(R.id.tv_right);
        // A timeout of 1 overrides every order state, so such rows always offer "重新预约" whatever
        // their state code.
        if (orderListBean.getTimeOut() == 1) {
            mTvOrderStatus.setText("预约超时");
            mTvRight.setText("重新预约");
        } else {
            // States 20 and 30 render identically. Negative codes are cancellation variants: all
            // of them lead to refund progress, except -20, which offers a reorder.
            switch (orderListBean.getOrderState()) {
                case 10:
                    mTvOrderStatus.setText("待支付");
                    mTvRight.setText("立即支付");
                    break;
                case 20:
                    mTvOrderStatus.setText("已支付");
                    mTvRight.setText("确认结单");
                    break;
                case 30:
                    mTvOrderStatus.setText("已支付");
                    mTvRight.setText("确认结单");
                    break;
                case 40:
                    mTvOrderStatus.setText("已完结");
                    mTvRight.setText("再来一单");
                    break;
                case -20:
                    mTvOrderStatus.setText("已取消");
                    mTvRight.setText("再来一单");
                    break;
                case -10:
                    mTvOrderStatus.setText("已取消");
                    mTvRight.setText("退款进度");
                    break;
                case -12:
                    mTvOrderStatus.setText("商家取消");
                    mTvRight.setText("退款进度");
                    break;
                case -16:
                    mTvOrderStatus.setText("已取消");
                    mTvRight.setText("退款进度");
                    break;
                case -18:
                    mTvOrderStatus.setText("已取消");
                    mTvRight.setText("退款进度");
                    break;
                case -14:
                    mTvOrderStatus.setText("商家拒接");
                    mTvRight.setText("退款进度");
                    break;
                // An unrecognised state hides the whole controller row, so its buttons cannot be
                // tapped.
                default:
                    mTvOrderStatus.setText("其他状态");
                    mTvRight.setText("再来一单");
                    helper.getView(R.id.layoutController).setVisibility(View.GONE);
                    break;
            }
        }

        // Listeners are re-set on each bind and capture this row's orderListBean, so a recycled
        // view reports its current order, not an earlier one.
        helper.getView(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onNavigationClick(orderListBean);
                }
            }
        });
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onPhoneClick(orderListBean);
                }
            }
        });
        helper.getView(R.id.tv_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onDeleteClick(orderListBean);
                }
            }
        });
        // The label text becomes the tag that the click switch matches. Each label set in the
        // state switch must equal a case string below, or the tap falls to default and does
        // nothing.
        mTvRight.setTag(mTvRight.getText().toString());
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMetalOrderListener != null) {
                    // Appending "" turns a null tag into "null", which matches no case.
                    switch (view.getTag() + "") {
                        case "再来一单":
                            mOnMetalOrderListener.onPreOrderAgain(orderListBean);
                            break;
                        case "重新预约":
                            mOnMetalOrderListener.onRePreOrder(orderListBean);
                            break;
                        case "立即支付":
                            mOnMetalOrderListener.onPayOrderClick(orderListBean);
                            break;
                        case "退款进度":
                            mOnMetalOrderListener.onRefundProgressClick(orderListBean);
                            break;
                        case "确认结单":
                            mOnMetalOrderListener.onConfirmFinishClick(orderListBean);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // A tap anywhere on the main row area opens the order details through onOrderInfoClick.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onOrderInfoClick(orderListBean);
                }
            }
        });
    }

    /**
     * Replaces the first row whose order number equals the argument's. The argument's order number
     * must be non-null. With no match nothing changes, but the whole list is still redrawn.
     */
    public void updateItem(MetalOrderInfo metalOrderInfo) {
        synchronized (mLock) {
            for (int i = 0, length = mData.size(); i < length; i++) {
                if (metalOrderInfo.getOrderNum().equals(mData.get(i).getOrderNum())) {
                    mData.set(i, metalOrderInfo);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first row with this order number; orderNum must be non-null. The empty view is
     * installed only when the removal leaves mData with no rows.
     */
    public void deleteItem(String orderNum, View emptyView) {
        synchronized (mLock) {
            for (int i = 0, length = mData.size(); i < length; i++) {
                if (orderNum.equals(mData.get(i).getOrderNum())) {
                    mData.remove(i);
                    break;
                }
            }
            if (mData.size() == 0) {
                setEmptyView(emptyView);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns every row tap into a no-op.
     */
    public void setOnMetalOrderListener(OnMetalOrderListener onMetalOrderListener) {
        mOnMetalOrderListener = onMetalOrderListener;
    }

    /**
     * One callback per tappable element. The pay, reorder, rebook, refund and confirm callbacks
     * are chosen by the action button's label text.
     */
    public interface OnMetalOrderListener {

        void onOrderInfoClick(MetalOrderInfo orderInfo);

        void onNavigationClick(MetalOrderInfo orderInfo);

        void onPhoneClick(MetalOrderInfo orderInfo);

        void onDeleteClick(MetalOrderInfo orderInfo);

        void onPayOrderClick(MetalOrderInfo orderInfo);

        void onPreOrderAgain(MetalOrderInfo orderInfo);

        void onRePreOrder(MetalOrderInfo orderInfo);

        void onRefundProgressClick(MetalOrderInfo orderInfo);

        void onConfirmFinishClick(MetalOrderInfo orderInfo);
    }
}
