/*
 * Shows one car-wash order in a two-page pager, with pages for order details and shop info, tab
 * headers above it and, for some order states, a cancel button. The order arrives serialized in
 * the launching intent. Cancelling opens a confirm dialog and then WashOrderCancelActivity. When
 * that returns OK, the screen posts "washOrderCancel" on EventBus; its own onEvent receives it and
 * reloads the order through the presenter. A reloaded order replaces the held one and reruns
 * initData. After a reload or a confirmed cancel, finish returns RESULT_OK with the order number,
 * plus an action code when one was set.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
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
import com.jallalor.bid.activity.service.wash.presenter.WashOrderInfoPresenter;
import com.jallalor.bid.adapter.wash.WashOrderInfoPagerAdapter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPActivity;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

/**===================================================
 * Description:洗车单详情
 *===================================================
 */
public class WashOrderInfoActivity extends BaseMVPActivity<WashOrderInfoPresenter> implements WashOrderInfoView {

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

    /**
     * Used both to start this screen from a fragment and, in onActivityResult, to recognise the
     * cancel screen's result, whose own code is also 1001.
     */
    public static final int REQUEST_CODE = 1001;
    private static final String ORDER_MESSAGE = "orderMessage";
    /**
     * Result-intent key; its value is ACTION_CODE_CANCEL (1) after a confirmed cancel or
     * ACTION_CODE_DELETE (2) after a delete event.
     */
    public static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_CANCEL = 1;
    public static final int ACTION_CODE_DELETE = 2;

    private WashOrderBean orderListBean;
    /**
     * Whether the current order state allows cancelling; switchTabs reads it to bring the cancel
     * button back when the details tab is chosen again.
     */
    private boolean isShowCancelAvalidate;
    /**
     * Created in initUI and filled with extras as events arrive; finish and onEvent return this
     * same intent, so an action code put earlier is kept.
     */
    private Intent resultIntent;
    /**
     * Set once the order was reloaded or a cancel came back OK, and makes finish return RESULT_OK
     * to the launching fragment.
     */
    private boolean refreshWithBack;

    public WashOrderInfoActivity() {
    }

    /**
     * Started through the fragment, so the result reaches that fragment's onActivityResult.
     */
    public static void launch(Fragment baseFragment, WashOrderBean orderListBean) {
        Intent intent = new Intent(baseFragment.getContext(), WashOrderInfoActivity.class);
        intent.putExtra(ORDER_MESSAGE, orderListBean);
        baseFragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected WashOrderInfoPresenter createPresenter() {
        return new WashOrderInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; EventBus delivers String events to
        // onEvent by that method name, so renaming it stops delivery.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // Starts with the details tab bold, matching the state that switchTabs sets for that tab.
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        resultIntent = new Intent();
        // The order is read here, so initUI must run before initData, which dereferences it.
        orderListBean = (WashOrderBean) getIntent().getSerializableExtra(ORDER_MESSAGE);
        WashOrderInfoPagerAdapter washOrderInfoPagerAdapter = new WashOrderInfoPagerAdapter(getSupportFragmentManager(), this, orderListBean);
        mScrollView.setAdapter(washOrderInfoPagerAdapter);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        // Resets the button and the flag first, because initData runs again after each reload and
        // an order that left states 10, 20 or 30 must lose the button.
        mLinearOrderRight.setVisibility(View.INVISIBLE);
        isShowCancelAvalidate = false;
        switch (orderListBean.getOrderState()) {
            case 10:
            case 20:
            case 30:
                // On the shop page the button stays hidden, but the flag is still set so switching
                // back to details shows it.
                if (mScrollView.getCurrentItem() == 0)
                    mLinearOrderRight.setVisibility(View.VISIBLE);
                isShowCancelAvalidate = true;
                break;
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void finish() {
        // Covers both the back arrow and any other finish; it reuses resultIntent, so extras added
        // earlier are kept.
        if (refreshWithBack) {
            resultIntent.putExtra("orderNum", orderListBean.getOrdernum());
            setResult(Activity.RESULT_OK, resultIntent);
        }
        super.finish();
    }


    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }

    private void switchTabs(int id) {
        // Both headers are reset to the plain colour before the chosen one is highlighted; an id
        // that is neither tab only does this reset.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (id) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                if (isShowCancelAvalidate)
                    mLinearOrderRight.setVisibility(View.VISIBLE);

                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // Switches pages without animation and only when the page differs, so tapping the
                // current tab changes nothing.
                if (mScrollView.getCurrentItem() != 0)
                    mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                // The cancel area is always hidden on the shop tab, whatever isShowCancelAvalidate
                // says.
                mLinearOrderRight.setVisibility(View.INVISIBLE);

                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1)
                    mScrollView.setCurrentItem(1, false);
                break;
        }
    }

    @OnClick(R.id.linearOrderRight)
    public void orderCancle() {
        // Only the right button has a listener set here; it opens the cancel reason screen.
        CancleDialog.builder()
                .withContext(WashOrderInfoActivity.this)
                .withNotice(getResources().getString(R.string.cancle_form_message))
                .withLeftWords(getResources().getString(R.string.dialog_no_cancle))
                .withRightWords(getResources().getString(R.string.dialog_yes_cancle))
                .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // The cancel screen starts for result with code 1001, which
                        // onActivityResult below matches.
                        WashOrderCancelActivity.launch(activity,orderListBean.getOrdernum());
                    }
                })
                .build().showDialog();
    }

    @Override
    public void getWashUserOrder(String ordernum) {
        // The request names the remote operation and passes the stored user name and the order
        // number.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.getUserOrder");
        params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", ordernum);
        // The loading indicator is hidden in getWashUserOrderResult.
        showLoading("");
        mvpPresenter.getWashUserOrder(params);
    }

    @Override
    public void getWashUserOrderResult(boolean isSuccess, String error, WashOrderBean orderBean) {
        hideLoading();
        // Success is judged by a non-null order, not by isSuccess; a null order only shows the
        // error.
        if (orderBean != null) {
            refreshWithBack = true;
            this.orderListBean = orderBean;
            // Rerunning initData re-evaluates the cancel button for the new order state.
            initData();
        } else {
            showToast(error);
        }
    }

    @Override
    public void cancelWashOrder(String ordernum) {

    }

    @Override
    public void cancelWashOrderResult(boolean isSuccess, String error) {

    }

    @Override
    public void delWashOrderUser(String ordernum) {

    }

    @Override
    public void delWashOrderUserResult(boolean isSuccess, String error) {

    }

    /**
     * Receives every String posted on the default bus, including the "washOrderCancel" that this
     * screen posts itself.
     */
    public void onEvent(String actionType) {
        if ("washOrderDelete".equals(actionType)) {
            // A delete returns at once with ACTION_CODE_DELETE and closes the screen; finish may
            // call setResult again with the same intent.
            resultIntent.putExtra("orderNum", orderListBean.getOrdernum());
            resultIntent.putExtra(ACTION_CODE, ACTION_CODE_DELETE);
            WashOrderInfoActivity.this.setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else if ("washOrderCancel".equals(actionType) || "washOrderUpdate".equals(actionType)) {
            // Cancel and update events both reload the order from the server instead of changing
            // it locally.
            getWashUserOrder(orderListBean.getOrdernum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with code 1001 counts; it marks the result, sets ACTION_CODE_CANCEL
        // and posts the event that makes onEvent reload the order.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            refreshWithBack = true;
            resultIntent.putExtra(ACTION_CODE, ACTION_CODE_CANCEL);
            EventBus.getDefault().post("washOrderCancel");
        }
    }
}
