/*
 * Shows the user's bidding repair records in a pull-to-refresh RecyclerView and lets them pay,
 * cancel, book a free check or open details for each record. A refresh posts a query with the
 * current status filter through HttpClientHelper, which answers through onSuccess or onFailure;
 * these rebuild listTotal, the one list the adapter renders. Pay buttons open a PayPopupWindow
 * whose handler starts either a WeChat pay request or an Alipay order request, storing the row
 * index in positionPay before the SDK runs, so the Alipay Handler or the WeChat result broadcast
 * can later mark that row with state "3" and refresh. Cancelling goes through a confirmation
 * dialog and a separate POST that sets the matching row to state "5". EventBus success events,
 * activity results and taps on the error view each start a new refresh.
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
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.BiddingRepairDetailActivity;
import com.jallalor.bid.activity.DtcBiddingShopsRecordActivity;
import com.jallalor.bid.activity.DtcReportActivity;
import com.jallalor.bid.activity.OrderTrackingActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.BiddingInfoDetailActivity;
import com.jallalor.bid.activity.service.biddingprice.BinddingOrderReceiveListActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckAppointInfoActivity;
import com.jallalor.bid.adapter.bidding.BiddingPriceRercordListAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.AppointFreeCheckCodeDialog;
import com.jallalor.bid.dialog.QuestionDlg;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.BiddingRecordModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.JudgeTemp;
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
 * Acts as its own network callback (onSuccess/onFailure) for list loads and as the DTC record
 * callback; all row lookups go through listTotal, so any position passed in must index that list.
 */
public class BiddingPriceRercordFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetResponseCallBack, DtcEnterOnclickToBiddingRecord {
    /**
     * Kept so the pay handlers can dismiss the popup before starting a payment; it is replaced
     * each time a pay button is tapped.
     */
    private PayPopupWindow payPopupWindow;
    /**
     * Status filter sent as the last field of every refresh request; nothing shown here changes it
     * from 1.
     */
    private int status = 1;
    private View emptyView;
    private View errorView;

    /**
     * Set by onRefresh and cleared by onSuccess, so a refresh replaces the list while any other
     * success would append to it.
     */
    private boolean mRefresh;
    private BiddingPriceRercordListAdapter mAdapter;

    /**
     * Shared data list: the adapter is built on this same instance, so adding, clearing or
     * changing state here followed by notifyDataSetChanged is how the screen updates.
     */
    private List<BiddingRecordModel> listTotal = new ArrayList<>();

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    /**
     * Index of the row being paid for; written only after the server accepts a pay request and
     * read asynchronously by mHandler and RequestBroadcast, so a second payment started before the
     * first result arrives would redirect the state update to the newer row.
     */
    private int positionPay;

