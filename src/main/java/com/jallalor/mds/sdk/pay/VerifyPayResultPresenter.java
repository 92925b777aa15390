/*
 * Checks a payment with the server and, on success, records the paid powers for the VCI in locally
 * stored authorization data. getVerifyPayResult sends guid and order number by GET. On result
 * "10000", the private VerifyPayResult rewrites the cached JSON list before the view is told. On
 * other results, the view is told first and the code then goes to HttpRespondCode. The
 * SharedFileUtils is taken from the view once in the constructor, so the view must provide it by
 * then.
 */
package com.jallalor.mds.sdk.pay;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.httpbean.VerifyPayResultBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 校验支付结果
 */

public class VerifyPayResultPresenter extends BasePresenter {

    private static final String METHOD = "ims.valueAdded.verifyPayResult";
    private VerifyPayResultView mView;
    /**
     * Holds the cached VCI authorization list that VerifyPayResult reads and writes back.
     */
    private SharedFileUtils mSharedFileUtils;

    public VerifyPayResultPresenter(VerifyPayResultView view) {
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    /**
     * 验证支付结果
     *
     * @param url         接口
     * @param guid        客户信息
     * @param orderNumber 订单编号
     */
    public void getVerifyPayResult(String url, String guid, String orderNumber) {
        Map<String, Object> params = new HashMap<>(2);

        params.put("method", METHOD);
        params.put("guid", guid);
        params.put("orderNumber", orderNumber);
        // Logs the full parameter map, including guid and order number, at debug level.
        Log.d("VerifyPayParams", params.toString());
        mOkHttpRequest.get(url, params, new SimpleOkHttpCallback<VerifyPayResultBean>(mView.getActivity()) {
            @Override
            public void onSuccess(Response response, VerifyPayResultBean verifyPayResultBean) {
                super.onSuccess(response, verifyPayResultBean);
                String result = verifyPayResultBean.getResult();
                // The view's VerifyPayResult is called on both branches of onSuccess, so it learns
                // the check finished either way; on success the cache is updated first.
                if ("10000".equals(result)) {
                    VerifyPayResult(verifyPayResultBean);
                    mView.VerifyPayResult();
                } else {
                    mView.VerifyPayResult();
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }

            @Override
            public void onTokenError(Response response, int resultCode) {
                // Only the superclass token handling runs; the view is not notified from here.
                super.onTokenError(response, resultCode);

            }

        });
    }

    /**
     * 验证支付结果成功
     *
     * @param verifyPayResultBean 封装类
     */
    private void VerifyPayResult(VerifyPayResultBean verifyPayResultBean) {

        // The TypeToken gives Gson the List<VciVehicleAuthorBean> element type, so the entries
        // come back as beans rather than generic maps.
        String authorDataJsonStr = mSharedFileUtils.getVciVehicleAuthorData();
        List<VciVehicleAuthorBean> vciVehicleAuthors = GsonUtils.fromJson(authorDataJsonStr, new TypeToken<List<VciVehicleAuthorBean>>() {
        }.getType());
        VciVehicleAuthorBean vciVehicleAuthorBean = new VciVehicleAuthorBean();

        // A missing or empty cached list is left unchanged. The paid powers are stored only when
        // at least one entry already exists.
        if (vciVehicleAuthors != null && vciVehicleAuthors.size() != 0) {
            // Every entry whose vcisn equals the paid VCI number is removed through the iterator,
            // which allows removal during the loop; duplicates are all dropped.
            for (Iterator<VciVehicleAuthorBean> iterator = vciVehicleAuthors.iterator(); iterator.hasNext(); ) {
                VciVehicleAuthorBean mVciVehicleAuthor = iterator.next();
                if (mVciVehicleAuthor.getVcisn().equals(verifyPayResultBean.getData().getVciNum())) {
                    iterator.remove();
                }
            }
            // One fresh entry replaces them, with count set to the size of the powers list (three
            // powers give count 3), and the whole list is then serialized and saved.
            vciVehicleAuthorBean.setVcisn(verifyPayResultBean.getData().getVciNum());
            vciVehicleAuthorBean.setContent(verifyPayResultBean.getData().getPowers());
            vciVehicleAuthorBean.setCount(verifyPayResultBean.getData().getPowers().size());
            vciVehicleAuthors.add(vciVehicleAuthorBean);
            mSharedFileUtils.saveVciVehicleAuthorData(GsonUtils.toJsonStr(vciVehicleAuthors));
        }
    }
}
