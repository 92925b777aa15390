/*
 * Lists the user's car insurance bidding orders page by page and sends each row action to its
 * screen or to a cancel request. A refresh sets pager to 1 and replaces the list, while a
 * load-more appends to it. pager advances only after a successful reply, so a page that failed is
 * asked for again next time. Requests go through mvpPresenter, and the list changes only in the
 * result and error methods. The EventBus tag "insuranceBidOrderListUpdate" and a successful cancel
 * both start a refresh.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 竞价记录页面的车险竞价列表（第二页），与 CarInsuranceActivity 的列表相同
 */
public class CarInsuranceBidRecordFragment extends BaseMVPFragment<InsurancePresenter> implements InsuranceView, IInsuranceItemClick {

    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;//下拉刷新加载

    /**
     * The same list instance the adapter holds; it is cleared and refilled in place.
     */
    private List<GetInsuranceListResponse.DataBean> listResult;
    private CarInsuranceAdapter mAdapter;

    /**
     * Next page to request: reset to 1 by onRefresh and raised by one after each successful page.
     */
    private int pager = 1; //当前页码
    private View errorView;//网络异常
    private View emptyView;//空视图
    private SharedFileUtils mSharedFileUtils;

    @Override
    protected InsurancePresenter createPresenter() {
        return new InsurancePresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.bidb_frag_car_insurance_record;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initUI() {
        // Binding must come first, because every later line uses the bound refreshLayout and
        // mRecyclerView.
        ButterKnife.bind(this, contentView);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        listResult = new ArrayList<>();
        mAdapter = new CarInsuranceAdapter(listResult, this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.item_headerview_space_10dp, null));
    }

    @Override
    public void setListener() {
        // Reaching the end of the list starts a load-more by itself, which fetches the next page.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Both placeholder views retry through the same listener.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    public void initData() {
        // The first load goes through onRefresh, so it always starts at page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //取消
    @Override
    public void clickCancleOrder(final GetInsuranceListResponse.DataBean dataBean) {
        // The order is cancelled only after the user confirms with the right-hand button.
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
        // Page size is fixed at 10 and the page number is sent as text; after two successful pages
        // pager is 3, so page "3" is requested.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.insuranceList");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("page", pager + "");
        params.put("pageSize", "10");
        mvpPresenter.getInsuranceListResponse(params, isRefresh);
    }

    @Override
    public void getInsuranceListResponseResult(boolean isRefresh, List<GetInsuranceListResponse.DataBean> value) {
        // Both animations are ended because the reply may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the contents; setNewData receives the same listResult instance.
        if (isRefresh) {
            listResult.clear();
            listResult.addAll(value);
            mAdapter.setNewData(listResult);
        } else {
            listResult.addAll(value);
        }
        // Example: a refresh asks for page 1 and success sets pager to 2; the next load-more asks
        // for page 2 and sets it to 3.
        pager++;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInsuranceListResponseError(boolean isRefresh, String msg, String code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
        if ("24001".equals(code)) {//无订单
            // Load-more stays off until onRefresh clears this flag.
            refreshLayout.setNoMoreData(true);
            // On a refresh the old rows are removed, so the empty view appears; on a load-more the
            // rows already shown stay.
            if (isRefresh) listResult.clear();
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            }
        } else {//订单查询异常
            // Other errors keep any rows already shown and use the error view only when the list
            // is empty.
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(errorView);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**车险竞价订单_取消*/
    @Override
    public void insuranceCancel(String orderNumber) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.business.cancel");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("orderNumber", orderNumber);
        mvpPresenter.insuranceCancel(params);
        // The loading view stays up until insuranceCancelResult hides it.
        showLoading("");
    }

    @Override
    public void insuranceCancelResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
        // A successful cancel reloads from page 1 so the order's new state is shown.
        if (success) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 订阅view更新
     */
    public void onEventMainThread(EvenTag evenTag) {
        // Events with any other tag are ignored.
        if (evenTag != null && "insuranceBidOrderListUpdate".equals(evenTag.getTag())) {
            refreshLayout.autoRefresh();//刷新竞价车险订单列表
        }
    }

    /**刷新空视图的操作*/
    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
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
            pager = 1;
            // Clears a no-more-data flag left by an earlier "24001" reply, so load-more works
            // again.
            refreshLayout.setNoMoreData(false);
            getInsuranceListResponse(true);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // pager is not reset, so this asks for the page after the last one received.
            getInsuranceListResponse(false);
        }
    };
}
