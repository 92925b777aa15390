/*
 * Collects a reason for cancelling one order and sends the cancellation request. The order id and
 * list position arrive as "id" and "position" extras. A counter under the text box tracks the
 * typed length as "n/150". On submit, empty text shows a toast. Otherwise the request runs on an
 * IO thread and its result arrives on the main thread. Only a result of "10000" counts as success:
 * it shows a toast, sets result 1003 and finishes, which OrderDetailActivity.onActivityResult
 * handles.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  取消订单原因界面
 */
public class OrderFormCancleActivity extends BaseWashActivity{

    private EditText etCancleReasonOFC;//取消原因控件
    private TextView tvCountReasonOFC;//取消原因长度控制
    private Button bnCommitOFC;//提交取消原因

    /**
     * The order id from the "id" extra, sent as the first argument of the cancel request.
     */
    private String oid;//订单号
    /**
     * From the "position" extra. getInt returns 0 when it is absent.
     */
    private int position;//处理位置



    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_form_cancle);

        oid = getIntent().getExtras().getString("id");
        position = getIntent().getExtras().getInt("position");
        
        initView();
    }

    private void initView() {
        setBAMainTainTitle("取消订单原因");
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();

        etCancleReasonOFC = (EditText) findViewById(R.id.etCancleReasonOFC);
        tvCountReasonOFC = (TextView) findViewById(R.id.tvCountReasonOFC);
        bnCommitOFC = (Button) findViewById(R.id.bnCommitOFC);

        // Only afterTextChanged does any work: after each edit it rewrites the counter. For
        // example, 12 typed characters show "12/150".
        etCancleReasonOFC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCountReasonOFC.setText(s.length() + "/" + 150);
            }
        });


    }

    @Override
    public void setListener() {
        bnCommitOFC.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.bnCommitOFC:
                //控制网络传输
                netPost();
                break;

            case R.id.linearMaintainBack:
                onBackPressed();
                break;
        }
    }

    private void netPost() {
        // isEmpty is true only for a zero-length string, so a reason made only of spaces passes
        // and is sent.
        if (TextUtils.isEmpty(etCancleReasonOFC.getText().toString())) {
            ToastView.setToast(context, context.getString(R.string.order_pay_detail_cancle_cause));
        }else{
            //订单取消
            getCancleOrderForm(oid, etCancleReasonOFC.getText().toString(), position);
        }
    }

    /*  订单取消    */
    public void getCancleOrderForm(String oid, String cancelMsg, final int position) {
        // subscribeOn moves the request to an IO thread. observeOn brings onNext and onError back
        // to the main thread, where the toast and finish must run.
        getModel().cancleOrderForm(oid, cancelMsg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, context.getString(R.string.order_pay_detail_cancle_request)) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Success means exactly "10000". Any other result leaves this screen open,
                        // and this override does nothing more.
                        if ("10000".equals(baseBean.getResult())) {
                            ToastView.setToast(context, context.getString(R.string.toast_cancle_order_form_success));

                            gotoSuccessOrderForm();
                        }
                    }
                });
    }

    /*  订单取消成功，跳转到订单详情    */
    private void gotoSuccessOrderForm() {
        // The intent is not started. It only gives OrderDetailActivity a non-null data with result
        // 1003, which that screen needs before it acts.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        setResult(1003,intent);
        finish();
    }
}
