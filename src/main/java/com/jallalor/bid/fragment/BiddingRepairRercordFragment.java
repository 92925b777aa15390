/*
 * Shows the signed-in user's repair bidding records in a pull-to-refresh list and lets each row be
 * paid through Alipay or WeChat, cancelled, or opened in detail, tracking, bidding-record and
 * free-check screens. initView registers EventBus, the WeChat API and a broadcast receiver, and
 * initData starts a refresh. onRefresh posts the list request, and the result comes back through
 * the NetResponseCallBack methods onSuccess and onFailure, which fill listTotal. listTotal is the
 * adapter's backing list and is shared by every handler, while positionPay remembers which row is
 * being paid. That lets the Alipay Handler or the WeChat broadcast mark that row as paid once the
 * payment result arrives.
 */
package com.jallalor.bid.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.OrderTrackingActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckAppointInfoActivity;
import com.jallalor.bid.activity.service.repair.RepairBiddingShopsPartRecordActivity;
import com.jallalor.bid.adapter.DtcBiddingRecordAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.QuestionDlg;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.BiddingRecordModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.PayPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.pay.repair.AliPayRepairFormParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements NetResponseCallBack so that HttpClientHelper.getRefreshNetContent in onRefresh can
 * hand the list response back to onSuccess or onFailure.
 */
public class BiddingRepairRercordFragment extends BaseFragment implements NetResponseCallBack {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    private DtcBiddingRecordAdapter mAdapter;

    /**
     * True when the next list response should replace the list rather than append to it. onRefresh
     * sets it and onSuccess clears it after the first response.
     */
    private boolean mRefresh = true;

    /**
     * Inflated once in initView and handed to the adapter as its empty view. errorView is used
     * after a failed load and emptyView after a successful load with no rows.
     */
    private View errorView;
    private View emptyView;