    /**
     * Message code used by alipay() to hand the SDK result from the worker thread back to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Runs on the main thread, which is why the Alipay result is posted here rather than handled
     * in the pay thread: toasts and list updates need the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // Marks the paid row locally right away; the autoRefresh that follows
                        // reloads the list from the server anyway.
                        listTotal.get(positionPay).setState("3");
                        mRefreshLayout.autoRefresh();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * Created in initData via RegisterWX; getNetContent reads it, so payment must not start before
     * initData has run.
     */
    private IWXAPI api;
    private static final int REQUEST_CODE = 10086;

    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Binding, EventBus registration and view setup all happen here, before setListener, which
        // relies on errorView and mAdapter being non-null.
        View view = inflater.inflate(R.layout.frag_repair_record, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView so onEventMainThread cannot reach a
        // destroyed view.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(View view) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60f);

        // The error and empty layouts are inflated once and reused; onSuccess and onFailure swap
        // them in as the adapter's empty view depending on the outcome.
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) errorView.findViewById(R.id.tv_tip)).setText(getString(R.string.load_again_dtc));
        // Passes listTotal itself, so later edits to that list are what the adapter shows.
        mAdapter = new BiddingPriceRercordListAdapter(listTotal, false);
        int space = getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        // A 10dp spacer added as adapter header so the first card is not flush with the top.
        View headerSpace = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mAdapter.addHeaderView(headerSpace);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away so EventBus events stop calling autoRefresh on a
        // released mRefreshLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        // Installing mSimpleMultiPurposeListener here is what makes autoRefresh reach onRefresh; a
        // refresh before this call sends no request.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Tapping the error text simply starts a new refresh.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mRefreshClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the payment result receiver registered in initData; registration and removal
        // happen at different lifecycle stages (initData versus onDestroy).
        unRegisterBroadcast();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The WeChat API must be registered before any pay click reaches getNetContent, which
        // dereferences api.
        RegisterWX("YOUR_WECHAT_APP_ID");
        registerBroadcast();
        // Starts the first load; the progress dialog shown next is closed by either onSuccess or
        // onFailure.
        mRefreshLayout.autoRefresh();
        //process dialog
        showProgressDialog(null, "");
    }

    @Override
    public void onSuccess(String json, int requestType) {
        // Both refresh and load-more indicators are stopped because this callback serves whichever
        // started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissProgressDialog();
        // Clear first on a pull-to-refresh so old rows are not duplicated; setNewData keeps the
        // adapter bound to the same listTotal instance.
        if (mRefresh) {
            listTotal.clear();
            mAdapter.setNewData(listTotal);
        }
        mRefresh = false;
        // A null result or a count of 0 adds nothing; for example a refresh that returns count 0
        // leaves listTotal empty and the empty view is shown.
        BiddingRecordModelResponse result = new Gson().fromJson(json, BiddingRecordModelResponse.class);
        if (result != null && result.getCount() > 0) {
            listTotal.addAll(result.getData());
        }
        // The empty view is set only when there are no rows, so a failed or empty append keeps
        // existing rows visible.
        if (listTotal.size() == 0) {
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(boolean showErrorView) {
        // On failure the current rows stay; only an empty list shows the retry view, whose tap
        // calls autoRefresh.
        dismissProgressDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (listTotal.size() == 0) {
            mAdapter.setEmptyView(errorView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routes to the DTC report when the record carries fault systems, otherwise to the repair
        // detail page; both receive the record under "recordInfo".
        Bundle bundle = new Bundle();
        Intent intent;
        // An empty fault system list is treated the same as null.
        if (listTotal.get(position).getListFaultSystem() != null && listTotal.get(position).getListFaultSystem().size() != 0) {
            intent = new Intent(context, DtcReportActivity.class);
            bundle.putInt("reportdetail", JudgeTemp.REPORT_DETAIL_SPRICE_BIDDING_VALUE);
        } else {
            intent = new Intent(context, BiddingRepairDetailActivity.class);
        }
        bundle.putSerializable("recordInfo", listTotal.get(position));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onclickDtcBiddingRecord(int position, int type) {
        // Type 0 marks the row with state "5" locally with no request; type 1 opens the shops
        // record screen and expects the result under request code 100.
        if (type == 0) {
            listTotal.get(position).setState("5");
            mAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            Intent intent = new Intent(context, DtcBiddingShopsRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putBoolean("isPirceRepair", true);
            bundle.putSerializable("recordInfo", listTotal.get(position));
            intent.putExtras(bundle);
            // The position is sent out and handed back in the result so onActivityResult can
            // update the same row.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests that return without an Intent are ignored, even when resultCode is 200.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                if (resultCode == 200) {
                    // Uses the position returned by the child activity; it must still index
                    // listTotal, so a list refreshed in the meantime could shift the row.
                    int position = data.getExtras().getInt("position");
                    String biddingState = data.getExtras().getString("biddingState");
                    // Only updates and redraws when the new state differs from the current one and
                    // neither is null; for example state "2" returned for a row already at "2"
                    // changes nothing.
                    if (biddingState != null && listTotal.get(position).getState() != null
                            && !biddingState.equals(listTotal.get(position).getState())) {
                        listTotal.get(position).setState(biddingState);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1001:
                if (resultCode == 200) {
                    mRefreshLayout.autoRefresh();
                }
                // falls through and refreshes once more
            case REQUEST_CODE:
                if (resultCode == 200) {
                    mRefreshLayout.autoRefresh();
                }
                break;
        }

    }

    /**
     * Asks the server for an Alipay order string on the io scheduler and handles the reply on the
     * main thread; on success it records positionPay and calls alipay(), which reports back
     * through mHandler.
     */
    public void getPayAliRepair(String guid, String accountId, String orderNum, String bidId, String UUID, final int position) {
        getModel().payAliRepairForm(guid, accountId, orderNum, bidId, UUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AliPayRepairFormParent>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AliPayRepairFormParent aliPayRepairFormParent) {
                        super.onNext(aliPayRepairFormParent);
                        String returnCode = aliPayRepairFormParent.getResult_code();
                        // "0000" is the success code checked by every request in this class; any
                        // other code is looked up in the shared message map.
                        if ("0000".equals(returnCode)) {
                            // Set before launching the SDK so the later result can find the row.
                            positionPay = position;
                            String orderInfo = aliPayRepairFormParent.getData().getOrderString();
                            alipay(orderInfo);
                        } else {
                            // Every key is compared against the returned code, so an unknown code
                            // shows no toast at all.
                            Map<String, String> mapResLib = Config.setNetReturnToastDtc();
                            Set<String> set = mapResLib.keySet();
                            for (String key : set) {
                                if (aliPayRepairFormParent.getResult_code().equals(key)) {
                                    ToastView.setToast(context, mapResLib.get(key));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts a WeChat pay order request; on a "0000" reply it builds a PayReq from the "data"
     * object and sends it, and the outcome later arrives as a RequestBroadcast.
     */
    public void getNetContent(RequestParams params, final boolean createDia, final int orderType, final int position) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Both this client and cancleDtcBiddingRequest send the same two headers to the same
        // resolved service address.
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://api.bidservice.example:8080/bid/Service/"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                try {
                    boolean isWXAppInstalledAndSupported;
                    //判断微信是否存在
                    if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        isWXAppInstalledAndSupported = true;
                    } else {
                        isWXAppInstalledAndSupported = false;
                    }
                    String returnCode = JsonHelper.getMapResultDtc(json);
                    if (isWXAppInstalledAndSupported) {
                        if (returnCode != null && returnCode.equals("0000")) {
                            positionPay = position;
                            PayReq req = new PayReq();
                            // All seven fields are required; a missing key throws JSONException,
                            // which is shown as a toast instead of sending a partial request.
                            JSONObject result = new JSONObject(json);
                            JSONObject datas = result.getJSONObject("data");
                            req.appId = datas.getString("appid");
                            req.partnerId = datas.getString("partnerid");
                            req.prepayId = datas.getString("prepayid");
                            req.nonceStr = datas.getString("noncestr");
                            req.timeStamp = datas.getString("timestamp");
                            req.packageValue = datas.getString("package");
                            req.sign = datas.getString("sign");
                            // sendReq only hands the order to the WeChat app; no state changes
                            // here until the broadcast with the result code arrives.
                            api.sendReq(req);

                        } else {
                            // Same lookup as in getPayAliRepair: an unmatched code stays silent.
                            Map<String, String> mapResLib = Config.setNetReturnToastDtc();
                            Set<String> set = mapResLib.keySet();
                            for (String key : set) {
                                if (key.equals(returnCode)) {
                                    ToastView.setToast(context, mapResLib.get(key));
                                }
                            }
                        }

                    } else {
                        Toast.makeText(context, getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse errors are printed and their message is shown to the user.
                    e.printStackTrace();
                    ToastView.setToast(context, e.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
                // The progress dialog only exists when createDia was true, so it is dismissed
                // under the same flag.
                if (createDia) {
                    CustomProgress.dismissDialog();
                }
                ToastView.setToast(context, "支付失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                if (createDia) {
                    CustomProgress.show(context, "", true, false, null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (createDia) {
                    CustomProgress.dismissDialog();
                }
            }
        });
    }

    /**
     * Holds the row index chosen in onPayClick so either payment method works on the same record.
     */
    private class PayOnclickRepairRecord implements View.OnClickListener {
        private int position;

        public PayOnclickRepairRecord(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Both branches dismiss the popup first, so the popup is gone whether or not the
            // request goes out.
            switch (v.getId()) {
                case R.id.wechatMoney:
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    // Only the WeChat path checks connectivity before sending; the Alipay path
                    // sends regardless.
                    if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                        getNetContent(ParamsPostData.paramsOrderForm("34", Config.ClientNUM, mSharedFileUtils.getGuid(),
                                mSharedFileUtils.getUserName(), listTotal.get(position).getOrderNum(), listTotal.get(position).getBid_id()), true, 0, position);
                    } else {
                        ToastView.setToast(context,context.getString(com.jallalor.ui.R.string.no_network));
                    }
                    break;
                case R.id.payLi:
                    if (payPopupWindow != null) {
                        payPopupWindow.dismiss();
                    }
                    // The Alipay call passes the user name as the account argument and
                    // Config.ClientNUM as the UUID argument.
                    getPayAliRepair(mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), listTotal.get(position).getOrderNum(),
                            listTotal.get(position).getBid_id(), Config.ClientNUM, position);
                    break;
            }
        }
    }

    /**
     * 检测服务码（提醒用户）
     */
    private void setCodeStatement(String code) {
        // Shows the service code dialog; the dismiss listener just closes the dialog it is given.
        AppointFreeCheckCodeDialog.showDialog(activity, code)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Confirmation dialog that can only be closed by its buttons; "yes" sends the cancel request
     * when the network is available.
     */
    public void cancleDtcBiddingDlg(String message, final BiddingRecordModel item) {
        QuestionDlg.Builder builder = new QuestionDlg.Builder(activity);
        builder.setMessage(message)
                .setYesButton(activity.getString(R.string.dialog_yes), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Without a network only a toast is shown and the row is left unchanged.
                        if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                            RequestParams params = ParamsPostData.paramsCancleDtcBidding("8", mSharedFileUtils.getUserName(),
                                    mSharedFileUtils.getGuid(), item.getId());
                            cancleDtcBiddingRequest(params, item);
                        } else {
                            ToastView.setToast(activity, activity.getString(com.jallalor.ui.R.string.no_network));
                        }
                    }
                })
                .setNoButton(activity.getString(R.string.dialog_no), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        QuestionDlg deleteDlg = builder.create();
        deleteDlg.setOwnerActivity(activity);
        // Not cancelable by back press or outside touch, so one of the two buttons must be chosen.
        deleteDlg.setCancelable(false);
        deleteDlg.setCanceledOnTouchOutside(false);
        deleteDlg.show();
    }

    /**
     * Posts the cancel request and, on a "0000" reply, finds the row by order number rather than
     * index, because the list may have been refreshed since the dialog opened.
     */
    public void cancleDtcBiddingRequest(RequestParams params, final BiddingRecordModel item) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://api.bidservice.example:8080/bid/Service/"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                String returnCode = JsonHelper.getMapResultDtc(json);
                // JsonHelper's result is compared without a null check, unlike getNetContent.
                if (returnCode.equals("0000")) {
                    ToastView.setToast(activity, "取消竞价成功");
                    // Stays -1 when no row has the same order number, in which case no state
                    // changes but the list still redraws.
                    int position = -1;
                    for (int n = 0; n < listTotal.size(); n++) {
                        if (listTotal.get(n).getOrderNum().equals(item.getOrderNum())) {
                            position = n;
                            break;
                        }
                    }
                    if (position >= 0) {
                        listTotal.get(position).setState("5");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Non-success codes are mapped to messages the same way as the payment calls.
                    Map<String, String> mapResLib = Config.setNetReturnToastDtc();
                    Set<String> set = mapResLib.keySet();
                    for (String key : set) {
                        if (returnCode.equals(key)) {
                            ToastView.setToast(activity, mapResLib.get(key));
                        }
                    }
                }
            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors show a fixed message; the progress dialog is closed in onFinish.
                ToastView.setToast(activity, "取消竞价失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                // Shown for every cancel request, unlike getNetContent, where it depends on
                // createDia.
                CustomProgress.show(activity, null, true, false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.dismissDialog();
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread and hands its
     * result map to mHandler.
     */
    protected void alipay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // getActivity() is read on the worker thread when it starts; the fragment must
                // still be attached at that point.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map becomes msg.obj, which mHandler casts back to Map<String, String>
                // for PayResult.
                mHandler.sendMessage(msg);
            }
        };
        // A new thread is started for each payment, without pooling.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void RegisterWX(String appId) {
        // Creates and registers the WeChat API object used by getNetContent.
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    /**
     * Null when not registered; unRegisterBroadcast resets it so a second call does nothing.
     */
    private RequestBroadcast requestBroadcast;

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // The receiver object is reused if it already exists; the filter listens for one fixed
        // action.
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        // Registered on the host activity, so getActivity() must be non-null both here and at
        // unregistration.
        getActivity().registerReceiver(requestBroadcast, filter);
    }

    private void unRegisterBroadcast() {
        // Guarding on null keeps unregisterReceiver from being called twice for the same receiver.
        if (requestBroadcast != null) {
            getActivity().unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    /**
     * EventBus calls this on the main thread for each bidding success event and the list reloads.
     */
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 这个是通过广播，监听回调支付结果
     */
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "Code" extra yields 10, which matches no case and is ignored.
            int code = intent.getIntExtra("Code", 10);// 获取Extra信息
            switch (code) {
                // Code 0 marks the row stored in positionPay with state "3" and reloads; it relies
                // on positionPay still pointing at the paid row.
                case 0:
                    listTotal.get(positionPay).setState("3");
                    mRefreshLayout.autoRefresh();
                    break;
                // Codes -1 and -2 only show a failure toast and leave the row as it is.
                case -1:
                case -2:
                    showToast("支付失败");
                    break;
            }
        }
    }

    /**
     * Handles both gestures: refresh issues the real request, while load-more sends nothing and
     * just closes after a delay.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // Set before the request so onSuccess knows to clear listTotal before adding the new
            // page.
            mRefresh = true;
            String url = "http://api.bidservice.example:8080/bid/Service/";
            // The fourth and fifth fields are fixed ("" and "1"), so every refresh asks for the
            // same first page filtered by status.
            RequestParams params = ParamsPostData.paramsBiddingRecord("25",
                    mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), "", "1", status + "");
            // This fragment is the callback, so the reply comes back through onSuccess or
            // onFailure.
            HttpClientHelper.getRefreshNetContent(url, 0,
                    params, false, BiddingPriceRercordFragment.this);
        }

        @Override
        public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // No data is fetched here: after 2000 ms the indicators are stopped and load-more is
            // switched off for the list.
            refreshlayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadMore();
                    refreshlayout.setNoMoreData(true);//将不会再次触发加载更多事件
                }
            }, 2000);
        }
    };
    /**
     * Attached to the error view's tip text in setListener.
     */
    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };

    /**
     * Row action callbacks from the adapter; each receives the item itself, and the ones that need
     * an index look it up by order number.
     */
    private BiddingPriceRercordListAdapter.OnItemClickListener mOnItemClickListener
            = new BiddingPriceRercordListAdapter.OnItemClickListener() {

        /**
         * 支付
         */
        @Override
        public void onPayClick(BiddingRecordModel item) {
            // If no order number matches, position stays 0 and the popup works on the first row.
            int position = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(item.getOrderNum())) {
                    position = i;
                    break;
                }
            }
            // The popup shows the row's price and carries a PayOnclickRepairRecord bound to that
            // index.
            payPopupWindow = new PayPopupWindow(context, new PayOnclickRepairRecord(position),
                    listTotal.get(position).getPrice(), getActivity());
            payPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        /**
         * 检测服务码
         */
        @Override
        public void onOrderFinishConfirmClick(BiddingRecordModel item) {
            // Shows the record's check code in a dialog.
            setCodeStatement(item.getCheckCode());
        }

        /**
         * 取消订单
         */
        @Override
        public void onCancleClick(BiddingRecordModel item) {
            // Always asks for confirmation before the cancel request is sent.
            cancleDtcBiddingDlg(activity.getString(R.string.dialog_message_dtc_clear), item);
        }

        /**
         * 预约检测
         */
        @Override
        public void onFreeCheck(BiddingRecordModel item) {
            // Same order number lookup as onPayClick, with the same fallback to index 0.
            int position = 0;
            for (int i = 0; i < listTotal.size(); i++) {
                if (listTotal.get(i).getOrderNum().equals(item.getOrderNum())) {
                    position = i;
                    break;
                }
            }
            Intent intent = new Intent(context, FreeCheckAppointInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("fault_id", listTotal.get(position).getId());
            bundle.putString("order_num", listTotal.get(position).getOrderNum());
            intent.putExtras(bundle);
            // Sends the row index, its id as "fault_id" and its order number to the booking screen
            // under request code 101.
            startActivityForResult(intent, 101);
        }

        /**
         * 竞价记录
         */
        @Override
        public void onBiddingRecord(BiddingRecordModel item) {
            // Opens the list of shops that answered this bid.
            BinddingOrderReceiveListActivity.launch(activity, item);
        }

        /**
         * 物流追踪
         */
        @Override
        public void onTrackDtcClick(BiddingRecordModel item) {
            // Passes only the order number to the tracking screen.
            Intent intent = new Intent(activity, OrderTrackingActivity.class);
            intent.putExtra("trackorder", item.getOrderNum());
            startActivity(intent);
        }

        /**
         * 详情
         */
        @Override
        public void onAllItemClick(BiddingRecordModel item) {
            // Opens the bidding detail page with the whole record under "recordInfo", without a
            // result.
            Intent intent = new Intent(context, BiddingInfoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("recordInfo", item);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };
}
