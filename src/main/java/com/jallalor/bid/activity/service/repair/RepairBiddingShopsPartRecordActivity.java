/*
 * Shows the quotes that shops have sent for one spare-part repair request and lets the user accept
 * a quote, pay for it by Alipay or WeChat, mark quotes read, call or navigate to a shop, or ask
 * for a free check. The request arrives as a serialized BiddingRecordModel under RECORD_BEAN.
 * Every list load goes through autoRefresh, then the refresh listener, then getNetContent, which
 * refills the listTotal list that the adapter also holds. Payment runs from payRequestInbackground
 * through HttpClientHelper to onSuccess, where the refresh flag picks the provider. Results come
 * back through mHandler or RequestBroadcast, and both set the record state to "3" and reload.
 */
package com.jallalor.bid.activity.service.repair;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.OrderTrackingActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.repair.RepairBiddingShopsAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.PayPopupWindowHelper;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.GoldTechnicianModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.base.AppActivityManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 备件选商家 -> 竞价信息(竞价记录)页面
 */
public class RepairBiddingShopsPartRecordActivity extends BaseWashActivity {
    /**
     * Request code that launch uses to start this screen for a result, so the caller can receive
     * the 200 result that onActivityResult sets.
     */
    public static final int REQUEST_CODE = 1008;
    /**
     * Request code for the free-check screen; onActivityResult only acts on this code.
     */
    public static final int REQUEST_CODE_CHECK = 10001;

