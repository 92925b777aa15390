/*
 * Sends four remote-assistance operations as POSTs through the inherited mOkHttpRequest and
 * reports each outcome to a single IBaseRemoteMessageView: a new assistance request, a
 * cancellation by guid and id, a page of diagnosis messages, and a start by guid, user name and
 * id. Each public method clears the shared params map, fills it with its own keys plus the
 * caller's method name, and posts it to the given url with a SimpleOkHttpCallback typed to the
 * expected response model. On a delivered response a result of "10000" goes to the view's
 * onSuccess and any other result, null included, goes to onComplete; overridden error callbacks go
 * to onFailed.
 */
package com.jallalor.mds.sdk.remote.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRequest;
import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRespond;
import com.jallalor.mds.sdk.remote.model.RemoteDiagnosisMessage;
import com.jallalor.mds.sdk.remote.model.ServiceResponse;
import com.jallalor.mds.sdk.remote.view.IBaseRemoteMessageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RemoteMessageGetPresenter extends BasePresenter {
    /**
     * Set once in the constructor and notified by all four request methods, so every outcome for
     * this presenter reaches the same view.
     */
    private IBaseRemoteMessageView mIBaseRemoteMessageView;
    /**
     * Reused by every request method, which clears it before filling it, so keys from an earlier
     * call such as page or remoteCode never carry into the next request; the map only ever holds
     * the latest call's parameters.
     */
    private Map<String, Object> params;

    public RemoteMessageGetPresenter(IBaseRemoteMessageView baseRemoteMessageView) {
        this.mIBaseRemoteMessageView = baseRemoteMessageView;
        params = new HashMap<>(1);
    }


    /**
     * 发起远程请求
     */
    public void requestRemoteAssistance(String url, String method, String guid, String sponsorName, String remoteCode, String vehicleInfo, String additional) {
        // Six keys are sent, and the operation name travels in the body as the method key rather
        // than in the url.
        params.clear();
        params.put("guid", guid);
        params.put("sponsorName", sponsorName);
        params.put("method", method);
        params.put("remoteCode", remoteCode);
        params.put("vehicleInfo", vehicleInfo);
        params.put("additional", additional);
        // The callback's type argument makes onSuccess receive a RemoteAssistanceRequest; each
        // override calls super first so SimpleOkHttpCallback's own handling runs before the view
        // is notified.
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<RemoteAssistanceRequest>(mContext) {
            @Override
            public void onSuccess(Response response, RemoteAssistanceRequest remoteAssistanceRequest) {
                super.onSuccess(response, remoteAssistanceRequest);
                // "10000" is the SUCCESS code in the result enums. Example: a result of "10000"
                // reaches onSuccess, while "24001" or a null result reaches onComplete with the
                // same object, whose message the view can still read.
                if (remoteAssistanceRequest.getResult() != null && "10000".equals(remoteAssistanceRequest.getResult()))
                    mIBaseRemoteMessageView.onSuccess(remoteAssistanceRequest);
                else
                    mIBaseRemoteMessageView.onComplete(remoteAssistanceRequest);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                // An error response and a transport failure both end in onFailed with no data, so
                // the view cannot tell them apart from this callback.
                mIBaseRemoteMessageView.onFailed();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }

    /**
     * 通过guid 取消远程请求
     */
    public void cancelRemoteAssistance(String url, String method, String guid, int id) {
        params.clear();
        params.put("guid", guid);
        // id is put as an Integer here, whereas startRemoteAssistance puts it as a String; the map
        // accepts both because its values are Object.
        params.put("id", id);
        params.put("method", method);
        // Typed to the bare ServiceResponse because only the result code and message are read from
        // the reply. This callback overrides onSuccess and onError only, so a transport failure is
        // handled just by SimpleOkHttpCallback's own onRequestFailure.
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<ServiceResponse>(mContext) {
            @Override
            public void onSuccess(Response response, ServiceResponse remoteAssistanceRequest) {
                super.onSuccess(response, remoteAssistanceRequest);
                if (remoteAssistanceRequest.getResult() != null && "10000".equals(remoteAssistanceRequest.getResult()))
                    mIBaseRemoteMessageView.onSuccess(remoteAssistanceRequest);
                else
                    mIBaseRemoteMessageView.onComplete(remoteAssistanceRequest);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }

    /**
     * 得到远程诊断消息
     */
    public void getRemoteDiagnosisMessage(String url, String method, String guid, String userName, int page) {
        params.clear();
        params.put("guid", guid);
        // The page number is put as an Integer; each call asks for the single page the caller
        // names.
        params.put("page", page);
        params.put("method", method);
        params.put("userName", userName);
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<RemoteDiagnosisMessage>(mContext) {
            @Override
            public void onSuccess(Response response, RemoteDiagnosisMessage remoteDiagnosisMessage) {
                super.onSuccess(response, remoteDiagnosisMessage);
                if (remoteDiagnosisMessage.getResult() != null && "10000".equals(remoteDiagnosisMessage.getResult()))
                    mIBaseRemoteMessageView.onSuccess(remoteDiagnosisMessage);
                else
                    mIBaseRemoteMessageView.onComplete(remoteDiagnosisMessage);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }

    /**
     * 开始远程请求
     */
    public void startRemoteAssistance(String url, String method, String guid, String userName, String id) {
        params.clear();
        params.put("guid", guid);
        params.put("userName", userName);
        params.put("method", method);
        params.put("id", id);

        // Typed to RemoteAssistanceRespond, so onSuccess receives a model whose data is a
        // RemoteAssistanceRespondBean.
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<RemoteAssistanceRespond>(mContext) {
            @Override
            public void onSuccess(Response response, RemoteAssistanceRespond remoteAssistanceRespond) {
                super.onSuccess(response, remoteAssistanceRespond);
                // The null check must come first here because equals is called on the result
                // itself; without it a null result would throw NullPointerException, and with it a
                // null result goes to onComplete.
                if (remoteAssistanceRespond.getResult() != null && remoteAssistanceRespond.getResult().equals("10000"))
                    mIBaseRemoteMessageView.onSuccess(remoteAssistanceRespond);
                else
                    mIBaseRemoteMessageView.onComplete(remoteAssistanceRespond);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }
}
