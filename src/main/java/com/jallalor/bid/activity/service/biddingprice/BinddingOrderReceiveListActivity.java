/*
 * Shows the shops that took a fixed-price repair order and lets the user call, navigate to, pay or
 * open each one. A refresh calls getShops, and its reply comes back into onSuccess under
 * REQUEST_SHOPS, where it refills listTotal, the list the adapter shares. Paying runs payRequest,
 * then onSuccess with request code 1 or 0, then either alipay on a worker thread (its result is
 * handled on the main thread by mHandler) or a WeChat PayReq. A successful Alipay payment posts
 * OnBiddingSuccessEvent, which this activity also receives, so the list reloads by itself.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.bidding.BinddingOrderReceiveListAdapter;
import com.jallalor.bid.dialog.AppointFreeCheckCodeDialog;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.PayPopupWindowHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.GoldTechnicianModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 定价维修订单 -> 接单商家列表：导航、电话、支付、结单编码，点击条目查看订单详情与店铺信息
 */
public class BinddingOrderReceiveListActivity extends BaseWashActivity {
    /**
     * Intent extra key: launch stores the order under it and onGetBundle reads it back, so both
     * sides must use the same key.
     */
    private static final String RECORD_BEAN = "recordBean";
    /**
     * Request code for the shop-list call; onSuccess tells it apart from the payment codes 1 and
     * 0, so it must not equal either.
     */
    private static final int REQUEST_SHOPS = 2;
    /**
     * Message.what that marks an Alipay result posted from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private JbtRefreshLayout mRefreshLayout;
    private BiddingRecordModel mBiddingRecordModel;
    private BinddingOrderReceiveListAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place, never
     * replaced, so the adapter always sees the current rows.
     */
    private List<GoldTechnicianModel> listTotal = new ArrayList<>();
    private View emptyView;
    /**
     * WeChat API handle created in initData; onSuccess needs it both to check that the app is
     * installed and to send the pay request.
     */
    private IWXAPI api;

