/*
 * Hosts the accessory shop web page and passes its payment requests on to WeChat Pay. onGetBundle
 * picks which page to open, onViewCreated registers the payment-result receiver and two JavaScript
 * objects, and initData registers the WeChat API before it loads the page. After a payment, a
 * broadcast whose "Code" extra is 0 loads the success page in the same WebView. The receiver is
 * unregistered in onDestroyView.
 */
package com.jallalor.bid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.Config;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 配件超市
 */
@ContentView(R.layout.fragment_shops)
public class ShopsFragment extends BaseFragment {
    /**
     * Injected by xUtils during initView, so it is null before that call.
     */
    @ViewInject(R.id.wvShops)
    private WebView wvShops;
    private static final String TAG = ShopsFragment.class.getSimpleName();

    private IWXAPI api;
    private String guid;
    private RequestBroadcast requestBroadcast;
    /**
     * Default 1 shows the full catalogue and 0 the device-specific page, as initData's comment
     * says; any other value loads no page.
     */
    private int jumpTemp = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        //返回View的方法
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing key keeps the default of 1.
            jumpTemp = bundle.getInt("devicebuy", 1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initState(view, getResources().getColor(R.color.bn_company_color));

        RegisterBroadcast();
        // Page scripts reach these objects as Order1 for wxPay and Order2 for FunctionView.
        wvShops.addJavascriptInterface(new JSInterface3(), "Order1");
        wvShops.addJavascriptInterface(new JSInterface2(), "Order2");

        // Sent as the guid query parameter of each page URL, so it must be set before initData
        // loads a page.
        guid = mSharedFileUtils.getUserName();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //注册微信支付相关
        RegisterWX();

        if (NetWorkWhetherConnect.isNetworkAvailable(getActivity())) {
            //客用跳转的方式，1:全部产品展示，0：设备专项
            if (jumpTemp == 0) {
                DateNow.setWebStyle(wvShops, "https://shop.example/emall-portal/specific/item/cly.action?customerno=" + Config.ClientNUM + "&guid=" + guid, getActivity());
            } else if (jumpTemp == 1) {
                DateNow.setWebStyle(wvShops, "https://shop.example/emall-portal/index.html?customerno=" + Config.ClientNUM + "&guid=" + guid, getActivity());
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "==onDestroyView=");
        UnRegisterBroadcast();
    }

    /**
     * 启动微信支付JAVA交互
     */
    class JSInterface3 {

        @JavascriptInterface
        public void wxPay(String url) {
            boolean sIsWXAppInstalledAndSupported = false;
            try {
                sIsWXAppInstalledAndSupported = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                if (!sIsWXAppInstalledAndSupported) {
                    Toast.makeText(getActivity(), getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                    return;
                }


                JSONObject json = new JSONObject(url);
                if (json == null || json.has("retcode")) {
                    Log.d("--PAY_GET", "服务器返回错误" + json.getString("retmsg"));
                    Toast.makeText(getActivity(), getString(R.string.weixin_serverfailue), Toast.LENGTH_SHORT).show();
                } else {
                    PayReq request = new PayReq();
                    request.appId = json.getString("appid");
                    request.partnerId = json.getString("partnerid");
                    request.prepayId= json.getString("prepayid");
                    request.packageValue = json.getString("package");
                    request.nonceStr= json.getString("noncestr");
                    request.timeStamp= json.getString("timestamp");
                    request.sign= json.getString("sign");
                    api.sendReq(request);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 处理商城回调的事件
     */
    class JSInterface2 {

        @JavascriptInterface
        public void FunctionView(String url) {
            Log.d(TAG, "--FunctionView--");
        }
    }

    private void RegisterWX() {
        //注册微信
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 接收微信支付完成后的广播
     */
    public class RequestBroadcast extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // A missing "Code" defaults to 10, which matches no case; only 0 loads a new page, and
            // -1 and -2 do nothing.
            int num = intent.getIntExtra("Code", 10);
            switch (num) {
                case 0:
                    DateNow.setWebStyle(wvShops, "https://shop.example:8080/emall-portal/pay/pay_suc.html?customerno=" + Config.ClientNUM + "&guid=" + guid, getActivity());
                    break;
                case -1:
                    break;
                case -2:
                    break;
            }
        }
    }

    private void RegisterBroadcast() {
        // Keeps an existing receiver; UnRegisterBroadcast nulls the field, so a rebuilt view
        // creates a new one.
        if (requestBroadcast == null)
            requestBroadcast = new RequestBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        getActivity().registerReceiver(requestBroadcast, intentFilter);
    }

    private void UnRegisterBroadcast() {
        // The null check makes a second call do nothing, since the field is cleared after
        // unregistering.
        if (requestBroadcast != null) {
            getActivity().unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }
}
