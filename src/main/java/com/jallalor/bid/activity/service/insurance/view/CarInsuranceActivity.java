/*
 * Shows the user's car-insurance bidding orders in a paged, pull-to-refresh list and routes each
 * row action to a detail, payment or cancel flow. onCreate binds the views and registers with
 * EventBus. It then runs initUI to build the adapter over listResult, setListener to install the
 * refresh and load-more listener, and initData to start the first refresh. Each refresh or
 * load-more builds a request from the page counter and hands it to the presenter, which answers
 * through the Result or Error callback. A confirmed cancel, a successful cancel result, the retry
 * tip and the "insuranceBidOrderListUpdate" event all reload from page one through autoRefresh.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsurancePresenter;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.insurance.CarInsuranceAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 车险竞价页面
 */
public class CarInsuranceActivity extends BaseMVPActivity<InsurancePresenter> implements InsuranceView, IInsuranceItemClick {

    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;//返回
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_right)
    TextView mTvRight;//说明
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;//下拉刷新加载
    /**
     * The same list object is passed to the adapter's constructor and to setNewData, and is only
     * changed in place, never reassigned.
     */
    List<GetInsuranceListResponse.DataBean> listResult;
    private CarInsuranceAdapter mAdapter;

    /**
     * Next page to request: reset to 1 on refresh and incremented after every successful response.
     * A refresh fetches page 1 and leaves 2; a load-more then fetches page 2 and leaves 3.
     */
    private int pager = 1; //当前页码
    /**
     * Both placeholder views are inflated once in initUI and handed to the adapter as its empty
     * view when the list has no rows.
     */
    private View errorView;//网络异常
    private View emptyView;//空视图
    private SharedFileUtils mSharedFileUtils;

    /**
     * Starts the screen with FLAG_ACTIVITY_NEW_TASK, routed through AppActivityManager.goTo rather
     * than startActivity.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CarInsuranceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected InsurancePresenter createPresenter() {
        return new InsurancePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; while registered, posted EvenTag events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // Order matters: initUI creates the placeholder views and adapter that setListener and the
        // first refresh dereference.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mTvTitle.setText(getString(R.string.title_insurance));//标题
        mTvRight.setText(getString(R.string.title_right_insurance));//说明
        //异常视图
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        //加载和刷新头部视图
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        //初始化适配器
        listResult = new ArrayList<>();
        mAdapter = new CarInsuranceAdapter(listResult, this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.item_headerview_space_10dp, null));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Auto load-more calls onLoadMore when the list is scrolled to its end, until
        // setNoMoreData(true) turns it off.
        refreshLayout.setEnableAutoLoadMore(true);
        //列表加载和刷新监听
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // 页面初始化错误提示
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        //空视图刷新的监听
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    protected void initData() {
        //首次自动刷新获取第一页数据
        refreshLayout.autoRefresh();
    }

    //取消
    @Override
    public void clickCancleOrder(final GetInsuranceListResponse.DataBean dataBean) {
        // Only the dialog's right button sends the cancel request, using this row's order number.
        CommDialogHelper.builder()
                .withNoticeWords("是否取消该车险竞价订单")
                .withCenterRightWords(true)
                .withRightWordsColor(R.color.company_color)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        insuranceCancel(dataBean.getOrderNumber());
                    }
                }).build().showDialog(activity);
    }

    //跳转保单页
    @Override
    public void clickElecOrder(GetInsuranceListResponse.DataBean dataBean) {
        ElectronicsPolicyActivity.launch(activity, dataBean.getOrderNumber(), dataBean.getState());
    }

    //查看轨迹
    @Override
    public void clickTrackOrder(GetInsuranceListResponse.DataBean dataBean) {
        InsuranceOrderTrackingActivity.launch(activity, dataBean.getOrderNumber());
    }

    //方案
    @Override
    public void clickScheme(GetInsuranceListResponse.DataBean dataBean) {
        PreCaseActivity.launch(activity, dataBean.getOrderNumber(), dataBean.getState());
    }

    //报价信息
    @Override
    public void clickPriceInfo(GetInsuranceListResponse.DataBean dataBean) {
        OfferMessageActivity.launch(activity, dataBean.getOrderNumber());
    }

    //跳转支付页
    @Override
    public void clickPayOrder(GetInsuranceListResponse.DataBean dataBean) {
        // Passes the row's price and bidding id, plus the insurance-home action code.
        PayActivity.launch(activity, dataBean.getPrice(), dataBean.getBiddingId(), PayActivity.ACTION_CODE_INSURANCE_HOME);
    }

    //跳转至订单详情页
    @Override
    public void clickOrderInfo(GetInsuranceListResponse.DataBean dataBean) {
        InsuranceOrderDetailActivity.launch(activity, dataBean.getOrderNumber());
    }

    /**
     * 获取保险竞价订单列表
     */
    @Override
    public void getInsuranceListResponse(boolean isRefresh) {
        // Every value is sent as a string: the page comes from pager, and the page size is fixed
        // at 10.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.insuranceList");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("page", pager + "");
        params.put("pageSize", "10");
        // isRefresh travels through the presenter back to the result or error callback, which
        // decides from it whether to replace or append.
        mvpPresenter.getInsuranceListResponse(params, isRefresh);
    }

    @Override
    public void getInsuranceListResponseResult(boolean isRefresh, List<GetInsuranceListResponse.DataBean> value) {
        // Both indicators are finished whichever one started the request, so no spinner is left
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the contents; a load-more appends to the same list. For example, 10
        // shown rows plus a page of 10 gives 20.
        if (isRefresh) {
            listResult.clear();
            listResult.addAll(value);
            mAdapter.setNewData(listResult);
        } else {
            listResult.addAll(value);
        }
        pager++;
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void getInsuranceListResponseError(boolean isRefresh, String msg, String code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
        // Code 24001 stops further load-more; on a refresh it also clears the list. The empty view
        // is attached only when nothing is left, so rows from earlier pages stay on a load-more.
        if ("24001".equals(code)) {//无订单
            refreshLayout.setNoMoreData(true);
            if (isRefresh) listResult.clear();
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            }
        } else {//订单查询异常
            // Other error codes keep existing rows. pager is not advanced, so the next load-more
            // asks for the same page again.
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(errorView);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**车险竞价订单_取消*/
    @Override
    public void insuranceCancel(String orderNumber) {
        WeakHashMap<String, Object> params=new WeakHashMap<>();
        params.put("method","ims.carInsurance.business.cancel");
        params.put("userName",mSharedFileUtils.getUserName());
        params.put("orderNumber",orderNumber);
        mvpPresenter.insuranceCancel(params);
        // The indicator shown here is hidden in insuranceCancelResult, whether the cancel
        // succeeded or failed.
        showLoading("");
    }
    @Override
    public void insuranceCancelResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
        if (success){
            // A successful cancel reloads from page one, so the row shows its new state.
            refreshLayout.autoRefresh();
        }
    }
    /**
     * 订阅view更新
     */
    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag == null){
            return;
        }
        // Null events and any other tag are ignored.
        if ("insuranceBidOrderListUpdate".equals(evenTag.getTag())){
            refreshLayout.autoRefresh();//刷新竞价车险订单列表
        }
    }


    /***************OnClick*************/
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void goAnnounce() {
        InsuranceBasicInfoActivity.launch(activity);
    }


    /***************Listener*******************/
    /**刷新空视图的操作*/
    private View.OnClickListener mEmpyRefreshClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.autoRefresh();
        }
    };
    /**列表刷新和加载更多的监听*/
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Reset before the request so page 1 is fetched; clearing noMoreData lets load-more
            // work again after a 24001 end of list.
            pager = 1;
            refreshLayout.setNoMoreData(false);
            getInsuranceListResponse(true);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Uses pager as left by the last successful response.
            getInsuranceListResponse(false);
        }
    };



}
