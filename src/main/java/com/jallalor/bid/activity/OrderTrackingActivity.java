/*
 * Shows the tracking history of one order. initView(Bundle) inflates the layout, injects views,
 * reads the order number from the "trackorder" extra and, when the network is available, posts an
 * order-track request with this activity as its callback. onSuccess parses the reply with Gson,
 * fills the settlement-code and reservation-code labels, reverses the history list and hands it to
 * an OrderTrackingAdapter. When their isShowLoading flag is true, onStart shows a progress dialog
 * and onFailure and onFinish dismiss it. The settlement code saved in orderPayNum is what
 * imgQrCoderClick shows, so that click only opens a dialog after a response has carried one.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.OrderTrackingAdapter;
import com.jallalor.bid.dialog.AppointFreeCheckCodeDialog;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.NetReturnCode;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.OrderTrackingBean;
import com.jallalor.bid.model.OrderTrackingResponse;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;

import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderTrackingActivity extends BaseWashActivity implements
        NetResponseCallBack {
    @ViewInject(R.id.listview_order)
    private ListView listviewOrder;

    @ViewInject(R.id.order_num_value)
    private TextView orderNumValue;

    @ViewInject(R.id.tvOrderFinishTrack)
    private TextView tvOrderFinishTrack;

    @ViewInject(R.id.tvOrderAppointTrack)
    private TextView tvOrderAppointTrack;

    @ViewInject(R.id.bnBiddingFlowPath)
    private Button bnBiddingFlowPath;

    @ViewInject(R.id.tv_right)
    private TextView tvRight;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    /**
     * Replaced by the "trackorder" intent extra before initView() displays it and the request
     * sends it.
     */
    private String orderNum = "";
    /**
     * Settlement code from a response; stays null until a response carries a non-empty check code,
     * and is not cleared by a later response without one.
     */
    private String orderPayNum = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_tracking);
        x.view().inject(this);
        // Two injectors run: xUtils fills the @ViewInject fields, and ButterKnife attaches the
        // @OnClick handlers through OrderTrackingActivity$$ViewBinder.
        ButterKnife.bind(this);
        orderNum = getIntent().getStringExtra("trackorder");
        // Must come after the extra is read, because initView() writes orderNum into the order
        // number label.
        initView();
        if(NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // ParamsPostData builds the request from the literal "61", the stored guid and user
            // name, and the order number; the reply comes back through this activity's
            // NetResponseCallBack methods with tag 0.
            HttpClientHelper.getNetContent(ParamsPostData.paramsOrderTrack("61", mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), orderNum), true, this, 0);
        }else {
            ToastView.setToast(context,getString(R.string.no_network));
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        tvTitle.setText("订单跟踪");
        tvRight.setVisibility(View.INVISIBLE);
        bnBiddingFlowPath.setText("定价流程");
        orderNumValue.setText("订单编号：" + orderNum);
        // The flow button gets a label but is then hidden, so bnBiddingFlowPathClick is not
        // reachable from this screen as laid out here.
        bnBiddingFlowPath.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onStart(boolean isShowLoading) {
        super.onStart(isShowLoading);
        if (isShowLoading) {
            // Only a loading request shows the dialog, matching the conditional dismiss calls in
            // onFailure and onFinish.
            CustomProgress.show(context, "", false, false, null);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String result, int tag) {
        super.onSuccess(result, tag);
        // Any exception while parsing or filling views is caught and only printed, so a malformed
        // body leaves the screen as it was.
        try {
            OrderTrackingResponse response = new Gson().fromJson(result, OrderTrackingResponse.class);
            if (response != null) {
                // empty_half is inserted after each of the label's first two characters.
                String empty_half = getResources().getString(R.string.empty_half);
                // With no check code, the label falls back to the title_order_track_get text.
                if (!TextUtils.isEmpty(response.getCheckCode())) {
                    orderPayNum = response.getCheckCode();
                    tvOrderFinishTrack.setText("结" + empty_half + "单" + empty_half + "码：" + orderPayNum);
                } else {
                    tvOrderFinishTrack.setText("结" + empty_half + "单" + empty_half + "码：" + getString(R.string.title_order_track_get));
                }
                //ReservationCode
                if (!TextUtils.isEmpty(response.getReservation_code())) {
                    tvOrderAppointTrack.setText("预约检测编码：" + response.getReservation_code());
                    tvOrderAppointTrack.setVisibility(View.VISIBLE);
                } else {
                    tvOrderAppointTrack.setText("预约检测编码：" + getString(R.string.title_order_track_get));
                    tvOrderAppointTrack.setVisibility(View.GONE);
                }
                if (response.getData() != null) {
                    //是否为预约单标识
                    String isReservation = response.getIs_reservation() == null ? "" : response.getIs_reservation();
                    List<OrderTrackingBean> orderTrackingBeenList = response.getData();
                    if (orderTrackingBeenList != null) {
                        // Reversed in place, so a server list [A, B, C] is displayed as C, B, A.
                        Collections.reverse(orderTrackingBeenList);
                    }
                    OrderTrackingAdapter orderAdapter = new OrderTrackingAdapter(context, orderTrackingBeenList, isReservation);
                    listviewOrder.setAdapter(orderAdapter);
                }
                // Views are filled before the result code is checked, so a reply with a code other
                // than "0000" still shows its data and then adds a toast with the message
                // NetReturnCode maps that code to.
                if(!"0000".equals(response.getResult_code())) {
                    showToast(NetReturnCode.UN_KNOWN_ERROR.codeToMessage(response.getResult_code()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(boolean isShowLoading) {
        super.onFailure(isShowLoading);
        if (isShowLoading) {
            CustomProgress.dismissDialog();
        }
    }

    @Override
    public void onFinish(boolean isShowLoading) {
        super.onFinish(isShowLoading);
        if (isShowLoading) {
            CustomProgress.dismissDialog();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        finish();
    }

    private void setCodeStatement(String text) {

        // Opens AppointFreeCheckCodeDialog with the settlement code as its text.
        Dialog dialog = AppointFreeCheckCodeDialog.showDialog(this, text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    @OnClick(R.id.bnBiddingFlowPath)
    public void bnBiddingFlowPathClick() {
        gotoRepairProcess();
    }

    private void gotoRepairProcess() {
        // Passes request value 1002 and a fixed title to BaseWebViewActivity.launch.
        BaseWebViewActivity.launch(activity,
                1002, "竞价流程");
    }


    @OnClick(R.id.imgQrCoder)
    public void imgQrCoderClick() {
        // Without a saved settlement code, the track_finish_code toast is shown instead of the
        // dialog.
        if (!TextUtils.isEmpty(orderPayNum)) {
            setCodeStatement(orderPayNum);
        } else {
            ToastView.setToast(context, context.getString(R.string.track_finish_code));
        }
    }

}
