/*
 * Lists the shops that quoted on one bidding record and carries out payment for the chosen quote.
 * The record comes in through onGetBundle and must be present, because initView builds the adapter
 * from it. initData registers the payment app API before the first list fetch. Every reply arrives
 * in onSuccess and is told apart by its request code: REQUEST_SHOPS refills the list and may
 * update the record state, while payment order replies launch either the Alipay task on a worker
 * thread, whose result returns through mHandler, or a WeChat pay request. The record state changes
 * on agree, payment and each fetch, and finish hands it back.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.repair.DtcBiddingShoppsAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.GoldTechnicianModelResponse;
import com.jallalor.bid.model.PayResult;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一条竞价记录（"recordInfo"）的报价商家：同意某家的报价、支付、电话联系、查看维修项目。
 * 返回时以 200 带回记录在列表中的位置 "position" 和最新状态 "biddingState"。
 */
public class DtcBiddingShopsRecordActivity extends BaseWashActivity {
    /**
     * REQUEST_SHOPS tags list fetches in onSuccess, REQUEST_AGREE is matched in onActivityResult,
     * and SDK_PAY_FLAG tags the payment result message for mHandler.
     */
    private static final int REQUEST_SHOPS = 2;
    private static final int REQUEST_AGREE = 100;
    private static final int SDK_PAY_FLAG = 1;

    private BiddingRecordModel biddingRecordModel;
    private int position;
    /**
     * Read from the key "isPirceRepair", spelled as it stands, and only passed on to the adapter.
     */
    private boolean isPriceRepair;

    private ListView lvShops;
    private TextView tvNoData;
    private DtcBiddingShoppsAdapter mAdapter;
    /**
     * Shared with the adapter by reference. onSuccess therefore clears and refills this same list
     * and then notifies the adapter, rather than building a new one.
     */
    private List<GoldTechnicianModel> listShops = new ArrayList<>();
    private IWXAPI api;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            position = bundle.getInt("position");
            isPriceRepair = bundle.getBoolean("isPirceRepair");
            biddingRecordModel = (BiddingRecordModel) bundle.getSerializable("recordInfo");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bidb_activity_dtc_bidding_shops);
        setBack(R.drawable.icon_reback);
        setTitleLeftListener();
        setBAMainTitle("报价商家");
        lvShops = (ListView) findViewById(R.id.lvShopList);
        tvNoData = (TextView) findViewById(R.id.tcNoDataFra);
        lvShops.setEmptyView(tvNoData);
        // This activity fills two of the adapter's arguments, which is how payment requests
        // started from the adapter's pay dialog come back to onSuccess here.
        mAdapter = new DtcBiddingShoppsAdapter(this, listShops, biddingRecordModel.isPlaceContactRepair(),
                biddingRecordModel.getId(), biddingRecordModel, isPriceRepair, this, this, mSharedFileUtils);
        lvShops.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The API object must exist before any pay reply reaches onSuccess, which calls
        // isWXAppInstalled on it, so it is created ahead of getShops.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        getShops();
    }

    @Override
    public void setListener() {
    }

    private void getShops() {
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            // "30" is passed as it stands. The record id and the saved location are sent, the
            // progress dialog is shown, and the reply is tagged REQUEST_SHOPS.
            HttpClientHelper.getNetContent(ParamsPostData.paramsDtcBiddingRecordShops("30",
                    mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), biddingRecordModel.getId(),
                    mSharedFileUtils.getMineAddressLatLon()), true, this, REQUEST_SHOPS);
        } else {
            ToastView.setToast(context, getString(R.string.no_network));
        }
    }

    @Override
    public void onStart(boolean isShowPregress) {
        super.onStart(isShowPregress);
        if (isShowPregress) {
            showProgressDialog(null, "");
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
        ToastView.setToast(context, getString(R.string.net_noresponse));
    }

    /**
     * refresh: REQUEST_SHOPS 报价商家列表，1 支付宝下单，0 微信下单（由适配器的支付弹窗发起）
     */
    @Override
    public void onSuccess(String jsonString, int refresh) {
        super.onSuccess(jsonString, refresh);
        try {
            if (refresh == REQUEST_SHOPS) {
                GoldTechnicianModelResponse info = new Gson().fromJson(jsonString, GoldTechnicianModelResponse.class);
                // The list is cleared before the parsed response is checked, so a null response
                // leaves an empty list and the empty view shows.
                listShops.clear();
                if (info != null) {
                    // A non-empty fault_state from the server replaces the record state, which
                    // finish later returns to the caller.
                    if (!TextUtils.isEmpty(info.getFault_state())) {
                        biddingRecordModel.setState(info.getFault_state());
                    }
                    // Shops are added only when the count is positive and data is non-null; for
                    // example, count 0 with a non-empty data array still shows nothing.
                    if (info.getCount() > 0 && info.getData() != null) {
                        listShops.addAll(info.getData());
                    }
                }
                mAdapter.notifyDataSetChanged();
                return;
            }
            String result = "" + JsonHelper.getMapResultDtc(jsonString);
            // Non-success codes that are missing from the known map are dropped without any toast.
            if (!"0000".equals(result)) {
                Map<String, String> map = Config.setNetReturnToastDtc();
                if (map.containsKey(result)) {
                    ToastView.setToast(context, map.get(result));
                }
                return;
            }
            // Payment replies carry their order under "data". A missing key throws a
            // JSONException, which is caught below and shown as a toast.
            JSONObject data = new JSONObject(jsonString).getJSONObject("data");
            // Code 1 is the Alipay order; every other code, including 0, takes the WeChat path.
            if (refresh == 1) {
                alipay(data.getString("orderString"));
            } else if (api.isWXAppInstalled()) {
                PayReq req = new PayReq();
                // Each field is copied from the reply under its lower-case key into the matching
                // PayReq field before the request is sent.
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
            // Any parse failure ends here and its message is shown, including a Gson error in the
            // shop list branch.
            e.printStackTrace();
            ToastView.setToast(context, e.getMessage());
        }
    }

    private void alipay(final String payInfo) {
        // payV2 blocks until the payment finishes, so it runs off the main thread and hands its
        // result map back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(DtcBiddingShopsRecordActivity.this).payV2(payInfo, true);
                Message msg = new Message();
                // SDK_PAY_FLAG lets handleMessage ignore any other message.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only resultStatus "9000" counts as paid: the record is marked "3", other screens
                // get OnBiddingSuccessEvent, and the shop list is fetched again. Every other
                // status shows the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastView.setToast(context, "支付成功");
                    biddingRecordModel.setState("3");
                    EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    getShops();
                } else {
                    ToastView.setToast(context, "支付失败");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 同意竞价后记录变为待支付，重新取报价商家
        if (requestCode == REQUEST_AGREE && resultCode == DtcAgreeBiddingPriceActivity.RESULT_AGREE && data != null) {
            // The state comes from the agree screen's "biddingState" extra, which is "1". The
            // refetch may then overwrite it with the server's fault_state.
            biddingRecordModel.setState(data.getStringExtra("biddingState"));
            getShops();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.linearBack) {
            // Goes through onBackPressed, which ends in the overridden finish.
            onBackPressed();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("biddingState", biddingRecordModel == null ? null : biddingRecordModel.getState());
        setResult(200, intent);
        super.finish();
    }
}
