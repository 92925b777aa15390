/*
 * Shows one spray order in two tabs, order details and shop information, which are pages of a
 * NoScrollViewPager, and offers cancellation while the order state allows it. onCreate reads the
 * user name, then initUI binds views, registers on EventBus and fills the pager from the intent's
 * order and car extras, and initData sets the cancel button from the order state. String events on
 * EventBus drive changes: a delete event finishes with ACTION_CODE_DELETE, while cancel,
 * reschedule and update events reload the order through the presenter, whose success callback
 * reruns initData. finish returns the order number to the caller once a reload succeeded or a
 * cancel result came back.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SprayOrderInfoActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView {
    /**
     * ACTION_CODE in the result tells the caller whether the order was cancelled or deleted;
     * without it the caller gets only orderNum.
     */
    private static final String ORDER_MESSAGE = "orderMessage";
    public static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_DEF = 0;
    public static final int ACTION_CODE_CANCEL = 1;
    public static final int ACTION_CODE_DELETE = 2;
    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;
    private Intent resultIntent;
    /**
     * Remembers that the current order state allows cancelling, so switchTabs can show the cancel
     * button again on returning to the detail tab.
     */
    private boolean isShowCancelAvalidate;
    /**
     * Once set, finish reports RESULT_OK with the order number so the caller can refresh.
     */
    private boolean refreshWithBack;
    private MetalOrderInfo orderListBean;
    private CarChildMaintainInfo carInfo;
    private String user;


    /**
     * Starts from the fragment rather than its activity, so the result is delivered to the
     * fragment's onActivityResult with REQUEST_CODE.
     */
    public static void launch(Fragment baseFragment, MetalOrderInfo orderListBean, CarChildMaintainInfo carInfo) {
        Intent intent = new Intent(baseFragment.getActivity(), SprayOrderInfoActivity.class);
        intent.putExtra(ORDER_MESSAGE, orderListBean);
        intent.putExtra("carInfo", carInfo);
        baseFragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI so a destroyed activity no longer receives order
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        resultIntent = new Intent();
        // initData reads this order's state right after initUI, so the order extra must be
        // present.
        orderListBean = (MetalOrderInfo) getIntent().getSerializableExtra(ORDER_MESSAGE);
        carInfo = (CarChildMaintainInfo) getIntent().getSerializableExtra("carInfo");
        SprayOrderInfoPagerAdapter orderInfoPagerAdapter = new SprayOrderInfoPagerAdapter(getSupportFragmentManager(),
                this, orderListBean, carInfo);
        mScrollView.setAdapter(orderInfoPagerAdapter);
    }

    @Override
    public void initData() {
        // Resets to hidden and not cancellable first, so a reloaded order whose state left 10–30
        // loses the button. Example: an order reloaded in state 20 while the shops tab is showing
        // keeps the button hidden but sets the flag, so tapping the detail tab then shows it.
        mLinearOrderRight.setVisibility(View.INVISIBLE);
        isShowCancelAvalidate = false;
        switch (orderListBean.getOrderState()) {
            // states in which the order can still be cancelled
            case 10:
            case 20:
            case 30:
                if (mScrollView.getCurrentItem() == 0) {
                    mLinearOrderRight.setVisibility(View.VISIBLE);
                }
                isShowCancelAvalidate = true;
                break;
            default:
                break;
        }
    }

    private void getUserOrder(String orderNum) {
        showLoading("");
        // The result arrives in onOrderDetailSuccess or onOrderDetailFailed, and both hide the
        // loading indicator shown here.
        mvpPresenter.metalOrderDetails(user, orderNum);
    }

    private void switchTabs(int resId) {
        // Both titles are reset to the plain colour first, and then the chosen case highlights
        // one; an id matching neither case leaves both plain.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (resId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                if (isShowCancelAvalidate) {
                    mLinearOrderRight.setVisibility(View.VISIBLE);
                }
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // Switches pages without animation, and only when the pager is not already on that
                // page.
                if (mScrollView.getCurrentItem() != 0) mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1) mScrollView.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    /**
     * The cancel, reschedule, delete and list callbacks have no effect on this screen; only the
     * order detail callbacks do anything.
     */
    @Override
    public void onMetalCancelSuccess(String cancelMsg) {
    }

    @Override
    public void onMetalCancelFailed(String msg) {
    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String newTime) {

    }

    @Override
    public void onMetalRescheduleFailed(String msg) {

    }

    @Override
    public void onMetalDeleteSuccess(String deleteMsg) {

    }

    @Override
    public void onMetalDeleteFailed(String msg) {

    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> sprayOrderList) {

    }

    @Override
    public void onLoadMoreError(String msg) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> sprayOrderList) {

    }

    @Override
    public void onRefreshError(String msg) {

    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo sprayOrderInfo) {
        hideLoading();
        // Flags that the caller must refresh, replaces the held order with the fresh copy and
        // reruns initData so the cancel button follows the new state.
        refreshWithBack = true;
        orderListBean = sprayOrderInfo;
        initData();
    }

    @Override
    public void onOrderDetailFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Receives every String posted on EventBus, including the cancel event this class posts itself
     * from onActivityResult.
     */
    public void onEvent(String event) {
        if ("sprayOrderDelete".equals(event)) {
            // A delete reports the order number with ACTION_CODE_DELETE and closes. finish adds
            // the same orderNum again if refreshWithBack is set.
            resultIntent.putExtra("orderNum", orderListBean.getOrderNum());
            resultIntent.putExtra(ACTION_CODE, ACTION_CODE_DELETE);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if ("sprayOrderCancel".equals(event) || "sprayOrderReschedule".equals(event) || "sprayOrderUpdate".equals(event)) {
            getUserOrder(orderListBean.getOrderNum());
        }
    }

    @Override
    public void finish() {
        // Without a reload or cancel, the activity finishes with whatever result was set before,
        // which is RESULT_CANCELED by default on Android.
        if (refreshWithBack) {
            resultIntent.putExtra("orderNum", orderListBean.getOrderNum());
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with REQUEST_CODE counts as a finished cancellation. ACTION_CODE_CANCEL
        // goes into the result, and the posted "sprayOrderCancel" reaches this activity's own
        // onEvent too, which reloads the order.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            refreshWithBack = true;
            resultIntent.putExtra(ACTION_CODE, ACTION_CODE_CANCEL);
            showLoading("");
            EventBus.getDefault().post("sprayOrderCancel");
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View v) {
        switchTabs(v.getId());
    }

    @OnClick(R.id.linearOrderRight)
    public void orderCancle() {
        // Only the right-hand button has a listener; it opens SprayOrderCancelActivity for this
        // order's number.
        CancleDialog.builder().withContext(SprayOrderInfoActivity.this)
                .withNotice(getResources().getString(R.string.cancle_form_message))
                .withLeftWords(getResources().getString(R.string.dialog_no_cancle))
                .withRightWords(getResources().getString(R.string.dialog_yes_cancle))
                .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        SprayOrderCancelActivity.launch(activity, orderListBean.getOrderNum());
                    }
                })
                .build().showDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: the user name is read before any reload can use it, and
        // initUI binds the views and reads the extras before initData touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        user = SharedFileUtils.getInstance(this).getUserName();
        initUI();
        initData();
    }
}
