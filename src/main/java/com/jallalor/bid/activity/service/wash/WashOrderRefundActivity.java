/*
 * Shows the refund progress of one wash order passed in through the intent extra "ORDER_BEAN".
 * onCreate sets the layout, binds the views, then runs initUI, setListener and initData in that
 * order. initData reads the bean and chooses the icon, status text, colour and notice from its
 * refund state. The re-apply view calls cancelWashOrder, which builds a parameter map and hands it
 * to WashOrderRefundPresenter. The answer comes back through cancelWashOrderResult, which on
 * success returns the order number to the caller with RESULT_OK.
 */
package com.jallalor.bid.activity.service.wash;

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
import com.jallalor.bid.activity.service.wash.presenter.WashOrderRefundPresenter;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

/**
 * @title 功能描述：退款进度页面
 */
public class WashOrderRefundActivity extends BaseMVPActivity<WashOrderRefundPresenter> implements WashOrderRefundView {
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

    /**
     * Set in initData and null before that; if the extra is missing, the activity finishes.
     */
    private WashOrderBean orderListBean;


    @Override
    protected WashOrderRefundPresenter createPresenter() {
        // The presenter receives this view for callbacks and lifecycleSubject from the base
        // activity.
        return new WashOrderRefundPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind, and binding must finish before initUI
        // uses mTvTitle.
        setContentView(R.layout.act_wash_order_refund);

        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();

    }


    @Override
    protected void initUI() {
        mTvTitle.setText("退款进度");
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        // A missing extra gives null, which shows an error toast and closes the screen.
        orderListBean = (WashOrderBean) getIntent().getSerializableExtra("ORDER_BEAN");
        if (orderListBean == null) {
            showToast("数据加载异常");
            finish();
        } else {
            Drawable drawable = null;

            // The re-apply view starts hidden, and only the failure state -10 shows it.
            mTvReApply.setVisibility(View.GONE);
            // Only the states -10, 10, 20 and 30 are handled. Any other value leaves drawable
            // null, so no icon is set and the progress and notice texts keep their layout values.
            // For example, state 20 sets "退款中" in the refund_ing colour, the notice1 string, and
            // the status label "订单取消时间".
            switch (orderListBean.getRefundState()) {
                case -10://退款失败
                    drawable = getResources().getDrawable(R.drawable.order_refund_fail);
                    mTvRefundProgress.setText("申请退款失败");
                    mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_faild));
                    mTvNotice.setText("您提交的退款申请未通过审核。");

                    mTvReApply.setVisibility(View.VISIBLE);
                    break;
                case 10://审核中

                    drawable = getResources().getDrawable(R.drawable.order_refund_check);
                    mTvRefundProgress.setText("审核中");
                    mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_order_refund_state_process));
                    mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice));
                    // Only within the under-review state, order state -14 relabels the time and
                    // reason headings to the merchant-refusal wording.
                    if (orderListBean.getOrderState() == -14) {//商家拒接
                        tvOrderStatus.setText("商家拒接时间");
                        tvReasonStatic.setText("商家拒接理由");
                    }
                    break;
                case 20://退款中
                    drawable = getResources().getDrawable(R.drawable.order_refund_process);
                    mTvRefundProgress.setText("退款中");
                    mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_ing));
                    mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice1));
                    tvOrderStatus.setText("订单取消时间");
                    break;
                case 30://退款成功
                    drawable = getResources().getDrawable(R.drawable.order_refund_success);
                    mTvRefundProgress.setText("退款成功");
                    mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_success));
                    mTvNotice.setText("您的退款进程已结束，退款已退回到您的支付账号中。");
                    break;
            }
            // setCompoundDrawables draws only drawables that already have bounds, so the bounds
            // are set from the drawable's minimum size first.
            if (drawable != null) {
                //第0个参数是相对照片左端的距离，第1个是距顶端的距离，第2个是照片的宽度，第3个是照片的高度
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //画在布局哪个位置，left,top,right,bottom
                mTvRefundProgress.setCompoundDrawables(null, drawable, null, null);
            }

            // Time and reason come from the bean for every refund state, including unhandled ones.
            mTvTime.setText(orderListBean.getRefundTime());
            mTvReason.setText(orderListBean.getReason());
        }
    }

    @Override
    public void cancelWashOrder(String orderNo) {
        // The request carries three keys: method, orderNum and reason, where reason is the trimmed
        // text of the reason view.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.cancelOrder");
        params.put("orderNum", orderNo);
        params.put("reason", mTvReason.getText().toString().trim());
        // The loading indicator shown here is cleared only in cancelWashOrderResult, so it stays
        // visible until the presenter reports back.
        showLoading("正在提交...");
        mvpPresenter.cancelWashOrder(params);
    }

    @Override
    public void cancelWashOrderResult(boolean isSuccess, String info) {
        hideLoading();
        // On success, the order number goes back in the result intent with RESULT_OK and the
        // screen closes; on failure, the message is shown and the screen stays open.
        if (isSuccess) {
            showToast("订单已取消");
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderListBean.getOrdernum());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(info);
        }
    }

    //**************************************点击事件**************************************************

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        // Closes the refund screen without setting a result.
        finish();
    }

    @OnClick(R.id.tvReApply)
    public void tvReApplyClick() {
        // Sends the order number of the bean loaded in initData.
        cancelWashOrder(orderListBean.getOrdernum());
    }


}
