/*
 * Lets the user enter a vehicle frame number and submits it through getModel().getRevampVin. The
 * request runs on an IO thread and its reply is handled on the main thread. The input must have at
 * least 17 characters and is upper-cased before sending. A reply with result "1000" shows a
 * success toast, stores the number through mSharedFileUtils.setFrameSn, opens
 * SelfDiagnosisRecordActivity and closes this screen. The record screen reads that stored number
 * for its queries.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.EditTextInfo;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆信息补全
 */
public class CompleteInfoActivity extends BaseActivity {

    private LinearLayout linearSureComplete;
    private EditText etCarVinComplete;//车架号
    private ImageView ivScanVinComplete;//扫描车架号

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete_info);
        initState();
        initView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    private void initView() {
        setBack(R.drawable.back_white);
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBAMainTitle(getString(R.string.title_complete));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();
        linearSureComplete = (LinearLayout) findViewById(R.id.linearSureComplete);
        etCarVinComplete = (EditText) findViewById(R.id.etCarVinComplete);
        ivScanVinComplete = (ImageView) findViewById(R.id.ivScanVinComplete);
        etCarVinComplete.setTransformationMethod(new EditTextInfo());
        // Both views route their clicks to this activity's onClick, which dispatches on the view
        // id.
        linearSureComplete.setOnClickListener(this);
        ivScanVinComplete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearSureComplete://确定
                checkEditContent();
                break;
            case R.id.ivScanVinComplete://扫描
                onBackPressed();
                break;
            case R.id.linearBack:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    /**
     * Fun : 检查VIN码
     */
    private void checkEditContent() {

        // The check counts only characters of the raw text: 16 characters gives the toast, while
        // 17 or more passes. There is no upper bound and no check on which characters are used.
        if (etCarVinComplete.getText().toString().length() < 17) {
           ToastView.setToast(context, getResources().getString(R.string.toast_set_classic));
        } else {
            // Upper-casing means a typed "lsv…" is sent and stored as "LSV…".
            getMatainCare(etCarVinComplete.getText().toString().toUpperCase());
        }

    }

    /**
     * 车架号
     *
     * @param CLASSISNO
     */
    @Override
    public void getMatainCare(String CLASSISNO) {
        // subscribeOn puts the request on the IO scheduler and observeOn delivers the result on
        // the main thread, so the toast and activity start in onNext run on the UI thread.
        getModel().getRevampVin(CLASSISNO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(this, "") {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Any result other than "1000" leaves the screen as it is; only the base
                // subscriber's own handling applies.
                super.onNext(baseBean);
                //成功
                if ("1000".equals(baseBean.getRESULT())) {
                    ToastView.setToast(getApplicationContext(), getResources().getString(R.string.toast_fix_success));
                    // The number is stored before the record screen starts, because that screen
                    // builds every request from getFrameSn().
                    mSharedFileUtils.setFrameSn(CLASSISNO);
                    Intent intentReport = new Intent();
                    intentReport.setClass(context, SelfDiagnosisRecordActivity.class);
                    startActivity(intentReport);
                    // Finishing removes this screen, so pressing back on the record list does not
                    // return here.
                    finish();
                }
            }
        });
    }
}
