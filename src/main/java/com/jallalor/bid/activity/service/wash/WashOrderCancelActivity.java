/*
 * Collects a reason for cancelling a car-wash order and sends it through the presenter. launch
 * starts the screen for a result and passes the order number. onCreate binds the views, sets the
 * title, attaches a live character counter and reads the order number. Confirm rejects a blank
 * reason; otherwise it builds the request map and shows a loading indicator. The presenter answers
 * with washOrderCancelResult, which shows the message and, on success, returns RESULT_OK with the
 * order number to the caller.
 */
package com.jallalor.bid.activity.service.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderCancelPresenter;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

/**
 * Description : 取消洗车订单理由填写
 */
public class WashOrderCancelActivity extends BaseMVPActivity<WashOrderCancelPresenter> implements WashOrderCancelView {
    /**
     * Intent extra key written by launch and read back in initData.
     */
    private static final String ORDER_NO = "orderNo";
    /**
     * WashOrderInfoActivity checks the result against its own REQUEST_CODE, which has the same
     * value 1001, so the two must stay equal for the detail screen to refresh after a cancel.
     */
    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.edtReason)
    EditText mEdtReason;
    @BindView(R.id.tvCount)
    TextView mTvCount;
    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;

    private String orderNo;

    public static void launch(Activity activity,String orderNo) {
        Intent intent = new Intent(activity, WashOrderCancelActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        // Started for result, so washOrderCancelResult's setResult reaches the launching
        // activity's onActivityResult.
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    protected WashOrderCancelPresenter createPresenter() {
        return new WashOrderCancelPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_cancel);
        // Must run before initUI and setListener, which both use the bound fields.
        ButterKnife.bind(this);
        initUI();
        setListener();
        // orderNo is null if the screen was started without the extra, and that null is sent as
        // orderNum.
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("取消原因填写");
        // INVISIBLE rather than GONE, so the right-hand title slot keeps its space.
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        mEdtReason.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
         orderNo = getIntent().getStringExtra(ORDER_NO);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(View v) {
        finish();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(View v) {
        // The reason is trimmed, so input made only of spaces (for example "   ") counts as empty
        // and only shows the toast.
        if ("".equals(mEdtReason.getText().toString().trim())) {
            showToast("请填写理由");
        } else {
            washOrderCancel();
        }
    }

    @Override
    public void washOrderCancel() {
        // The "method" entry names the remote operation; orderNum and the trimmed reason are the
        // arguments.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.cancelOrder");
        params.put("orderNum",orderNo);
        params.put("reason", mEdtReason.getText().toString().trim());
        // The loading indicator shown here is hidden in washOrderCancelResult, on success and
        // failure alike.
        showLoading("正在取消订单...");
        mvpPresenter.washOrderCancel(params);
    }

    @Override
    public void washOrderCancelResult(boolean isSuccess, String error) {
        hideLoading();
        // The message from the result is shown on both outcomes.
        showToast(error);
        if (isSuccess){
            Intent intent = new Intent();
            // The result uses the key "orderNum", not ORDER_NO.
            intent.putExtra("orderNum", orderNo);
            WashOrderCancelActivity.this.setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the trimmed text, so "  abc " shows "3/150"; the 150 is only display text
            // here and this watcher does not cut the input.
            int writeCount = mEdtReason.getText().toString().trim().length();
            mTvCount.setText(writeCount + "/150");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
