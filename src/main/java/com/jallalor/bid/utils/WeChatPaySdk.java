/*
 * Lazily builds one shared WeChat SDK handle registered with the configured app id, then turns a
 * server order form into a PayReq and sends it. payRequest stops with a toast when the client app
 * is not installed or the form carries no data; otherwise each field of the data bean is copied
 * into the request before sendReq.
 */
package com.jallalor.bid.utils;

import android.content.Context;

import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器返回的预支付订单（data 中的 appid、partnerid、prepayid、noncestr、timestamp、package、sign）
 * 交给微信。支付结果由微信回调页以 "com.jpt.mds.fragment.RequestBroadcast" 广播通知界面。
 */
public class WeChatPaySdk {

    private static WeChatPaySdk instance;

    private final Context context;
    private final IWXAPI api;

    private WeChatPaySdk() {
        context = JBT.getApplicationContext();
        // Concatenating with an empty string turns whatever the configuration returns into a
        // String before it is used as the app id.
        String appId = JBT.getConfiguration(ConfigKeys.WE_CHAT_APP_ID) + "";
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    /**
     * Synchronized so two threads calling at once cannot each build and register a separate
     * instance.
     */
    public static synchronized WeChatPaySdk getInstance() {
        if (instance == null) {
            instance = new WeChatPaySdk();
        }
        return instance;
    }

    public void payRequest(WeiXinPayMaintainOrderFormParent orderForm) {
        if (!api.isWXAppInstalled()) {
            ToastView.setToast(context, "您还未安装微信客户端");
            return;
        }
        WeiXinPayMaintainOrderFormParent.DataBean data = orderForm.getData();
        if (data == null) {
            ToastView.setToast(context, "支付订单有误");
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
