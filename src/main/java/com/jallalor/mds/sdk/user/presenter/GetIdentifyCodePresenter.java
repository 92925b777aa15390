/*
 * Requests a verification code by phone number or by user name, and runs a 60-step countdown on
 * the view's button so it stays disabled while a code is pending. getIdentifyCode validates the
 * input and starts the countdown before sending the request. The countdown is cancelled and reset
 * when the server returns a code other than "0000", reports a token error or the request fails. A
 * Timer ticks on its own thread and posts message 1 to the Handler, which updates the button on
 * the Handler's thread. mTimerCount, mTimer and the button are shared between them.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.IdentifyCode;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IGetIdentifyCodeView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 获取校验码P
 */
public class GetIdentifyCodePresenter extends BasePresenter implements IGetIdentifyCodePresenter {
    private IGetIdentifyCodeView mView;
    /**
     * Remaining countdown seconds; every startCount sets it back to 60.
     */
    private int mTimerCount = 60;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Button mGetIdentifyCodeBtn;

    public GetIdentifyCodePresenter(IGetIdentifyCodeView view){
        mView = view;
        mGetIdentifyCodeBtn = view.getIdentifyCodeBtn();
    }

    @Override
    public void getIdentifyCode(String url, String customerType, int serviceNo
            , String deviceID) {

        String str = mView.getIdentifyCodeParam();
        int requestType = mView.getGetIdentifyCodeParamType();
        Map<String,Object> map  = new HashMap<>(2);
        // 0 表示按手机号获取，其他按用户名获取
        if(requestType == 0){
            if(!PhoneNumUtils.isMobilePhone(str)){
                ToastUtils.show(mView.getActivity()
                                , R.string.input_phone_num_is_unvalid
                                , Toast.LENGTH_SHORT
                );
                return;
            }
            map.put("telno",str);
        }else {
            if(TextUtils.isEmpty(str)||str.length()<6){
                ToastUtils.show(mView.getActivity()
                        ,R.string.hint_register_username
                        ,Toast.LENGTH_SHORT);
                return;
            }
            map.put("username",str);
        }

        map.put("customerno",customerType);
        map.put("serviceno",serviceNo);
        if(!TextUtils.isEmpty(deviceID))
            map.put("hardwarecode",deviceID);

        // Starting before the request disables the button at once; the callback's error paths undo
        // this through cancelCountAndReset.
        startCount();

        mOkHttpRequest.get(url, map, new SimpleOkHttpCallback<IdentifyCode>(mView.getActivity()) {
            @Override
            public void onSuccess(Response response, IdentifyCode identifyCode) {
                String returnCode = identifyCode.getResultcode();
                if(returnCode.equals("0000"))
                mView.getIdentifyCodeResult(identifyCode);
                else {
                    HttpRespondCode.handleRespond(mView.getActivity(),returnCode);
                    cancelCountAndReset();
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.loginAgain();
                cancelCountAndReset();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                cancelCountAndReset();
            }
        });
    }

    @Override
    public void cancelCountAndReset(){
        // Does nothing if no countdown was ever started. Removing queued message 1 keeps an
        // already-posted tick from overwriting the restored label after the reset.
        if(mTimer!=null){
            mTimer.cancel();
            handler.removeMessages(1);
            mGetIdentifyCodeBtn.setEnabled(true);
            mGetIdentifyCodeBtn.setText("获取验证码");
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter, so
     * button updates run there rather than on the Timer thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mTimerCount--;
                    // The first tick shows 59s right away; the count reaches 0 on the 60th tick,
                    // about 59 seconds later, when the timer stops and the button is re-enabled
                    // with the retry label.
                    if (mTimerCount > 0) {
                        mGetIdentifyCodeBtn.setText(mTimerCount + "s");
                    } else {
                        mGetIdentifyCodeBtn.setText("重新获取");
                        mTimer.cancel();
                        mGetIdentifyCodeBtn.setEnabled(true);
                    }
                    break;
            }
        }
    };

    public void startCount(){
        mTimerCount = 60;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        mGetIdentifyCodeBtn.setEnabled(false);
        // Delay 0 and period 1000 ms: the first tick fires immediately, then one per second.
        mTimer.schedule(mTimerTask,0, 1000);
    }


}
