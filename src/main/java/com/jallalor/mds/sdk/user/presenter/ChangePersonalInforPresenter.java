/*
 * Sends the user's edited phone, company, email and address, together with customer, guid and
 * service identifiers, as a GET request, and tells the view when the server accepts it. No field
 * is validated here; values pass through as given. The callback is built with the view's progress
 * object. A result code of "0000" triggers the view's success method, other codes go to
 * HttpRespondCode, and a token error asks the view to log in again.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.util.Log;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.user.view.IChangePersonalInforView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChangePersonalInforPresenter extends BasePresenter implements IChangePersonalInforPresenter {

    private IChangePersonalInforView mView;

    /**
     * Unlike the other presenters, mContext is not set here; the callback and error handling use
     * mView.getActivity() instead.
     */
    public ChangePersonalInforPresenter(IChangePersonalInforView view) {
        mView = view;
    }

    @Override
    public void changePersonalInfor(String url, String customerType, String guid, int serviceNo,
                                    String phoneNum, String enterPriseName, String emaliAdress,
                                    String address) {

        //1.parpare params
        Map<String, Object> map = new HashMap<>(2);
        map.put("customerno", customerType);
        map.put("guid", guid);
        map.put("serviceno", serviceNo);
        map.put("telno", phoneNum);
        map.put("company", enterPriseName);
        map.put("email", emaliAdress);
        map.put("address", address);

        // Logs the URL and every parameter at debug level, each key:value pair appended directly
        // after the previous one.
        Log.d("==changePersonalInfor==", url + "customerno" + ":" + customerType + "guid" + ":" + guid +
                "serviceno" + ":" + serviceNo + "telno" + ":" + phoneNum + "company" + ":" + enterPriseName +
                "email" + ":" + emaliAdress + "address" + ":" + address);

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                // The base onSuccess runs before the result code is read, so the dialog callback's
                // own handling comes ahead of the view update.
                super.onSuccess(response, baseHttpRespond);
                String resultCode = baseHttpRespond.getResultcode();
                if (resultCode.equals("0000")) {
                    mView.changePersonalInforResult();
                } else HttpRespondCode.handleRespond(mView.getActivity(), resultCode);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.loginAgain();
            }
        });
    }
}