    /**
     * Opens the list for one order; onGetBundle reads the extra back with getSerializable, so
     * BiddingRecordModel must be serializable.
     */
    public static void launch(Activity activity, BiddingRecordModel biddingRecordModel) {
        Intent intent = new Intent(activity, BinddingOrderReceiveListActivity.class);
        intent.putExtra(RECORD_BEAN, biddingRecordModel);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The rest of the screen reads mBiddingRecordModel, so the caller must supply the extra,
        // as launch does.
        if (bundle != null) {
            mBiddingRecordModel = (BiddingRecordModel) bundle.getSerializable(RECORD_BEAN);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_common_list);
        ((TextView) findViewById(R.id.tv_title)).setText("接单商家");
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        mRefreshLayout = (JbtRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60.0f);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pullRefreshMainTain);
        // The adapter gets the order's state up front; onSuccess may later replace it with the
        // server's fault_state.
        mAdapter = new BinddingOrderReceiveListAdapter(listTotal, mBiddingRecordModel.getState());
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null));
        // Inflated once and reused: onSuccess and onFailure attach it when the list is empty, and
        // its tip view retries the load through onClick.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The shop list comes in one request, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getShops();
            }
        });
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void initData() {
        // Registers the app with WeChat before any pay request can be sent from onSuccess.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Paired with the unregister in onDestroy; while registered, a successful payment reloads
        // the list through onEventMainThread.
        EventBus.getDefault().register(this);
        // First load: autoRefresh fires the listener's onRefresh, which calls getShops.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for the matching event
     * type; reloading shows the order's state after payment.
     */
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the empty view's tip retries the load.
            case R.id.tv_tip:
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for this order's shops, sending the user's name, guid and saved location; the reply
     * reaches onSuccess under REQUEST_SHOPS.
     */
    private void getShops() {
        HttpClientHelper.getNetContent(ParamsPostData.paramsDtcBiddingRecordShops("30",
                mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), mBiddingRecordModel.getId(),
                mSharedFileUtils.getMineAddressLatLon()), false, this, REQUEST_SHOPS);
    }

    @Override
    public void onStart(boolean isShowPregress) {
        super.onStart(isShowPregress);
        // The dialog appears only when the request asks for progress; its text is about starting a
        // payment.
        if (isShowPregress) {
            showProgressDialog(null, "正在起调支付...");
        }
    }

    @Override
    public void onFinish(boolean isShowPregress) {
        super.onFinish(isShowPregress);
        dismissProgressDialog();
    }

    @Override
    public void onFailure(boolean isShowPregress) {
        super.onFailure(isShowPregress);
        dismissProgressDialog();
        // A failed request ends the refresh animation and shows the empty view when nothing is
        // loaded yet, so the user can tap its tip to retry.
        mRefreshLayout.finishRefresh();
        if (listTotal.size() == 0) {
            mAdapter.setEmptyView(emptyView);
        }
        ToastView.setToast(context, getString(R.string.net_noresponse));
    }

    /**
     * refresh: REQUEST_SHOPS 接单商家列表，1 支付宝下单，0 微信下单
     */
    @Override
    public void onSuccess(String jsonString, int refresh) {
        super.onSuccess(jsonString, refresh);
        try {
            // The shop-list reply is handled here and returns early; every other code is the reply
            // to a payment order.
            if (refresh == REQUEST_SHOPS) {
                mRefreshLayout.finishRefresh();
                GoldTechnicianModelResponse info = new Gson().fromJson(jsonString, GoldTechnicianModelResponse.class);
                // The list is cleared before the null check, so a null parse result also leaves it
                // empty and the empty view appears.
                listTotal.clear();
                if (info != null) {
                    // A non-empty fault_state replaces the state in the local model and in the
                    // adapter, so the detail screen opened from a row also gets the new state.
                    if (!TextUtils.isEmpty(info.getFault_state())) {
                        mBiddingRecordModel.setState(info.getFault_state());
                        mAdapter.setOrderState(info.getFault_state());
                    }
                    // Rows are taken only when count is positive and data exists; for example,
                    // count 0 with a filled data array still leaves the list empty.
                    if (info.getCount() > 0 && info.getData() != null) {
                        listTotal.addAll(info.getData());
                    }
                }
                if (listTotal.size() == 0) {
                    mAdapter.setEmptyView(emptyView);
                }
                mAdapter.notifyDataSetChanged();
                return;
            }
            // Concatenating with "" turns a null code into the text "null" instead of throwing, so
            // that case falls into the error branch.
            String result = "" + JsonHelper.getMapResultDtc(jsonString);
            if (!"0000".equals(result)) {
                // Known error codes map to toast texts; an unknown code returns without a message.
                Map<String, String> map = Config.setNetReturnToastDtc();
                if (map.containsKey(result)) {
                    ToastView.setToast(context, map.get(result));
                }
                return;
            }
            // Payment parameters sit under the reply's data object; a missing key throws
            // JSONException, which the catch below turns into a toast.
            JSONObject data = new JSONObject(jsonString).getJSONObject("data");
            // Code 1 is the Alipay order; any other payment code is taken as WeChat.
            if (refresh == 1) {
                alipay(data.getString("orderString"));
            } else if (api.isWXAppInstalled()) {
                // Each PayReq field is copied from the lowercase key the server returns, and
                // sendReq hands the finished request to WeChat.
                PayReq req = new PayReq();
                req.appId = data.getString("appid");
                req.partnerId = data.getString("partnerid");
                req.prepayId = data.getString("prepayid");
                req.nonceStr = data.getString("noncestr");
                req.timeStamp = data.getString("timestamp");
                req.packageValue = data.getString("package");
                req.sign = data.getString("sign");
                api.sendReq(req);
            } else {
                ToastView.setToast(context, getString(R.string.weixin_unexit));
            }
        } catch (Exception e) {
            // A parsing error in any branch ends up here and is shown as a toast with the
            // exception's message.
            e.printStackTrace();
            ToastView.setToast(context, e.getMessage());
        }
    }

    // 支付请求
    private void payRequest(GoldTechnicianModel goldTechnicianModel, int payType) {
        // With no network the order request is not sent.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // payType picks the order method code (1 gives "32", 0 gives "34") and is also passed
            // as the request code, so onSuccess knows whether to start Alipay or WeChat.
            HttpClientHelper.getNetContent(ParamsPostData.paramsOrderForm(payType == 1 ? "32" : "34",
                    Config.ClientNUM, mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(),
                    mBiddingRecordModel.getOrderNum(), goldTechnicianModel.getBid_id()), true, this, payType);
        } else {
            ToastView.setToast(context, getString(R.string.no_network));
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result map back through mHandler.
     */
    private void alipay(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true argument asks Alipay to show its own loading view while it works.
                Map<String, String> result = new PayTask(BinddingOrderReceiveListActivity.this).payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show toasts and post events.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only status "9000" counts as success; every other status shows the failure
                // toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastView.setToast(context, "支付成功");
                    // Posting the event reloads this list through onEventMainThread and also
                    // reaches any other subscriber.
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                } else {
                    ToastView.setToast(context, "支付失败");
                }
            }
        }
    };

    /**
     * Callbacks for the adapter's row buttons; each one receives the shop of the tapped row.
     */
    private BinddingOrderReceiveListAdapter.OnItemClickListener mOnItemClickListener = new BinddingOrderReceiveListAdapter.OnItemClickListener() {
        @Override
        public void onPhoneClick(GoldTechnicianModel goldTechnicianModel) {
            CommonUtils.phoneRelate(context, goldTechnicianModel.getContact());
        }

        @Override
        public void onNavigationClick(GoldTechnicianModel goldTechnicianModel) {
            // gps must hold two comma-separated values; for example "1.5,2.5" gives gps[0] = "1.5"
            // and gps[1] = "2.5", passed to the navigation popup in that order.
            String[] gps = goldTechnicianModel.getGps().split(",");
            new SelectNavPopupWindow2(activity, gps[0], gps[1]).showAtLocation(mRefreshLayout,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPayClick(final GoldTechnicianModel goldTechnicianModel) {
            // The popup shows the order's price and calls back with the chosen method; payRequest
            // then asks the server for an order of that type.
            PayPopupWindowHelper.builder()
                    .withActivity(activity)
                    .withMoney(mBiddingRecordModel.getPrice())
                    .withAliPayClick(new PayPopupWindowHelper.OnAliPayClickListener() {
                        @Override
                        public void onAlipay() {
                            payRequest(goldTechnicianModel, 1);
                        }
                    })
                    .withWeChatPay(new PayPopupWindowHelper.OnWeChatPayClickListener() {
                        @Override
                        public void onWeChatPay() {
                            payRequest(goldTechnicianModel, 0);
                        }
                    })
                    .builder()
                    .showPayWindow();
        }

        @Override
        public void onOrderFinishConfirm(GoldTechnicianModel goldTechnicianModel) {
            // Shows the order's check code in a dialog.
            AppointFreeCheckCodeDialog.showDialog(activity, mBiddingRecordModel.getCheckCode());
        }

        @Override
        public void onAllItemClick(GoldTechnicianModel goldTechnicianModel) {
            // Opens the detail screen with both the order and the chosen shop.
            BiddingOrderDetailActivity.launch(activity, mBiddingRecordModel, goldTechnicianModel);
        }
    };
}