    private RequestBroadcast requestBroadcast;
    private PayPopupWindow payPopupWindow;
    private IWXAPI api;
    /**
     * Index in listTotal of the row whose payment is in flight. It is set just before the Alipay
     * or WeChat SDK is invoked, so the later result handler knows which row to set to state "3".
     */
    private int positionPay;
    /**
     * Backing list passed to the adapter. Rows are looked up in it by order number, so each
     * handler works on the current contents rather than on the clicked model's index.
     */
    private List<BiddingRecordModel> listTotal = new ArrayList<>();
    private int status = 1;
    private static final int REQUEST_CODE = 10086;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // positionPay was set in getPayAliRepair before the SDK started. If the
                        // list was refreshed meanwhile, the index refers to whatever row now sits
                        // there.
                        listTotal.get(positionPay).setState("3");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without a parent, so layout params from the root XML element are not applied by
        // a container.
        View view = LayoutInflater.from(context).inflate(R.layout.frag_repair_record, null);
        ButterKnife.bind(this, view);
        // Needed for onEventMainThread to receive OnBiddingSuccessEvent. It is undone in
        // onDestroyView, so a view recreated later registers again here.
        EventBus.getDefault().register(this);
        // Must run before getNetContent, whose success path calls api.isWXAppInstalled and
        // api.sendReq.
        registerWX("YOUR_WX_APP_ID");
        registerBroadcast();//注册广播
        initView(view);
        return view;
    }

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    private void initView(View view) {

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60f);
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) errorView.findViewById(R.id.tv_tip)).setText(getString(R.string.load_again_dtc));
        // 设置适配器
        mAdapter = new DtcBiddingRecordAdapter(listTotal, false);

        // Every item gets a fixed 10dp gap through the decoration, and the header view added below
        // supplies the same space above the first row.
        int spacingInPixels = getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        View headerViewSpace = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        // The adapter counts this header separately from listTotal, so listTotal indexes are still
        // used as data positions everywhere else.
        mAdapter.addHeaderView(headerViewSpace);
    }


    @Override
    public void onDestroyView() {
        // Paired with the register call in initView. The broadcast receiver is released separately
        // in onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        // Auto load-more is enabled, but onLoadMore never fetches a page. It only ends the gesture
        // and marks no more data.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Tapping the tip text on the error view starts a new refresh through mRefreshClick.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mRefreshClick);
    }

    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // autoRefresh animates the header and then calls onRefresh below, which performs the
            // actual request.
            mRefreshLayout.autoRefresh();
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Marks the coming response as a full reload so onSuccess clears the old rows first.
            mRefresh = true;
            // Posts the record query with the stored user name and guid. The response arrives in
            // this fragment's onSuccess or onFailure because the fragment is passed as the
            // callback.
            HttpClientHelper.getRefreshNetContent("http://service.example:8080/bid/Service/", 0,
                    ParamsPostData.paramsBiddingRecord(
                            "25", mSharedFileUtils.getUserName(),
                            mSharedFileUtils.getGuid(),
                            "", "0", "1"), false, BiddingRepairRercordFragment.this);
        }

        @Override
        public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Waits 2000 ms, then stops both the refresh and load-more indicators and sets
            // no-more-data, so the footer stops offering further pages.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                }
            }, 2000);
        }
    };

    private DtcBiddingRecordAdapter.OnItemClickListener mOnItemClickListener = new DtcBiddingRecordAdapter.OnItemClickListener() {
        @Override
        public void onPayClick(BiddingRecordModel biddingRecordModel) {
            // Finds the clicked model's row by order number. If nothing matches, position stays 0
            // and the first row's price and order are used.
            int position = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(biddingRecordModel.getOrderNum())) {
                    position = i;
                    break;
                }
            }
            // The popup gets a listener bound to this row index, so the chosen payment method
            // later reads order number and bid id from the same row.
            payPopupWindow = new PayPopupWindow(context, new PayOnclickRepairRecord(position), listTotal.get(position).getPrice(), getActivity());
            payPopupWindow.showAtLocation(activity.getWindow()
                    .getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onCancleClick(BiddingRecordModel biddingRecordModel) {
            // Shows a confirm dialog first. The cancel request is only sent from the dialog's Yes
            // button.
            cancleDtcBiddingDlg(activity.getString(R.string.dialog_message_dtc_clear), biddingRecordModel);
        }

        @Override
        public void onFreeCheck(BiddingRecordModel biddingRecordModel) {
            int position = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(biddingRecordModel.getOrderNum())) {
                    position = i;
                    break;
                }
            }
            // Launched for result with request code 101. onActivityResult refreshes the list when
            // that screen returns result code 201.
            Intent intent = new Intent(context, FreeCheckAppointInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("fault_id", listTotal.get(position).getId());
            bundle.putString("order_num", listTotal.get(position).getOrderNum());
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        }

        @Override
        public void onBiddingRecord(BiddingRecordModel biddingRecordModel) {
            // Hands the clicked model straight to the bidding-record screen without looking up its
            // row.
            RepairBiddingShopsPartRecordActivity.launch(activity, biddingRecordModel);
        }

        @Override
        public void onTrackDtcClick(BiddingRecordModel biddingRecordModel) {
            // Only the order number is passed; OrderTrackingActivity reads it from the
            // "trackorder" extra.
            Intent intent = new Intent(activity, OrderTrackingActivity.class);
            intent.putExtra("trackorder", biddingRecordModel.getOrderNum());
            startActivity(intent);
        }

        @Override
        public void onAllItemClick(BiddingRecordModel biddingRecordModel) {
            // Unlike onFreeCheck, this passes the whole model as a Serializable and starts the
            // activity without a result.
            Intent intent = new Intent(context, BiddingInfoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("recordInfo", biddingRecordModel);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load goes through the same autoRefresh/onRefresh path as a pull gesture. The
        // progress dialog shown next is closed in onSuccess or onFailure.
        mRefreshLayout.autoRefresh();
        showProgressDialog(null, "");
    }

    /**
     * 向微信注册
     */
    private void registerWX(String mAppId) {
        // Creates the SDK handle with signature checking turned off (false) and registers the app
        // id. The same api instance is later used to check WeChat support and to send the PayReq.
        api = WXAPIFactory.createWXAPI(context, mAppId, false);
        api.registerApp(mAppId);
    }

    /***
     * 注册广播
     */
    private void registerBroadcast() {
        // The receiver object is reused if it already exists, but registerReceiver is still called
        // on every initView. Each call is matched only by the single unregister in onDestroy.
        if (null == requestBroadcast) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        // Registered on the host activity, so the action string must match what the WeChat payment
        // result sender broadcasts for onReceive to run.
        activity.registerReceiver(requestBroadcast, intentFilter);
    }

    /***
     * 反注册广播
     */
    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            // Nulling the field makes a second call a no-op instead of an unregister of an already
            // removed receiver.
            activity.unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }


    @Override
    public void onDestroy() {
        // Removes the receiver registered in registerBroadcast; the host activity would otherwise
        // keep delivering broadcasts to it.
        unRegisterBroadcast();
        super.onDestroy();
    }

    @Override
    public void onFailure(boolean isShowLoading) {
        super.onFailure(isShowLoading);
        dismissProgressDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load keeps any rows already shown and only swaps in the error view when the
        // list is empty.
        if (listTotal.size() == 0) {
            mAdapter.setEmptyView(errorView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String jsonString, int refresh) {
        dismissProgressDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On a refresh the old rows are dropped and listTotal is re-bound as the adapter's data
        // before the new rows are added.
        if (mRefresh) {
            listTotal.clear();
            mAdapter.setNewData(listTotal);
        }
        // Cleared unconditionally, so any later response without a new onRefresh appends to the
        // current rows.
        mRefresh = false;
        BiddingRecordModelResponse biddingRecordModelResponse = new Gson().fromJson(jsonString, BiddingRecordModelResponse.class);
        if (biddingRecordModelResponse != null) {
            // Rows are only added when count is positive. A null parse result or a count of 0
            // leaves the list as cleared above.
            if (biddingRecordModelResponse.getCount() > 0)
                listTotal.addAll(biddingRecordModelResponse.getData());
        }
        // An empty list after a successful load shows emptyView, which replaces the errorView set
        // by an earlier failure.
        if (listTotal.size() == 0) {
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code refreshes the list only for its matching success code, for example 101
        // with 201 after the free-check screen. Any other combination leaves the list unchanged.
        switch (requestCode) {
            case 101:
                if (resultCode == 201) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 1002:
                if (resultCode == 2002) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 1008:
                if (resultCode == 200) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Click handler for the pay popup that carries the row index picked in onPayClick. payLi
     * starts Alipay and wechatMoney starts WeChat, and each closes the popup first.
     */
    private class PayOnclickRepairRecord implements View.OnClickListener {

        private int position;

        public PayOnclickRepairRecord(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payLi:
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    // The network is not checked here; a request failure goes to the
                    // HttpSubscriber's onError.
                    getPayAliRepair(mSharedFileUtils.getGuid(),
                            mSharedFileUtils.getUserName(), listTotal.get(position).getOrderNum(),
                            listTotal.get(position).getBid_id(), Config.ClientNUM, position);
                    break;
                case R.id.wechatMoney:
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    // Without a network only a toast is shown and no request is sent.
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM,
                                mSharedFileUtils.getGuid(),
                                mSharedFileUtils.getUserName(),
                                listTotal.get(position).getOrderNum(),
                                listTotal.get(position).getBid_id()), true, 0, position);
                    } else {
                        ToastView.setToast(context, context.getString(com.jallalor.ui.R.string.no_network));
                    }
                    break;
            }
        }
    }

    /**
     * Fetches a signed Alipay order string from the model on an IO thread and handles the result
     * on the main thread. A result code of "0000" starts the SDK through alipay(). Any other code
     * is looked up in Config.setNetReturnToastDtc, and codes missing from that map show nothing.
     */
    public void getPayAliRepair(String guid, String username, String orderNum, String bidId, String customerno, final int position) {
        getModel().payAliRepairForm(guid, username, orderNum, bidId, customerno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AliPayRepairFormParent>(BiddingRepairRercordFragment.this, "") {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(AliPayRepairFormParent aliPayRepairFormParent) {
                        super.onNext(aliPayRepairFormParent);
                        if ("0000".equals(aliPayRepairFormParent.getResult_code())) {
                            // Set only on success so that the Handler marks the row that was
                            // actually sent to Alipay.
                            positionPay = position;
                            String payString = aliPayRepairFormParent.getData().getOrderString();
                            alipay(payString);
                        } else {
                            // The loop compares every key with the result code and toasts the
                            // matching message, so at most one toast appears for a map with
                            // distinct keys.
                            Map<String, String> map = Config.setNetReturnToastDtc();
                            Set<String> keys = map.keySet();
                            for (String key : keys) {
                                if (aliPayRepairFormParent.getResult_code().equals(key)) {
                                    ToastView.setToast(context, map.get(key));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    protected void alipay(final String payInfo) {
        // PayTask.payV2 blocks until the user finishes in the Alipay UI, so it runs on a new
        // thread. The result is handed back through mHandler as an SDK_PAY_FLAG message.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument true lets the SDK show its own loading UI while the payment
                // is being prepared.
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // sendMessage queues the result on mHandler's Looper, and handleMessage then
                // checks resultStatus.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 网络请求
     *
     * @param params
     */
    public void getNetContent(RequestParams params,
                              final boolean showLoadingState, final int requestState, final int position) {
        // Posts the WeChat order request and, on a "0000" result, builds a PayReq from the
        // response's "data" object and sends it through api. The final payment outcome does not
        // come back here but to RequestBroadcast. A progress dialog wraps the request only when
        // showLoadingState is true.
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://service.example:8080/bid/Service/"), params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                if (showLoadingState) {
                    CustomProgress.show(context, "", true, false, null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (showLoadingState) {
                    CustomProgress.dismissDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                if (showLoadingState) {
                    CustomProgress.dismissDialog();
                }
                ToastView.setToast(context, "支付失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // Decoded with the platform default charset.
                String jsonString = new String(responseBody);
                try {
                    // 判断微信是否已安装并支持支付
                    boolean sIsWXAppInstalledAndSupported = false;
                    // WeChat must be installed and report an API level of at least
                    // PAY_SUPPORTED_SDK_INT. Otherwise the order result is ignored and only the
                    // not-installed message is shown.
                    if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        sIsWXAppInstalledAndSupported = true;
                    }
                    String result = JsonHelper.getMapResultDtc(jsonString);
                    if (sIsWXAppInstalledAndSupported) {
                        // The null check comes first because getMapResultDtc may yield null, and
                        // calling equals on it would throw.
                        if (null != result && result.equals("0000")) {
                            positionPay = position;
                            PayReq req = new PayReq();
                            // Each field is read with getString, so a missing key throws
                            // JSONException and is reported by the catch block below instead of
                            // sending a partial request.
                            JSONObject jsonObject2 = new JSONObject(jsonString)
                                    .getJSONObject("data");
                            req.appId = jsonObject2.getString("appid");
                            req.partnerId = jsonObject2.getString("partnerid");
                            req.prepayId = jsonObject2.getString("prepayid");
                            req.nonceStr = jsonObject2.getString("noncestr");
                            req.timeStamp = jsonObject2.getString("timestamp");
                            req.packageValue = jsonObject2.getString("package");
                            req.sign = jsonObject2.getString("sign");
                            // sendReq only hands the request to WeChat. Success or failure is
                            // later delivered as the "Code" extra of the broadcast handled in
                            // RequestBroadcast.
                            api.sendReq(req);
                        } else {
                            // The same code-to-message lookup as in getPayAliRepair. An unknown or
                            // null result shows no toast.
                            Map<String, String> map = Config.setNetReturnToastDtc();
                            Set<String> keys = map.keySet();
                            for (String key : keys) {
                                if (key.equals(result)) {
                                    ToastView.setToast(context, map.get(key));
                                }
                            }
                        }
                    } else {
                        // This message is shown whenever the support check failed, whatever result
                        // code the server returned.
                        Toast.makeText(context, getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // The exception message is shown to the user directly as the toast text.
                    e.printStackTrace();
                    ToastView.setToast(context, e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the cancel request for one bid with a progress dialog shown between onStart and
     * onFinish. On "0000" it sets the matching row to state "5" and refreshes the adapter. Other
     * codes are mapped to messages through Config.setNetReturnToastDtc, and an HTTP failure shows
     * a fixed failure toast.
     */
    public void cancleDtcBiddingRequest(RequestParams params, final BiddingRecordModel item) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://service.example:8080/bid/Service/"), params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(activity, null, true, false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                ToastView.setToast(activity, "取消竞价失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String jsonString = new String(responseBody);
                String result = JsonHelper.getMapResultDtc(jsonString);
                if ("0000".equals(result)) {
                    ToastView.setToast(activity, "取消竞价成功");
                    // Starts at -1 so that a row removed by a refresh in the meantime is skipped
                    // rather than updating index 0.
                    int position = -1;
                    for (int i = 0; i < listTotal.size(); i++) {
                        if (listTotal.get(i).getOrderNum().equals(item.getOrderNum())) {
                            position = i;
                            break;
                        }
                    }
                    if (position >= 0) {
                        listTotal.get(position).setState("5");
                    }
                    // Re-binding listTotal keeps the adapter pointed at the same list that was
                    // just changed.
                    mAdapter.setNewData(listTotal);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Unknown result codes, including null, match no key and show nothing.
                    Map<String, String> map = Config.setNetReturnToastDtc();
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        if (key.equals(result)) {
                            ToastView.setToast(activity, map.get(key));
                        }
                    }
                }
            }
        });
    }


    /**
     * Description 取消竞价
     */
    public void cancleDtcBiddingDlg(String message, final BiddingRecordModel item) {

        // Builds a confirm dialog for cancelling one bid. Yes checks the network and calls
        // cancleDtcBiddingRequest with the item's id, and No only closes the dialog.
        QuestionDlg.Builder builder = new QuestionDlg.Builder(activity);
        builder.setMessage(message)
                .setYesButton(activity.getString(R.string.dialog_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                                    cancleDtcBiddingRequest(ParamsPostData.
                                            paramsCancleDtcBidding("8", mSharedFileUtils.getUserName(),
                                                    mSharedFileUtils.getGuid(),
                                                    item.getId()), item);
                                } else {
                                    ToastView.setToast(activity, activity.getString(com.jallalor.ui.R.string.no_network));
                                }
                            }
                        }).setNoButton(activity.getString(R.string.dialog_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        QuestionDlg dlg = builder.create();
        dlg.setOwnerActivity(activity);
        // Back presses and outside touches cannot close the dialog, so the user must press Yes or
        // No.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    /**
     * EventBus calls this on the main thread for each OnBiddingSuccessEvent posted while
     * registered, and each call triggers a full reload through onRefresh.
     */
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Receives the WeChat payment result as an int "Code" extra. 0 marks row positionPay as state
     * "3". -1 and -2 show a failure toast. The default of 10 matches no case, so an intent without
     * the extra is ignored.
     */
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取状态码
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case 0:
                    Toast.makeText(context, getString(R.string.weixin_success), Toast.LENGTH_SHORT).show();
                    // Uses the index saved in getNetContent before sendReq, so the row updated is
                    // the one that was at that index when payment started.
                    listTotal.get(positionPay).setState("3");
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case -1:
                case -2:
                    Toast.makeText(context, getString(R.string.weixin_failue), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
