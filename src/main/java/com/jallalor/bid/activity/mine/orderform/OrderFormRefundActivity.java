/*
 * Shows refund progress for an order using four string extras: orderState, reason, refundTime and
 * refundState. refundState is mapped through LogicUtils to a status text, a color and an icon, so
 * the three always match. orderState chooses the wording. "5" to "7" give the cancellation
 * explanation and labels, and "8" or "9" give the rejection ones. Any other state keeps the
 * layout's own labels. The file also has a cancel-request method, like the cancel screen's, that
 * finishes with result 1003 when the server returns "10000".
 */
package com.jallalor.bid.activity.mine.orderform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//退款进度
public class OrderFormRefundActivity extends BaseWashActivity {

    private TextView tvRefundTime;
    /**
     * Shows the order's reason text. This screen only displays it and never reads input from it.
     */
    private TextView etCancleReasonOFC;
    private TextView tvRefundStateExplain;
    private TextView tvRefundState;
    private ImageView ivRefundIcon;
    private TextView tvTime;
    private TextView tvReason;
    /**
     * Read from the "orderState" extra and used only to choose the explanation and labels.
     */
    private String orderState;
    private String reason;
    private String refundTime;
    /**
     * Read from the "refundState" extra. It is the single key for the status text, color and icon.
     */
    private String refundState;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_form_refund);

        initView();
    }


    private void initView() {
        setBAMainTainTitle(getString(R.string.order_pay_state_refund_progress));
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();

        tvRefundTime = (TextView) findViewById(R.id.tvRefundTime);
        etCancleReasonOFC = (TextView) findViewById(R.id.etCancleReasonOFC);
        tvRefundStateExplain = (TextView) findViewById(R.id.tvRefundStateExplain);
        tvRefundState = (TextView) findViewById(R.id.tvRefundState);
        ivRefundIcon = (ImageView) findViewById(R.id.ivRefundIcon);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvReason = (TextView) findViewById(R.id.tvReason);
        //获取数据分别为 订单状态、原因、退款时间、 退款状态
        orderState = getIntent().getExtras().getString("orderState");
        reason = getIntent().getExtras().getString("reason");
        refundTime = getIntent().getExtras().getString("refundTime");
        refundState = getIntent().getExtras().getString("refundState");


        // A missing extra gives null, and setText(null) shows empty text rather than failing.
        etCancleReasonOFC.setText(reason);
        tvRefundTime.setText(refundTime);
        // All three LogicUtils calls take the same refundState, so text, color and icon change
        // together.
        tvRefundState.setText(LogicUtils.getRefundStateContent(context, refundState));
        //根据状态设置颜色
        tvRefundState.setTextColor(LogicUtils.getRefundStateColor(context, refundState));
        //根据状态设置icon
        ivRefundIcon.setImageResource(LogicUtils.getRefundStateBitmap(context, refundState));

        // orderState must be non-null, because a switch on a null String throws
        // NullPointerException. Values outside "5" to "9", such as "10", match no case and leave
        // the default labels.
        switch (orderState) {
            // States "5" to "7" share the cancellation explanation with cancel-time and
            // cancel-reason labels.
            case "5":
            case "6":
            case "7":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain2));
                tvTime.setText("订单取消时间");
                tvReason.setText("取消理由");
                break;

            // States "8" and "9" share the rejection explanation with rejection-time and
            // rejection-reason labels.
            case "8":
            case "9":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain));
                tvTime.setText("订单拒接时间");
                tvReason.setText("拒接理由");
                break;

        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the title-bar back control is handled, leaving through onBackPressed.
        switch (v.getId()) {
            case R.id.linearMaintainBack:
                onBackPressed();
                break;

        }
    }


    public void getCancleOrderForm(String oid, String cancelMsg, final int position) {
        // The request runs on an IO thread and its results come back on the main thread, where the
        // toast and finish are allowed.
        getModel().cancleOrderForm(oid, cancelMsg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, context.getString(R.string.order_pay_detail_cancle_request)) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Only "10000" counts as success. Any other result does nothing in this
                        // override.
                        if ("10000".equals(baseBean.getResult())) {
                            ToastView.setToast(context, context.getString(R.string.toast_cancle_order_form_success));

                            gotoSuccessOrderForm();
                        }
                    }
                });
    }


    /*  订单取消成功，跳转到订单详情    */
    private void gotoSuccessOrderForm() {
        // The intent is not started. It only carries result 1003 back to whichever screen opened
        // this one.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        setResult(1003, intent);
        finish();
    }

}
