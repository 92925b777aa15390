/*
 * Binds wash orders to cards in a list. Each card shows the order number, time, shop, vehicle,
 * appointment, first wash card and total price, plus a status label and a right-hand action
 * button. The order state picks both labels, and the button text is copied into its tag; on click,
 * that tag selects which OnWashOrderListener callback runs. updateItem and deleteItem change the
 * backing list by order number under a lock and then refresh the list.
 */
package com.jallalor.bid.adapter.wash;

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
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

public class WashOrdersAdapter extends BaseQuickAdapter<WashOrderBean, BaseViewHolder> {

    /**
     * Only updateItem and deleteItem take this lock, around their scan and change of mData;
     * convert does not take it.
     */
    private final Object mLock = new Object();
    /**
     * This stays null until setOnWashOrderListener is called. Every click handler checks it, so
     * clicks do nothing until a listener is set.
     */
    private OnWashOrderListener mOnWashOrderListener;

    /**
     * The ALPHAIN animation fades items in. isFirstOnly(true) limits it to the first time each
     * item is shown, not every time it scrolls back into view.
     */
    public WashOrdersAdapter(@Nullable List<WashOrderBean> data) {
        super(R.layout.adapter_wash_order, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        isFirstOnly(true);
    }

    /**
     * createTime must be a numeric string, or Long.parseLong throws NumberFormatException. Since
     * rows are recycled, each view whose state can vary is set explicitly on every bind.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder helper, final WashOrderBean orderListBean) {

        ((TextView) helper.getView(R.id.tvOrderNo)).setText("订单编号:" + orderListBean.getOrdernum());
        ((TextView) helper.getView(R.id.tvTime)).setText(TimeUtils.longToTime(Long.parseLong(orderListBean.getCreateTime()), -1));
        ((TextView) helper.getView(R.id.tv_store_name)).setText(orderListBean.getCompany());
        CommonUtils.showShopsHeadIcon(orderListBean.getHeaderImage(), mContext, 4, (ImageView) helper.getView(R.id.ivIconMS));
        // Both branches set the visibility, so a recycled row never carries over the shop tag of
        // an earlier order.
        if (!TextUtils.isEmpty(orderListBean.getCategory())) {
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvShopsItemMS)).setText(LogicUtils.getShopsGoldShops(mContext, orderListBean.getCategory()));
        } else {
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.GONE);
        }
        //---------------------车辆信息---------------------------
        VehicleInfo vehicleInfo = orderListBean.getVehicleInfo();
        if (vehicleInfo != null) {
            // Concatenating with an empty string passes the image to the loader as a String. The
            // car-logo drawable is shown until the load completes.
            ImageLoader.build()
                    .load("" + vehicleInfo.getImage())
                    .placeholder(com.jallalor.ui.R.drawable.icon_car_logo)
                    .context(mContext)
                    .into(helper.getView(R.id.img_car_logo));

            ((TextView) helper.getView(R.id.tv_car_type)).setText(vehicleInfo.getVehicleNum());
            ((TextView) helper.getView(R.id.tv_distance)).setText(NumberUtils.formatNumberofDistance(vehicleInfo.getMileage()));

        }
        //---------------------预约时间---------------------------
        if (!TextUtils.isEmpty(orderListBean.getArriveTime())) {
            // arriveTime must contain a space separating date and time; otherwise times[1] throws
            // ArrayIndexOutOfBoundsException. For "D T", the text becomes D, a gap, "周" plus the
            // weekday of D, a gap, T, a gap, then "预约到店", where the gap is the empty_half string
            // resource.
            String[] times = orderListBean.getArriveTime().split(" ");
            String week = "周" + DateUtils.getWeek(times[0]);
            String emptyHalf = mContext.getResources().getString(R.string.empty_half);
            String timeDesc = times[0] + emptyHalf + week + emptyHalf + times[1] + mContext.getResources().getString(R.string.empty_half) + "预约到店";

            ((TextView) helper.getView(R.id.tv_time)).setText(timeDesc);
        } else {
            ((TextView) helper.getView(R.id.tv_time)).setText("无需预约直接到店进行服务");
        }
        //-----------------------洗车卡-------------------------
        ((TextView) helper.getView(R.id.tv_wash_tab)).setText("");
        ((TextView) helper.getView(R.id.tv_price)).setText("");
        ((TextView) helper.getView(R.id.tv_discount)).setText("");
        // The three card fields were just cleared, so an order with no card, or with a null first
        // card, shows blanks rather than an earlier row's values. Only the first card in the list
        // is displayed.
        if (orderListBean.getCarwashCard() != null && orderListBean.getCarwashCard().size() > 0) {
            WashCardsBean washCardsBean = orderListBean.getCarwashCard().get(0);
            if (washCardsBean != null) {
                ((TextView) helper.getView(R.id.tv_wash_tab)).setText(washCardsBean.getWashTypeDesc());
                ((TextView) helper.getView(R.id.tv_price)).setText("¥" + washCardsBean.getPrice());
                mContext.getResources().getString(R.string.empty_one);
                // The discount is the original price minus the paid price, scaled to two decimals.
                // For example, an original price of 30 and a price of 25 gives a difference of 5.
                String disCountStr = NumberUtils.sacleNumber(NumberUtils.subtract(washCardsBean.getOriginalPrice(), washCardsBean.getPrice()), 2);
                ((TextView) helper.getView(R.id.tv_discount)).setText("¥" + disCountStr);
            }
        }
        CommonUtils.getTextDifferentString(mContext, (TextView) helper.getView(R.id.tv_total_price), NumberUtils.sacleNumber(orderListBean.getPrice()));
        // These views are reset on every bind because the default status branch below hides
        // layoutController. Without the reset, a recycled row would stay hidden.
        helper.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_temp).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_navigation).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_order_delete).setVisibility(View.GONE);
        helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
        //10待支付  20/30已支付  40完结  -10已取消 -12商家取消  -14商家拒接
        TextView mTvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView mTvRight = helper.getView(R.id.tv_right);
        // States 20 and 30 share one label. States -10, -16 and -18 all show "已取消" with refund
        // progress, while -20 shows "已取消" with the re-booking action. Any code not listed shows
        // "其他状态" and hides the whole action row.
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
                mTvRight.setText("预约洗车");
                break;
            case -10:
                mTvOrderStatus.setText("已取消");
                mTvRight.setText("退款进度");
                break;
            case -12:
                mTvOrderStatus.setText("商家取消");
                mTvRight.setText("退款进度");
                break;
            case -14:
                mTvOrderStatus.setText("商家拒接");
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
            case -20:
                mTvOrderStatus.setText("已取消");
                mTvRight.setText("预约洗车");
                break;
            default:
                mTvOrderStatus.setText("其他状态");
                mTvRight.setText("预约洗车");
                helper.getView(R.id.layoutController).setVisibility(View.GONE);
                break;
        }
        // Handlers are created on every bind and capture this bind's bean, so a click reports the
        // order currently shown in the row.
        helper.getView(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWashOrderListener) {
                    mOnWashOrderListener.onNavigationClick(orderListBean);
                }
            }
        });
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWashOrderListener) {
                    mOnWashOrderListener.onPhoneClick(orderListBean);
                }
            }
        });
        helper.getView(R.id.tv_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWashOrderListener) {
                    mOnWashOrderListener.onDeleteClick(orderListBean);
                }
            }
        });
        // The tag holds the button text chosen above, and the click handler switches on it. If the
        // tag were null, it would become "null" and match no case.
        mTvRight.setTag(mTvRight.getText().toString());
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWashOrderListener) {
                    // The cases must match the button texts set in the status switch character for
                    // character. A text with no case here leaves the click doing nothing.
                    switch (v.getTag() + "") {
                        case "立即支付":
                            mOnWashOrderListener.onPayOrderClick(orderListBean);
                            break;
                        case "确认结单":
                            mOnWashOrderListener.onConfirmFinishClick(orderListBean);
                            break;
                        case "预约洗车":
                            mOnWashOrderListener.onPreOrderAgain(orderListBean);
                            break;
                        case "退款进度":
                            mOnWashOrderListener.onRefundProgressClick(orderListBean);
                            break;
                        case "重新预约":
                            mOnWashOrderListener.onRePreOrder(orderListBean);
                            break;
                    }
                }
            }
        });
        // A tap anywhere on the main card layout opens the order details through onOrderInfoClick.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != mOnWashOrderListener) {
                    mOnWashOrderListener.onOrderInfoClick(orderListBean);
                }
            }
        });
    }

    /**
     * The incoming order number must not be null. Only the first entry with an equal order number
     * is replaced. With no match, the list is left as it was, but the view is still refreshed.
     */
    public void updateItem(WashOrderBean washOrderBean) {
        synchronized (mLock) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (washOrderBean.getOrdernum().equals(mData.get(i).getOrdernum())) {
                    mData.set(i, washOrderBean);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The loop stops right after the removal, so the index shift that remove causes never affects
     * the scan. The empty view is set whenever the list ends up empty, even if nothing was
     * removed.
     */
    public void deleteItem(String orderNum, View emptyView) {
        synchronized (mLock) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (orderNum.equals(mData.get(i).getOrdernum())) {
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
     * Handlers read this field when clicked, not when bound, so a new listener also takes effect
     * for rows already on screen.
     */
    public void setOnWashOrderListener(OnWashOrderListener onWashOrderListener) {
        this.mOnWashOrderListener = onWashOrderListener;
    }

    /**
     * Every callback receives the bean that was bound to the clicked row. The right-button
     * callbacks are chosen by that button's text.
     */
    public interface OnWashOrderListener {
        void onNavigationClick(WashOrderBean orderBean);

        void onPhoneClick(WashOrderBean orderBean);

        void onDeleteClick(WashOrderBean orderBean);

        void onPayOrderClick(WashOrderBean orderBean);

        void onConfirmFinishClick(WashOrderBean orderBean);

        void onRefundProgressClick(WashOrderBean orderBean);

        void onRePreOrder(WashOrderBean orderBean);

        void onPreOrderAgain(WashOrderBean orderBean);

        void onOrderInfoClick(WashOrderBean orderBean);
    }
}