    /**
     * Message code that the Alipay worker thread puts on its result message so mHandler can
     * recognize it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Intent extra key; launch and onGetBundle must use the same key or the record will not
     * arrive.
     */
    private static final String RECORD_BEAN = "recordBean";
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    // 记录bean
    private BiddingRecordModel mBiddingRecordModel;
    /**
     * Built on the same listTotal instance and record model, so changes to the list or the record
     * state appear after notifyDataSetChanged without passing data again.
     */
    private RepairBiddingShopsAdapter mAdapter;
    //Error刷新
    private View errorView;
    //Notice刷新
    private View noticeView;
    //数据的总集合
    private List<GoldTechnicianModel> listTotal = new ArrayList<>();
    /**
     * Tells the response handler to clear listTotal before adding rows. Refresh and load-more both
     * set it to true, so every response replaces the whole list.
     */
    private boolean mRefresh;
    // 微信支付
    private IWXAPI api;
    /**
     * Created lazily and set back to null on unregister, so onDestroy does not unregister a
     * receiver twice.
     */
    private RequestBroadcast requestBroadcast;
    //已读记录的数量统计
    private int countRead;
    /**
     * Text is built from three string resources joined with the total row count and countRead.
     */
    private TextView tvNotice;
    //导航栏
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Button inside the empty-state layout; clicking it opens the free-check screen.
     */
    private TextView bnFreeCheck;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Every later request reads this model, for example getNetContent calls getId on it, so
        // the screen needs this extra to be present.
        mBiddingRecordModel = (BiddingRecordModel) getIntent().getSerializableExtra(RECORD_BEAN);
    }

    /**
     * Puts the record into the intent and hands it to AppActivityManager with REQUEST_CODE.
     */
    public static void launch(BaseActivity activity, BiddingRecordModel biddingRecordModel) {
        Intent intent = new Intent(activity, RepairBiddingShopsPartRecordActivity.class);
        intent.putExtra(RECORD_BEAN, biddingRecordModel);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_common_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; this subscription delivers EvenTag and
        // OnBiddingSuccessEvent to the two onEventMainThread methods.
        EventBus.getDefault().register(this);
        // Runs after ButterKnife.bind because initUi uses the bound views.
        initUi();
    }

    private void initUi() {
        mTvTitle.setText("竞价信息");
        mTvRight.setVisibility(View.GONE);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60.0f);

        //无数据状态布局
        errorView = activity.getLayoutInflater().inflate(R.layout.include_nodata_free_check, (ViewGroup) mRecyclerView.getParent(), false);
        bnFreeCheck = (TextView) errorView.findViewById(R.id.bnFreeCheck);
        // setListener dereferences mAdapter and bnFreeCheck, so it depends on this method having
        // run first.
        mAdapter = new RepairBiddingShopsAdapter(mBiddingRecordModel, listTotal);
        // 子条目10dp间隔
        int space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        // header space view
        View inflate = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        // The headers appear in the order they are added: first this spacer, then the unread
        // notice.
        mAdapter.addHeaderView(inflate);
        //待阅读提示
        noticeView = activity.getLayoutInflater().inflate(R.layout.header_unread_record_notice, (ViewGroup) mRecyclerView.getParent(), false);
        tvNotice = (TextView) noticeView.findViewById(R.id.tvNotice);
        // The notice header stays in the adapter; getNetContent and getReadResultToNetShops only
        // switch its visibility.
        mAdapter.addHeaderView(noticeView);
    }

    @Override
    public void setListener() {
        // Refresh and load-more go to the same listener, and both reload the full list.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        bnFreeCheck.setOnClickListener(mOnFreeCheckClickListener);
    }

    @Override
    public void initData() {
        // Sets up api, which the WeChat branch of onSuccess needs before any WeChat payment can
        // start.
        registerWX("YOUR_WECHAT_APP_ID");//注册微信支付
        registerBroadcast();
        // The only starting point for the first load: it drives the listener's onRefresh, which
        // calls getNetContent.
        mRefreshLayout.autoRefresh();//初始化加载数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and drops the payment receiver so neither keeps calling back
        // into a destroyed activity.
        EventBus.getDefault().unregister(this);
        unRegisterBroadcast();
    }

    private void registerWX(String appid) {
        // Creates the WeChat API handle for this context and registers the app id with it.
        api = WXAPIFactory.createWXAPI(context, appid, false);
        api.registerApp(appid);
    }

    // 注册微信支付广播
    private void registerBroadcast() {
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        // The payment result is received only if the sender broadcasts with exactly this action
        // string.
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter);
    }

    // 注销微信支付广播
    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    /**
     * Loads all quotes for the record in one POST using the user name, guid, record id and the
     * stored location. AsyncHttpResponseHandler calls back on the thread that created it, here the
     * main thread, so the callbacks update views directly.
     */
    public void getNetContent() {
        RequestParams params = ParamsPostData.paramsDtcBiddingRecordShops("30",
                mSharedFileUtils.getUserName(),
                mSharedFileUtils.getGuid(), mBiddingRecordModel.getId(),
                mSharedFileUtils.getMineAddressLatLon());
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://service.example:8080/bid/Service/"), params,
                new AsyncHttpResponseHandler() {

                    @SuppressLint("SetTextI18n")
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Stops both indicators and turns off further load-more, because one
                        // response carries the whole list.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        //设置没有更多数据
                        mRefreshLayout.setNoMoreData(true);
                        // Decodes the body with the platform default charset.
                        String jsonString = "" + new String(responseBody);
                        GoldTechnicianModelResponse info = new Gson().fromJson(jsonString, GoldTechnicianModelResponse.class);
                        // The fault state is copied to the record before the count check, so an
                        // empty response still updates it.
                        mBiddingRecordModel.setState("" + info.getFault_state());
                        // Clears the list and passes the same instance back to the adapter, so old
                        // rows are not kept next to the reloaded ones.
                        if (mRefresh) {
                            listTotal.clear();
                            mAdapter.setNewData(listTotal);
                        }
                        if (info.getCount() > 0) {
                            // If any quote has bid_state "1", the record is flagged as having an
                            // accepted price. This code only ever sets the flag to true and never
                            // clears it.
                            for (GoldTechnicianModel model : info.getData()) {
                                if ("1".equals(model.getBid_state())) {
                                    mBiddingRecordModel.setAcceptPrice(true);
                                    break;
                                }
                            }
                            mBiddingRecordModel.setState("" + info.getFault_state());
                            //列表的数据填充
                            listTotal.addAll(info.getData());
                            //按istesting从大到小排序
                            Collections.sort(listTotal, new Comparator<GoldTechnicianModel>() {
                                @Override
                                public int compare(GoldTechnicianModel first, GoldTechnicianModel second) {
                                    if (Integer.parseInt(first.getIstesting()) > Integer.parseInt(second.getIstesting())) {
                                        return -1;
                                    } else if (first.getIstesting().equals(second.getIstesting())) {
                                        return 0;
                                    } else {
                                        return 1;
                                    }
                                }
                            });
                        }
                        //无数据状态
                        if (listTotal.size() == 0) {
                            // The empty view is set only when no rows remain after the merge.
                            mAdapter.setEmptyView(errorView);
                        }
                        //刷新显示头提示
                        countRead = LogicUtils.getShopsReadCount(listTotal);
                        tvNotice.setText(context.getString(R.string.repair_shops_remind_1) + listTotal.size() + context.getString(R.string.repair_shops_remind_2) + countRead + context.getString(R.string.repair_shops_remind_3));
                        if (countRead > 0) {
                            noticeView.setVisibility(View.VISIBLE);
                        } else {
                            noticeView.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // On a failed request the current rows stay as they are; the empty view
                    // appears only if there were none.
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (listTotal.size() == 0) {
                            mAdapter.setEmptyView(errorView);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // 开始
                    public void onStart() {
                        super.onStart();
                    }

                    //结束，无论成功或失败
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    //确认竞价
    private void confirmBidingPriceInbackground(RequestParams params, GoldTechnicianModel goldTechnicianModel) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://service.example:8080/bid/Service/"), params,
                new AsyncHttpResponseHandler() {
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String jsonString = "" + new String(responseBody);
                        String result = "" + JsonHelper.getMapResultDtc(jsonString);
                        // On "0000" the record state becomes "1" and the list reloads. The posted
                        // OnBiddingSuccessEvent also reaches this activity's own
                        // onEventMainThread, which calls autoRefresh as well.
                        if (result.equals("0000")) {
                            ToastView.setToast(context, "竞价确认成功");
                            // 通知竞价成功
                            EventBus.getDefault().post(new OnBiddingSuccessEvent());
                            // 确认竞价成功之后,跳转到确认订单界面
                            BiddingOrderConfirmActivity.launch(activity, mBiddingRecordModel, goldTechnicianModel);
                            // 刷新竞价记录条目列表
                            mBiddingRecordModel.setState("1");
                            mSimpleMultiPurposeListener.onRefresh(mRefreshLayout);
                        } else if (result.equals("9999")) {
                            showToast("操作异常code:" + result);
                        } else {
                            // Any other code is looked up in Config's message map; a code that is
                            // not in the map shows nothing.
                            Map<String, String> map = Config
                                    .setNetReturnToastDtc();
                            Set<String> keys = map.keySet();
                            for (String key : keys) {
                                if (result.equals(key)) {
                                    ToastView.setToast(context, map.get(key));
                                }
                            }
                        }
                    }

                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        CustomProgress.dismissDialog();
                        // Network failure shows the generic no-response text whatever the status
                        // code.
                        Toast.makeText(context, getResources().getString(R.string.net_noresponse), Toast.LENGTH_SHORT).show();
                    }

                    // 开始
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", true, false, null);
                    }

                    //结束，无论成功或失败
                    public void onFinish() {
                        super.onFinish();
                        CustomProgress.dismissDialog();
                    }
                });
    }

    // 标记商家竞价为已读
    public void getReadResultToNetShops(GoldTechnicianModel goldTechnicianModel, final boolean isGoToDetail) {
        getModel().getReadResultToNetShops(mSharedFileUtils.getGuid(), goldTechnicianModel.getBid_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BaseBean updateMessageResponseModel) {
                        super.onNext(updateMessageResponseModel);
                        if ("0000".equals(updateMessageResponseModel.getResult_code())) {
                            // Updates only the local copy of the model, so the adapter sees the
                            // read state without a reload.
                            goldTechnicianModel.setRead_state("1");
                            countRead--;
                            // The text uses the decremented count. countRead is then recomputed
                            // from the list, and only the visibility below uses that recomputed
                            // value.
                            tvNotice.setText(context.getString(R.string.repair_shops_remind_1) + listTotal.size() + context.getString(R.string.repair_shops_remind_2) + countRead + context.getString(R.string.repair_shops_remind_3));
                            countRead = LogicUtils.getShopsReadCount(listTotal);
                            if (countRead > 0) {
                                noticeView.setVisibility(View.VISIBLE);
                            } else {
                                noticeView.setVisibility(View.GONE);
                            }
                            if (isGoToDetail) {
                                gotoDetailShops(goldTechnicianModel);
                            }
                        } else {
                            ToastView.setToast(context, updateMessageResponseModel.getMessage());
                        }
                    }
                });
    }

    // 支付请求
    private void payRequestInbackground(GoldTechnicianModel goldTechnicianModel, int refresh) {

        // With no network it only shows a toast; no request is sent and no dialog is opened.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // 支付宝支付请求
            if (1 == refresh) {
                RequestParams params = ParamsPostData.paramsOrderForm("32",
                        Config.ClientNUM, mSharedFileUtils.getGuid(),
                        mSharedFileUtils.getUserName(), mBiddingRecordModel.getOrderNum(),
                        goldTechnicianModel.getBid_id());
                HttpClientHelper.getNetContent(params, true, this, refresh);
            } else {
                RequestParams params = ParamsPostData.paramsOrderForm("34",
                        Config.ClientNUM, mSharedFileUtils.getGuid(),
                        mSharedFileUtils.getUserName(), mBiddingRecordModel.getOrderNum(),
                        goldTechnicianModel.getBid_id());
                HttpClientHelper.getNetContent(params, true, this, refresh);
            }

            // 显示加载对话框
            showProgressDialog(null, "正在起调支付...");

        } else {
            ToastView.setToast(context,
                    context.getString(R.string.no_network));
        }

    }

    @Override
    public void onSuccess(String jsonString, int refresh) {
        super.onSuccess(jsonString, refresh);
        dismissProgressDialog();
        String orderString;

        // 阿里支付
        if (refresh == 1) {
            try {
                String result = "" + JsonHelper.getMapResultDtc(jsonString);
                if (result.equals("0000")) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    orderString = jsonObjectData.getString("orderString");
                    alipay(orderString);
                } else {
                    Map<String, String> map = Config.setNetReturnToastDtc();
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        if (result.equals(key)) {
                            ToastView.setToast(getApplicationContext(), map.get(key));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 微信支付
        else if (refresh == 0) {

            try {

                boolean sIsWXAppInstalledAndSupported;
                // IWXAPI 是第三方app和微信通信的openapi接口
                if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    sIsWXAppInstalledAndSupported = true;
                } else {
                    sIsWXAppInstalledAndSupported = false;
                }

                String result = "" + JsonHelper.getMapResultDtc(jsonString);
                if (sIsWXAppInstalledAndSupported) {

                    if (result.equals("0000")) {
                        // Every PayReq field is copied from the matching key under data. The
                        // payment result arrives later through RequestBroadcast, not here.
                        PayReq req = new PayReq();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        req.appId = jsonObjectData.getString("appid");
                        req.partnerId = jsonObjectData.getString("partnerid");
                        req.prepayId = jsonObjectData.getString("prepayid");
                        req.nonceStr = jsonObjectData.getString("noncestr");
                        req.timeStamp = jsonObjectData.getString("timestamp");
                        req.packageValue = jsonObjectData.getString("package");
                        req.sign = jsonObjectData.getString("sign");
                        api.sendReq(req);
                    } else {
                        Map<String, String> map = Config.setNetReturnToastDtc();
                        Set<String> keys = map.keySet();
                        for (String key : keys) {
                            if (result.equals(key)) {
                                ToastView.setToast(getApplicationContext(), map.get(key));
                            }
                        }
                    }

                } else {
                    Toast.makeText(context, getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the Alipay branch, a parse error here is also shown to the user as a
                // toast.
                ToastView.setToast(context, e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(boolean next) {
        // Closes the dialog opened by payRequestInbackground when its request fails.
        super.onFailure(next);
        dismissProgressDialog();
    }

    /**
     * 支付宝支付业务
     */
    protected void alipay(final String orderInfo) {
        // payV2 blocks until the payment screen returns, so it runs on a new thread. Its result
        // map is posted to mHandler, which reads it on the main thread.
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RepairBiddingShopsPartRecordActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" counts as success: it posts OnBiddingSuccessEvent,
                    // sets the record state to "3" and reloads. Every other status shows the
                    // failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new OnBiddingSuccessEvent());
                        mBiddingRecordModel.setState("3");
                        mRefreshLayout.autoRefresh();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付返回结果广播
     */
    public class RequestBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing Code extra defaults to 10, which falls to default and is ignored. Code 0
            // takes the same success path as Alipay, and -1 or -2 show the failure toast.
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case 0:

                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    mBiddingRecordModel.setState("3");
                    mRefreshLayout.autoRefresh();
                    break;
                case -2:
                case -1:
                    showToast("支付失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shared by the refresh layout and by code paths that force a reload by calling onRefresh
     * directly.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            mRefresh = true;
            getNetContent();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            mRefresh = true;
            getNetContent();
        }
    };

    //无网状态刷新
    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };

    //点击进行免费检测
    private View.OnClickListener mOnFreeCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the record id as fault_id, old_business_id "0" and freecheckshop 2, and waits
            // for REQUEST_CODE_CHECK.
            Intent intent = new Intent(context,
                    FreeCheckServiceShopsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fault_id", mBiddingRecordModel.getId()); // 故障单号
            bundle.putString("old_business_id", "0");
            bundle.putInt("freecheckshop", 2);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_CHECK);
        }
    };

    private RepairBiddingShopsAdapter.OnItemClickListener mOnItemClickListener = new RepairBiddingShopsAdapter.OnItemClickListener() {
        @Override
        public void onclick(GoldTechnicianModel goldTechnicianModel) {
        }

        @Override
        public void onNavigationClick(GoldTechnicianModel goldTechnicianModel) {
            //点击导航,按当前商家的位置创建
            String[] gps = goldTechnicianModel.getGps().split(",");
            // getGps is split at commas, and the first two parts go to the popup in that order;
            // for example "a,b" gives "a" and "b".
            menuWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
            menuWindow.showAtLocation(mRefreshLayout,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPhoneClick(GoldTechnicianModel goldTechnicianModel) {
            CommonUtils.phoneRelate(context, goldTechnicianModel.getContact());
        }

        @Override
        public void onPayClick(GoldTechnicianModel goldTechnicianModel) {
            // Only quotes with bid_state "1" open the payment popup. The Alipay button passes 1
            // and the WeChat button passes 0, matching the branches in onSuccess.
            if (goldTechnicianModel.getBid_state().equals("1")) {//待付款
                PayPopupWindowHelper.builder()
                        .withActivity(activity)
                        .withMoney(goldTechnicianModel.getPrice())
                        .withAliPayClick(new PayPopupWindowHelper.OnAliPayClickListener() {
                            @Override
                            public void onAlipay() {
                                payRequestInbackground(goldTechnicianModel, 1);
                            }
                        })
                        .withWeChatPay(new PayPopupWindowHelper.OnWeChatPayClickListener() {
                            @Override
                            public void onWeChatPay() {
                                payRequestInbackground(goldTechnicianModel, 0);
                            }
                        })
                        .builder()
                        .showPayWindow();
            }
        }

        @Override
        public void onAgreeBiddingPriceClick(GoldTechnicianModel goldTechnicianModel) {
            // 确认竞价请求
            RequestParams paramsDtcBiddingAgree = ParamsPostData.paramsDtcBiddingAgree("7",
                    mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(),
                    goldTechnicianModel.getBid_id(), mBiddingRecordModel.getId());
            // The accept request and the read-mark request start together and their replies can
            // arrive in either order. Passing false means marking the quote read does not open the
            // detail screen.
            confirmBidingPriceInbackground(paramsDtcBiddingAgree, goldTechnicianModel);
            // 标记已读
            getReadResultToNetShops(goldTechnicianModel, false);
        }

        //追踪进度
        @Override
        public void onOrderTrackingClick(GoldTechnicianModel goldTechnicianModel) {
            Intent trackorder = new Intent(context, OrderTrackingActivity.class);
            // Tracking is keyed by the record's order number, not by the clicked quote.
            trackorder.putExtra("trackorder", mBiddingRecordModel.getOrderNum());
            context.startActivity(trackorder);
        }

        @Override
        public void onAllItemClick(GoldTechnicianModel goldTechnicianModel) {
            // read_state "1" opens the detail at once. "0" first marks the quote read and opens
            // the detail only if that succeeds. Null, empty or any other value opens the detail
            // without marking it.
            if (!TextUtils.isEmpty(goldTechnicianModel.getRead_state()) && "1".equals(goldTechnicianModel.getRead_state())) {
                gotoDetailShops(goldTechnicianModel);
            } else if (!TextUtils.isEmpty(goldTechnicianModel.getRead_state()) && "0".equals(goldTechnicianModel.getRead_state())) {
                getReadResultToNetShops(goldTechnicianModel, true);
            } else {
                gotoDetailShops(goldTechnicianModel);
            }
        }
    };

    /**
     * 跳转到商家详细信息页
     *
     * @param goldTechnicianModel
     */
    private void gotoDetailShops(GoldTechnicianModel goldTechnicianModel) {
        Intent intent = new Intent(context, ShopsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("detailinfo", 1);
        bundle.putSerializable("shopsInfo", goldTechnicianModel);
        bundle.putSerializable("recordinfo", mBiddingRecordModel);
        intent.putExtras(bundle);
        // Request code 100 is not matched in onActivityResult, so results from this screen fall to
        // its default case.
        startActivityForResult(intent, 100);
    }

    /**
     * Reacts only to the repairRecordUpdate tag: "pay" sets the state to "3", "confirmPrice" sets
     * it to "1", and any other value leaves the state unchanged, but the list reloads in every
     * case. Because of the + "" concatenation, a null value becomes "null" and matches neither.
     */
    public void onEventMainThread(EvenTag evenTag) {
        // 收到竞价记录更新通知
        if (evenTag != null && "repairRecordUpdate".equals(evenTag.getTag())) {
            if ("pay".equals(evenTag.getVal() + "")) {
                mBiddingRecordModel.setState("3");
            } else if ("confirmPrice".equals(evenTag.getVal() + "")) {
                mBiddingRecordModel.setState("1");
            }
            mSimpleMultiPurposeListener.onRefresh(mRefreshLayout);
        }
    }

    @OnClick(R.id.iv_back)
    public void reback() {
        finish();
    }

    public void onEventMainThread(OnBiddingSuccessEvent event) {
        // Any success event reloads the list, including the ones this activity posts itself.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHECK:
                // Only a RESULT_OK from the free-check screen closes this screen, passing result
                // 200 back to the screen that launched it.
                if (resultCode == RESULT_OK) {
                    setResult(200);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
