/*
 * Collects a free-text reason for cancelling one sheet-metal order and submits it through the
 * order-list presenter. launch starts the screen for a result, passing the order number as an
 * extra. onCreate inflates the layout, binds views, sets up the title and character counter, then
 * reads the user name and order number. Confirm requires a non-empty trimmed reason before showing
 * a loading state and calling metalOrderCancel. The presenter answers through
 * onMetalCancelSuccess, which returns RESULT_OK with the order number, or onMetalCancelFailed,
 * which shows the message; the other view callbacks do nothing here.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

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
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;

/**
 * Description: 钣金订单取消界面
 */
public class SprayOrderCancelActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView{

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

    /**
     * Extra key shared by launch and initData; both must use it for the order number to arrive.
     */
    private static final String ORDER_NO = "orderNo";
    /**
     * Public so the launching activity can match this code in its result handling.
     */
    public static final int REQUEST_CODE = 0x3E9;
    private String orderNo;
    private String user;
    public static void launch(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, SprayOrderCancelActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        activity.startActivityForResult(intent,REQUEST_CODE);

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the trimmed field text, not s, so edge spaces are excluded: typing "  ab "
            // shows 2/150. The 150 is only displayed; nothing in this class enforces it.
            int writeCount= mEdtReason.getText().toString().trim().length();
            mTvCount.setText(writeCount +"/150");

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void initData() {
        // Runs after initUI in onCreate; user and orderNo are passed unchanged to the presenter.
        user = SharedFileUtils.getInstance(this).getUserName();
        orderNo = getIntent().getStringExtra(ORDER_NO);
    }

    private void orderCancel(){
        // The loading state is hidden again only in the cancel success and failure callbacks.
        showLoading("正在取消订单...");
        // Sends the same trimmed text that tvConfirmClick checked is non-empty.
        mvpPresenter.metalOrderCancel(user,orderNo,mEdtReason.getText().toString().trim());
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(View view) {
        finish();
    }

    /**
     * 点击确认
     * @param view
     */

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(View view) {
        // A reason of only spaces trims to "" and is rejected with a toast, so no request is sent.
        if("".equals(mEdtReason.getText().toString().trim())){
            showToast("请填写理由");
        }else{
            orderCancel();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every required bound id, or ButterKnife.bind throws.
        setContentView(R.layout.act_wash_order_cancel);
        ButterKnife.bind(this);
        // initUI must follow bind because it uses the bound views.
        initUI();
        initData();
    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {

    }

    @Override
    public void onMetalDeleteFailed(String msg) {

    }

    @Override
    public void onMetalCancelSuccess(String orderNum) {
        hideLoading();
        showToast("订单已取消");
        Intent intent = new Intent();
        // Returns the orderNo this screen was launched with, not the orderNum argument.
        intent.putExtra("orderNum", orderNo);
        // RESULT_OK is set only here; leaving via reback keeps the default cancelled result.
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onMetalCancelFailed(String msg) {
        hideLoading();
        // The screen stays open so the user can edit the reason and retry.
        showToast(msg);
    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> orderList) {

    }

    @Override
    public void onLoadMoreError(String msg) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> orderList) {

    }

    @Override
    public void onRefreshError(String msg) {

    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {

    }

    @Override
    public void onOrderDetailFailed(String msg) {

    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String newTime) {

    }

    @Override
    public void onMetalRescheduleFailed(String msg) {

    }

    @Override
    protected SprayOrderListPresenter createPresenter() {

        // The presenter gets this activity as its view together with the inherited
        // lifecycleSubject.
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }


    @Override
    protected void initUI() {
        mTvTitle.setText("取消原因填写");
        mTvRight.setVisibility(View.INVISIBLE);
        // From here on, each edit refreshes the counter; until the first edit it shows whatever
        // the layout sets.
        mEdtReason.addTextChangedListener(mTextWatcher);


    }
}
