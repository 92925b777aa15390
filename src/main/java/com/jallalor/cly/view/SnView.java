/*
 * Collects a 16-character SN and a 4-character code, checks them, and passes them to a Callback
 * when the next button is tapped. The SN can also come from a scan screen. setFragment must be
 * called before the get-code row is tapped, because gotoQRCode starts the scan activity through
 * that fragment. The host must also pass that fragment's result into onActivityResult so the
 * scanned text lands in the SN field. Tapping an image shows a help panel, and touching the panel
 * hides it.
 */
package com.jallalor.cly.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.eic.share.EditTextInfo;

import java.lang.ref.WeakReference;

public class SnView extends LinearLayout implements View.OnClickListener {
    private EditText mEditTextSn;
    private EditText mEditTextCode;
    private Button mButtonNext;
    /**
     * Held weakly so this view does not keep the fragment alive; once the fragment has been
     * collected, gotoQRCode does nothing.
     */
    private WeakReference<Fragment> mFragmentWeakReference;
    private LinearLayout linear_register_sn;
    /**
     * May stay null; the next button then still validates the input but notifies nobody.
     */
    private Callback mCallback;

    public SnView(Context context) {
        super(context);
        init(context);
    }

    public SnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sn,this);
        view.findViewById(R.id.linear_forget_getcode).setOnClickListener(this);
        mEditTextSn = (EditText) view.findViewById(R.id.editText_forget_sn);
        mEditTextSn.setTransformationMethod(new EditTextInfo());
        mEditTextCode = (EditText) view.findViewById(R.id.editText_forget_sncode);
        mButtonNext = (Button) view.findViewById(R.id.button_Next);
        mButtonNext.setOnClickListener(this);
        view.findViewById(R.id.imageView_show_sn_place).setOnClickListener(this);
        linear_register_sn = (LinearLayout) view.findViewById(R.id.linear_register_sn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_forget_getcode:
                gotoQRCode();
                break;
            case R.id.button_Next:
                // The SN is upper-cased before both the check and the callback, so the receiver
                // always gets upper-case text; the code is passed as typed.
                String sn = mEditTextSn.getText().toString().toUpperCase();
                String code = mEditTextCode.getText().toString();
                String erro = checkErro(sn,code);
                if(!TextUtils.isEmpty(erro)){
                    Toast.makeText(getContext(),erro,Toast.LENGTH_SHORT).show();
                }else{
                    if(mCallback!=null){
                        mCallback.onNext(sn,code);
                    }
                }
                break;
            case R.id.imageView_show_sn_place:
                linear_register_sn.setVisibility(View.VISIBLE);
                // Any touch on the shown panel hides it again; returning true consumes the touch
                // so it does not reach the views beneath.
                linear_register_sn.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        linear_register_sn.setVisibility(View.GONE);
                        return true;
                    }
                });
                break;
        }
    }
    public void setFragment(Fragment fragment){
        mFragmentWeakReference = new WeakReference<Fragment>(fragment);
    }
    public void gotoQRCode(){
        Fragment fragment = mFragmentWeakReference.get();
        if(fragment!=null){
            Intent intent = new Intent();
            intent.setClass(getContext(), CustomCaptureActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 2 must match the case handled in onActivityResult.
            fragment.startActivityForResult(intent, 2);
        }
    }

    /**
     * Android does not call this itself: the fragment that started the scan receives the result
     * and must forward it here. Results other than RESULT_OK and request codes other than 2 are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 二维码界面数据回显
                case 2:
                    mEditTextSn.setText(CustomCaptureActivity.getActivityResult(data));
                    break;
            }
        }
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
    /**
     * Returns null when both fields are valid. The code check runs last and overwrites the SN
     * message, so an SN of 10 characters with a code of 3 yields the code message.
     */
    private String checkErro(String sn,String code){
        String erro = null;
        if(TextUtils.isEmpty(sn)||sn.length()!=16){
            erro = getContext().getResources().getString(R.string.toast_forget_snfind);
        }
        if(TextUtils.isEmpty(code)||code.length()!=4){
            erro = getContext().getResources().getString(R.string.toast_forget_sncode);
        }
        return erro;
    }

    /**
     * 设置 “下一步”按钮 的文字
     * @param text
     */
    public void setNextButtonText(String text ){
        mButtonNext.setText(text);
    }

    /**
     * 设置 sn码
     */
    public void setSn(String sn){
        mEditTextSn.setText(sn);
    }


    public interface Callback{
        void onNext(String sn,String code);
    }
}
