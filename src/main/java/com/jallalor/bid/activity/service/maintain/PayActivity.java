/*
 * Lets the user pick a payment method for an order, starts the payment, and then routes onward
 * according to the caller's action code. Callers start it through launch with a price, an order
 * number and an action code, and onGetBundle reads these back from the intent extras. initView
 * builds the two-entry method list. The pay button asks the server, through getModel, for a pay
 * order form and hands the reply to the Alipay or WeChat SDK wrapper. The action code picks the
 * server method and request keys, and it also picks what gotoOrderFormList does after a successful
 * payment.
 */
package com.jallalor.bid.activity.service.maintain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.MineOrderFormActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.service.wash.WashOrderListActivity;
import com.jallalor.bid.adapter.service.PayListAdapter;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.AliPaySdk;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.WeChatPaySdk;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.PayWay;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.subscriber.HttpSubscriber;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseWashActivity {


    @BindView(R.id.payList)
    MyListView payList;

    @BindView(R.id.tvPricePay)
    TextView tvPricePay;

    //支付方式列表
    private List<PayWay> mPayWayList = new ArrayList<>();

    /**
     * price is shown only after the money-unit prefix. orderNum is sent with every pay request.
     * actionCode drives all three switches below.
     */
    private String price;
    private String orderNum;
    private int actionCode;

    public static final int ACTION_CODE_WASHCAR_ORDER = 1001;//洗车下单
    public static final int ACTION_CODE_WASHCAR_ORDERLIST = 1002;//洗车订单列表
    public static final int ACTION_CODE_WASHCAR_ORDERINFO = 1003;//洗车订单详情

    public static final int ACTION_CODE_MAINTAN_ORDER = 1004;//保养下单
    public static final int ACTION_CODE_MAINTAN_ORDERLIST = 1005;//保养订单列表
    public static final int ACTION_CODE_MAINTAN_ORDERINFO = 1006;//保养订单详情
    public static final int ACTION_CODE_REPAIR_HOME = 1007;//维修首页

    public static final int ACTION_CODE_INSURANCE_HOME = 1008;//保险首页

    public static final int ACTION_CODE_SPRAY_ORDER_CONFIRM = 1009;//钣喷确认页


    /**
     * Both launch variants start this screen for a result with this code, so callers match on 100
     * in onActivityResult.
     */
    public static final int REQUEST_CODE = 100;


    /**
     * The extra keys "pricePay", "orderNum" and "actionCode" must stay in step with the keys read
     * in onGetBundle.
     */
    public static void launch(Activity activity, String price, String orderNum, int actionCode){
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("pricePay",price);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("actionCode", actionCode);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    /**
     * Starting through the Fragment delivers the result to that fragment's onActivityResult
     * instead of to its activity.
     */
    public static void launch(Fragment baseFragment, String price, String orderNum, int actionCode){
        Intent intent = new Intent(baseFragment.getActivity(), PayActivity.class);
        intent.putExtra("pricePay",price);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("actionCode", actionCode);
        baseFragment.startActivityForResult(intent,REQUEST_CODE);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        try {
            // finish() only schedules the close, so the reads below still run. The try block
            // catches any exception from them, so bad extras leave the fields unset instead of
            // crashing.
            if (null == getIntent().getExtras()) {
                showToast("数据加载失败");
                finish();
            }

            price = getIntent().getStringExtra("pricePay");
            orderNum = getIntent().getStringExtra("orderNum");
            // If the extra is missing, actionCode is 0, which matches no case. Every switch below
            // then adds nothing for it.
            actionCode = getIntent().getIntExtra("actionCode", 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before initView, because initView
        // calls setAdapter on payList.
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        registerBroadcast();
        initView();
    }

    @Override
    public void setListener() {

        payList.setOnItemClickListener(mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // For example, a price of "25.00" is shown as the unit_money_eng string followed directly
        // by 25.00. A null price would show as the text "null".
        tvPricePay.setText(getString(R.string.unit_money_eng) + price);
    }

    /**
     * The receiver is unregistered before super.onDestroy so it is not left attached to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        Log.d("TAG", "###--PayActivity onDestroy()--#####");
        unRegisterBroadcast();
        super.onDestroy();
    }


    @SuppressLint({"UseSparseArrays", "SetTextI18n"})
    private void initView() {
        setActionBar(R.drawable.back_new_maintain, "请选择支付方式", null, false, false);
        // The list is cleared first, so running this again does not add the two entries twice.
        mPayWayList.clear();
        // Index 0 must stay the Alipay entry, because bnPayPriceClick reads get(0) to decide which
        // payment path to take. Alipay starts checked, so the button works before any tap.
        mPayWayList.add(new PayWay("支付宝支付", R.drawable.pay_ali, true));
        mPayWayList.add(new PayWay("微信支付", R.drawable.pay_weixin, false));
        payListAdapter = new PayListAdapter(PayActivity.this, mPayWayList);
        payList.setAdapter(payListAdapter);
    }

    private PayListAdapter payListAdapter;

    /*
*
*注册广播
* */

    private RequestBroadcast requestBroadcast;

    private void registerBroadcast() {
        requestBroadcast = new RequestBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        // WeChat payment results reach this screen only through broadcasts with this exact action
        // string.
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, intentFilter);
    }

    //解除广播
    private void unRegisterBroadcast() {
        // The field is cleared after unregistering, so a repeated call is a no-op instead of an
        // unregisterReceiver on a receiver that is no longer registered.
        if (null != requestBroadcast) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    public class RequestBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "Code" extra yields 10, which falls to default and does
            // nothing.
            int code = intent.getIntExtra("Code", 10);
            switch (code) {

                case 0:
                    // Code为0说明成功
                    showToast(getString(R.string.weixin_success));
                    gotoOrderFormList();
                    break;

                // Both failure and cancel stay on this screen so the user can retry. Each posts an
                // event to refresh the insurance bid order list.
                case -1:
                    showToast(getString(R.string.weixin_failue));
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    break;
                case -2:
                    showToast("您已取消支付");
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));

                    break;
                default:
            }
        }
    }

    //微信支付
    public void weixinPayOrder() {
        // Builds the request for the WeChat order form. Wash codes send clientNum, while
        // maintenance codes send the same value under customerNo. Insurance also sends orderNum as
        // biddingId. Spray also sends userName.
        HashMap<String, Object> params = new HashMap<>(8);
        switch (actionCode) {
            case ACTION_CODE_WASHCAR_ORDER:
            case ACTION_CODE_WASHCAR_ORDERLIST:
            case ACTION_CODE_WASHCAR_ORDERINFO:
                params.put("method", "ims.bid.carwash.wxPayOrder");
                params.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_MAINTAN_ORDER:
            case ACTION_CODE_MAINTAN_ORDERLIST:
            case ACTION_CODE_MAINTAN_ORDERINFO:
                params.put("method", "ims.maintain.wxPayOrder");
                params.put("customerNo", Config.ClientNUM);
                break;

            case ACTION_CODE_INSURANCE_HOME:
                params.put("method", "ims.carInsurance.orderPayWx");
                params.put("biddingId", orderNum);
                params.put("clientNum", Config.ClientNUM);
                break;


            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                params.put("method", "ims.metal.user.metalWeChatPay");
                // user is not declared in this class, so it comes from the BaseWashActivity
                // hierarchy.
                params.put("userName", user);
                params.put("clientNum", Config.ClientNUM);
                break;
        }
        // This line comes after the switch, so orderNum is sent for every action code.
        params.put("orderNum", orderNum);

        // The request runs on the io scheduler and the reply is handled on the main thread,
        // because the SDK call and the toasts touch the UI.
        getModel().weixinOrderForm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<WeiXinPayMaintainOrderFormParent>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WeiXinPayMaintainOrderFormParent baseBean) {
                        super.onNext(baseBean);
                        // The WeChat SDK is called only when the result string equals "10000". Its
                        // outcome comes back later as a broadcast to RequestBroadcast.
                        if ("10000".equals(baseBean.getResult())) {
                            WeChatPaySdk.getInstance().payRequest(baseBean);
                        }
                    }
                });

    }

    /**
     * Uses the same action-code mapping as weixinPayOrder, but with the Alipay server methods.
     */
    public void getAliPayOrderForm() {
        HashMap<String, Object> params = new HashMap<>(8);
        switch (actionCode) {
            case ACTION_CODE_WASHCAR_ORDER:
            case ACTION_CODE_WASHCAR_ORDERLIST:
            case ACTION_CODE_WASHCAR_ORDERINFO:
                params.put("method", "ims.bid.carwash.aliPayOrder");
                params.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_MAINTAN_ORDER:
            case ACTION_CODE_MAINTAN_ORDERLIST:
            case ACTION_CODE_MAINTAN_ORDERINFO:
                params.put("method", "ims.maintain.alipayPayOrder");
                params.put("customerNo", Config.ClientNUM);
                break;
            case ACTION_CODE_INSURANCE_HOME:
                params.put("method", "ims.carInsurance.orderPayAli");
                params.put("biddingId", orderNum);
                params.put("clientNum", Config.ClientNUM);
                break;

            case ACTION_CODE_SPRAY_ORDER_CONFIRM:

                params.put("method", "ims.metal.user.metalAliPay");
                params.put("userName", user);
                params.put("clientNum", Config.ClientNUM);
                break;
        }
        params.put("orderNum", orderNum);

        getModel().aliOrderForm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AliPayMaintainOrderFormParent>(this, "") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AliPayMaintainOrderFormParent aliPayMaintainOrderFormParent) {
                        super.onNext(aliPayMaintainOrderFormParent);
                        // Here the outcome arrives through the callbacks passed to the builder,
                        // not through a broadcast. Success moves on, and failure posts the
                        // insurance list refresh.
                        if ("10000".equals(aliPayMaintainOrderFormParent.getResult())) {
                            AliPaySdk.builder().success(new AliPaySdk.Success() {
                                @Override
                                public void success() {
                                    Toast.makeText(PayActivity.this.context, "支付成功", Toast.LENGTH_SHORT).show();
                                    gotoOrderFormList();
                                }
                            }).failed(new AliPaySdk.Failed() {
                                @Override
                                public void failed() {
                                    Toast.makeText(PayActivity.this.context, "支付失败", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                                }
                            }).build()
                                    .payRequest(activity, aliPayMaintainOrderFormParent.getData());
                        }
                    }
                });


    }

    /**
     * Called after payment succeeds by both payment paths. Wash order starts the wash order list.
     * Wash list and info return orderNum with RESULT_OK. Maintenance list returns result code
     * 2004. Maintenance order and info open MineOrderFormActivity. Insurance and spray post
     * EventBus events.
     */
    private void gotoOrderFormList() {
        Intent intent = new Intent();
        switch (actionCode) {
            case ACTION_CODE_WASHCAR_ORDER:
                WashOrderListActivity.luanch(activity);
                break;
            case ACTION_CODE_WASHCAR_ORDERLIST:
            case ACTION_CODE_WASHCAR_ORDERINFO:

                intent.putExtra("orderNum", orderNum);
                setResult(RESULT_OK, intent);
                break;
            case ACTION_CODE_MAINTAN_ORDER:
                // intent is reused here as an explicit launch intent. In the setResult cases it
                // instead carries the result data.
                intent.setClass(this, MineOrderFormActivity.class);
                startActivity(intent);
                break;
            case ACTION_CODE_MAINTAN_ORDERLIST:
                this.setResult(2004, intent);

                break;
            case ACTION_CODE_MAINTAN_ORDERINFO:
                intent.setClass(this, MineOrderFormActivity.class);
                startActivity(intent);
                break;
            case ACTION_CODE_INSURANCE_HOME:
                EventBus.getDefault().post(EvenTag.build("insurancePaySuccess", "actionSuccess"));
                EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", "actionSuccess"));

                finish();

                break;

            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                EventBus.getDefault().post(EvenTag.build("sprayPaySuccess", orderNum));
                finish();

                break;
        }
        // The screen is closed in every case, including codes that match none of the above, after
        // any setResult or startActivity.
        finish();
    }

    @OnClick(R.id.linearMaintainBack)
    public void reback() {
        finish();
    }


    @OnClick(R.id.bnPayPrice)
    public void bnPayPriceClick() {

        // The method list is kept single-choice by mOnItemClickListener, so the first entry's
        // check flag alone decides. If it is checked, Alipay runs; otherwise WeChat runs.
        if (mPayWayList.get(0).isCheck()) {
            getAliPayOrderForm();
        } else {
            weixinPayOrder();
        }
    }


    //监听item点击事件
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Clears every flag before setting the tapped one, so exactly one entry stays checked.
            // For example, tapping position 1 unchecks Alipay and checks WeChat, and the pay
            // button then calls weixinPayOrder.
            for (PayWay payWay : mPayWayList) {
                payWay.setCheck(false);
            }
            mPayWayList.get(position).setCheck(true);

            // The adapter reads the check flags from the shared mPayWayList, so redrawing it shows
            // the new selection.
            payListAdapter.notifyDataSetChanged();

        }
    };
}
