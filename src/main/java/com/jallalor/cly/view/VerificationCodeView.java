/*
 * Phone registration form with a get-code button that counts down, a code field, an agreement
 * toggle and a next button. Clicks are validated here, and only valid input reaches the CallBack;
 * the host does the actual sending and checking. A get-code tap with a valid phone disables the
 * button and counts down on its label through an RxJava subscription kept in subscription.
 * stopCountdown and reset cancel that subscription before it finishes.
 */
package com.jallalor.cly.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 获取验证码View
 */

public class VerificationCodeView extends LinearLayout implements View.OnClickListener {
    private EditText editTextRegisterPhone;//手机号
    private EditText editTextRegisterCode;//验证码
    private Button buttonRegeistGetcode;//获取验证码按钮
    private ImageView imageViewRegisterXieyi;//是否同意协议
    private TextView textViewRegisterXieyi;//点击查看协议
    private Button imageViewRegeistNext;//下一步按钮

    /**
     * Starts true, so the agreement counts as accepted until the user taps the toggle.
     */
    private boolean isAgreeProtrol=true;//是否同意协议
    private Subscription subscription;//倒计时
    private int countdownTime = 60;//倒计时秒数
    private CallBack callBack;

    public VerificationCodeView(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_verifcationcode,this);
        editTextRegisterPhone = (EditText) findViewById(R.id.editText_register_phone);
        editTextRegisterCode = (EditText) findViewById(R.id.editText_register_code);
        buttonRegeistGetcode = (Button) findViewById(R.id.button_regeist_getcode);
        imageViewRegisterXieyi = (ImageView) findViewById(R.id.imageView_register_xieyi);
        textViewRegisterXieyi = (TextView) findViewById(R.id.textView_register_xieyi);
        imageViewRegeistNext = (Button) findViewById(R.id.imageView_regeist_next);

        buttonRegeistGetcode.setOnClickListener(this);
        textViewRegisterXieyi.setOnClickListener(this);
        imageViewRegeistNext.setOnClickListener(this);
        imageViewRegisterXieyi.setOnClickListener(this);
    }
    public String getPhone(){
        return editTextRegisterPhone.getText().toString();
    }
    public String getCode(){
        return editTextRegisterCode.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_regeist_getcode:
                onGetCodeClick();
                break;
            case R.id.imageView_regeist_next:
                onNextClick();
                break;
            case R.id.imageView_register_xieyi:
                isAgreeProtrol = !isAgreeProtrol;
                // Each tap flips the flag and swaps the checkbox image to match.
                imageViewRegisterXieyi.setImageResource(isAgreeProtrol==true?R.drawable.register_choose:R.drawable.register_notchoose);
                break;
            case R.id.textView_register_xieyi:
                if(callBack!=null){
                    callBack.onProtocol();
                }
                break;
        }
    }



    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The countdown starts before the callback and does not depend on the host's request
     * succeeding; reset re-enables the button early.
     */
    private void onGetCodeClick(){
        String phone = getPhone();
        if (TextUtils.isMobilePhone(phone)){
            //点击成功获取验证码
            countdown(countdownTime);

            if(callBack!=null){
                callBack.onGetCode(phone);
            }
        }else {
            //提示输入正确格式的手机号
            Toast.makeText(getContext(),getResources().getString(com.jallalor.ui.R.string.toast_set_phoneele),Toast.LENGTH_SHORT).show();
        }
    }
    private void onNextClick(){
        //校验手机号，校验验证码，校验协议
        String phone = getPhone();
        String code = getCode();
        // Checks run in the order phone, six-character code, agreement. Only the first failure is
        // shown, and the callback fires only when all three pass.
        if (!TextUtils.isMobilePhone(phone)){
            //提示输入正确格式的手机号
            Toast.makeText(getContext(),getResources().getString(com.jallalor.ui.R.string.toast_set_phoneele),Toast.LENGTH_SHORT).show();
        }else if (code==null||code.length()!=6){
            //提示输入正确格式的验证码
            Toast.makeText(getContext(),getResources().getString(R.string.toast_regeist_phonecode),Toast.LENGTH_SHORT).show();
        }else if(!isAgreeProtrol){
            //提示用户先同意协议
            Toast.makeText(getContext(),getResources().getString(R.string.toast_regeist_xieyi),Toast.LENGTH_SHORT).show();

        }else{
            if(callBack!=null){
                callBack.onNext(phone,code);
            }
        }
    }
    private void countdown(final int time){
        // Cancels any running countdown first, so a new call never leaves two timers writing to
        // the button.
        stopCountdown();
        final int countTime = time;
        // interval emits 0, 1, 2, ... one second apart, starting at once, and the map turns tick n
        // into countTime - n - 1. With 60 the button shows 59s immediately and 58s a second later.
        // take(countTime + 1) ends the sequence after 61 ticks and triggers onCompleted.
        subscription = Observable.interval(0,1, TimeUnit.SECONDS)
                .compose(RxUtils.<Long>transformer1())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return countTime -increaseTime.intValue()-1 ;
                    }
                })
                .take(countTime+1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onStart() {
                        // Runs before the first tick, so the button cannot be clicked for the
                        // whole countdown.
                        super.onStart();
                        //设置不可点击
                        buttonRegeistGetcode.setClickable(false);
                    }

                    @Override
                    public void onCompleted() {
                        //可以点击
                        buttonRegeistGetcode.setClickable(true);
                        buttonRegeistGetcode.setText("获取验证码");
                        // Clearing the field lets stopCountdown skip a subscription that has
                        // already finished.
                        subscription=null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //可以点击
                        buttonRegeistGetcode.setClickable(true);
                        buttonRegeistGetcode.setText("重新获取");
                        subscription=null;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Integer integer) {
                        buttonRegeistGetcode.setText(integer+"s");
                    }
                });
    }

    /**
     * 停止倒计时
     */
    public void  stopCountdown(){
        // Unsubscribing does not call onCompleted, so after a cancel the button keeps its last
        // countdown text and stays unclickable; reset restores both.
        if(this.subscription!=null&& !this.subscription.isUnsubscribed()){
            this.subscription.unsubscribe();
            subscription = null;
        }
    }
    public void reset(){
        buttonRegeistGetcode.setClickable(true);
        buttonRegeistGetcode.setText("获取验证码");
        stopCountdown();
    }
    public void setProtocolVisiable(int visiable){
        // Takes a View visibility constant such as View.GONE and applies it to the agreement row.
        findViewById(R.id.linear_xieyi).setVisibility(visiable);
    }
    public interface CallBack{
        void onGetCode(String phone);
        void onNext(String phone,String code);
        void onProtocol();

    }
}
