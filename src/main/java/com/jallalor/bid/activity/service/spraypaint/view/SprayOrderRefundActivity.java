/*
 * Shows the refund progress for one spray-paint order, passed in as the intent extra ORDER_BEAN,
 * and lets the user resubmit a rejected refund. onCreate sets the layout and binds the views, then
 * runs initUI for the header and initData for the body. initData picks an icon, status text,
 * colour and notice from the order's refund state, then fills in the refund time and reason. The
 * resubmit button sends a cancel request through the presenter; of the presenter callbacks, only
 * onMetalCancelSuccess, onMetalCancelFailed and onMetalDeleteFailed do anything, and a successful
 * cancel returns the order number with RESULT_OK.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;

public class SprayOrderRefundActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView {


    /**
     * Read from SharedFileUtils in initData and sent as the first argument of the cancel request.
     */
    private String user;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvRefundProgress)
    TextView mTvRefundProgress;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvReasonStatic)
    TextView tvReasonStatic;
    @BindView(R.id.tvReason)
    TextView mTvReason;
    @BindView(R.id.tvReApply)
    TextView mTvReApply;
    private MetalOrderInfo orderListBean;


    @Override
    public void initData() {
        user = SharedFileUtils.getInstance(this).getUserName();
        orderListBean = (MetalOrderInfo) getIntent().getSerializableExtra("ORDER_BEAN");
        // Without the order nothing below can be filled in, so the screen shows a load-error toast
        // and closes. The return is needed because finish does not stop this method from
        // continuing.
        if (orderListBean == null) {
            showToast("数据加载异常");
            finish();
            return;
        }
        // Hidden by default; only the rejected state, -10, shows it, so resubmitting is offered
        // only after a failed application.
        mTvReApply.setVisibility(View.GONE);
        Drawable topDrawable = null;
        // Each known refund state sets the icon, status text and colour: 10 is under review, 20 is
        // refunding, 30 is refunded and -10 is rejected. Any other value keeps the layout's own
        // texts and shows no icon.
        switch (orderListBean.getRefundState()) {
            case 10:
                topDrawable = getResources().getDrawable(R.drawable.order_refund_check);
                mTvRefundProgress.setText("审核中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_order_refund_state_process));
                // Within state 10, order state -16 gets the notice for a cancelled order. Any
                // other order state relabels the time and reason rows as the merchant's refusal
                // time and reason, and the notice says the merchant refused the order.
                if (orderListBean.getOrderState() == -16) {
                    mTvNotice.setText("您的订单已取消，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                } else {
                    tvOrderStatus.setText("商家拒接时间");
                    tvReasonStatic.setText("商家拒接理由");
                    mTvNotice.setText("您的订单已被商家拒接，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                }
                break;
            case 30:
                topDrawable = getResources().getDrawable(R.drawable.order_refund_success);
                mTvRefundProgress.setText("退款成功");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_success));
                mTvNotice.setText("您的退款进程已结束，退款已退回到您的支付账号中。");
                break;
            case -10:
                topDrawable = getResources().getDrawable(R.drawable.order_refund_fail);
                mTvRefundProgress.setText("申请退款失败");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_faild));
                mTvNotice.setText("您提交的退款申请未通过审核。");
                mTvReApply.setVisibility(View.VISIBLE);
                break;
            case 20:
                topDrawable = getResources().getDrawable(R.drawable.order_refund_process);
                mTvRefundProgress.setText("退款中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_ing));
                mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice1));
                // Only this state relabels the time row, as the order cancellation time.
                tvOrderStatus.setText("订单取消时间");
                break;
            default:
                break;
        }
        if (topDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, which are empty for a
            // freshly loaded drawable, so the bounds are first set to its minimum size; without
            // this the icon would not appear above the status text.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mTvRefundProgress.setCompoundDrawables(null, topDrawable, null, null);
        }
        // Runs for every refund state, including unknown ones.
        mTvTime.setText(DateUtils.stampToDate(orderListBean.getRefundTime()));

        mTvReason.setText(orderListBean.getReason());
    }

    /**
     * Resubmits with the reason currently shown, trimmed; the loading indicator shown here is
     * hidden by either cancel callback.
     */
    private void orderCancel() {
        showLoading("正在提交...");
        mvpPresenter.metalOrderCancel(user, orderListBean.getOrderNum(), mTvReason.getText().toString().trim());
    }


    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @OnClick(R.id.tvReApply)
    public void tvReApplyClick() {
        orderCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initUI and initData run after binding because both write to the bound views, and
        // initData may finish the activity when the extra is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_refund);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {

    }

    @Override
    public void onMetalDeleteFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalCancelSuccess(String orderNum) {
        // Returns the order number with RESULT_OK so that a caller which started this screen for a
        // result can update that order.
        hideLoading();
        showToast("订单已取消");
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMetalCancelFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> orderList) {

    }

    @Override
    public void onLoadMoreError(String msg) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> orderList) {

    }

    @Override
    public void onRefreshError(String msg) {

    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {

    }

    @Override
    public void onOrderDetailFailed(String msg) {

    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String newTime) {

    }

    @Override
    public void onMetalRescheduleFailed(String msg) {

    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        // lifecycleSubject comes from BaseMVPActivity and is handed to the presenter along with
        // this view.
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("退款进度");
        // INVISIBLE rather than GONE keeps the right-hand slot's space in the header layout.
        mTvRight.setVisibility(View.INVISIBLE);
    }
}
