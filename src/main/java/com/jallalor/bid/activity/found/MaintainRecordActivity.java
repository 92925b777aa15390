/*
 * A form for one maintenance record. initData pre-fills mileage and date, and saveRecord checks
 * that both are filled before sending all five fields with the saved SN through the model. The
 * reply is handled on the main thread. A "0000" code closes the screen with RESULT_OK, which
 * FragmentSaveActivity uses to reload its summary; any other code shows the server message and
 * keeps the form open.
 */
package com.jallalor.bid.activity.found;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加保养记录（"maintainrecord" 为 0）：里程默认取 "currentMiles"，日期默认今天，
 * 保存成功后返回 RESULT_OK。
 */
public class MaintainRecordActivity extends BaseActivity {

    private EditText etMileage, etTime, etStore, etSpend, etProgram;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bida_activity_maintain_record);
        setBack(R.drawable.back_new);
        setTitleLeftListener();
        setBAMainTitle("保养记录");
        etMileage = (EditText) findViewById(R.id.etMileageRecord);
        etTime = (EditText) findViewById(R.id.etTimeRecord);
        etStore = (EditText) findViewById(R.id.etStoreRecord);
        etSpend = (EditText) findViewById(R.id.etSpendRecord);
        etProgram = (EditText) findViewById(R.id.etProgramRecord);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // The mileage is filled only for a non-empty "currentMiles", so an empty value from a
        // summary that had not loaded leaves the field blank.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("currentMiles"))) {
            etMileage.setText(bundle.getString("currentMiles"));
        }
        // The date field always starts with the value of DateNow.TimeNow and can be edited before
        // saving.
        etTime.setText(DateNow.TimeNow());
    }

    @Override
    public void setListener() {
        findViewById(R.id.bnSaveRecord).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                finish();
                break;
            case R.id.bnSaveRecord:
                saveRecord();
                break;
            default:
                break;
        }
    }

    private void saveRecord() {
        // Values are trimmed, so input of only spaces counts as empty and fails the checks below.
        String mileage = etMileage.getText().toString().trim();
        String time = etTime.getText().toString().trim();
        if (TextUtils.isEmpty(mileage)) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_miles));
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastView.setToast(context, "请输入保养日期");
            return;
        }
        // Store, spend and program are optional and go out as empty strings when blank. Mileage
        // and date are sent as typed, without any number or date check.
        getModel().addProgarmRecord(mSharedFileUtils.getSN(), mileage, time,
                etStore.getText().toString().trim(), etSpend.getText().toString().trim(),
                etProgram.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if ("0000".equals(baseBean.getResult_code())) {
                            ToastView.setToast(context, "保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The form stays open, so the user can correct the input and save
                            // again.
                            ToastView.setToast(context, baseBean.getMessage());
                        }
                    }
                });
    }
}
