/*
 * Lists the price quotes received for one order, with already read quotes first, then a header
 * entry, then unread ones. On create it binds views, registers with EventBus, builds the adapter
 * and the error and empty views, wires listeners, and then starts a refresh. The refresh callback
 * sends a request carrying the order number and location to the presenter. The presenter answers
 * through quotedPriceListResult, which rebuilds the list and the count banner. Taps on a quote
 * open its store, its detail page, a phone action, insurance confirmation or payment. Retry taps
 * and two EventBus tags start the same refresh again.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.insurance.presenter.OfferMessagePresenter;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.insurance.OfferMessageAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.OfferMessageSection;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

@SuppressLint("SetTextI18n")
public class OfferMessageActivity extends BaseMVPActivity<OfferMessagePresenter> implements
        OfferMessageView {

    /**
     * Used both as the intent extra key and as the bundle key passed to the detail fragment.
     */
    private static final String ORDER_NO = "orderNumber";
    private View errorView;
    private View emptyView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;//顶部提示

    @BindView(R.id.tvBidCount)
    TextView tvBidCount;//顶部提示

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layoutSmart)
    JbtRefreshLayout mLayoutSmart;

    private OfferMessageAdapter mOfferMessageAdapter;

    /**
     * data is the list the adapter shows; each successful result rebuilds it from readData
     * followed by unReadData.
     */
    private List<OfferMessageSection> data = new ArrayList<>();
    private List<OfferMessageSection> readData = new ArrayList<>();
    private List<OfferMessageSection> unReadData = new ArrayList<>();

    private String orderNumber;//工单编号

    /**
     * Cleared after the first non-empty result, so the banner is not shown again on later
     * refreshes once the user has hidden it.
     */
    private boolean isFirstComeIn = true;//是否是第一次进入页面

    /**
     * Cached from the latest successful result and passed on to the detail fragment when a quote
     * is opened.
     */
    private int orderState;//订单状态

    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, OfferMessageActivity.class);
        intent.putExtra(ORDER_NO, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NO);
    }

    @Override
    protected OfferMessagePresenter createPresenter() {
        return new OfferMessagePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_offer_message);
        // Binding must precede initUI, which uses the bound fields; the EventBus registration
        // lasts until onDestroy and is what lets onEvent receive tags.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Order matters: setListener uses the adapter and views made in initUI, and initData's
        // autoRefresh only reaches quotedPriceList if the listener is already attached.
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
        mTvTitle.setText("报价信息");
        mTvRight.setVisibility(View.GONE);

        // Both views are inflated without a parent; they are only attached later, when handed to
        // the adapter as its empty view.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        mOfferMessageAdapter = new OfferMessageAdapter(data);

        GuiHelper.getInstance().initRecycleView2(activity, mRecyclerView, mOfferMessageAdapter);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setAdapter(mOfferMessageAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Load-more is enabled, but onLoadMore below only ends it, because the whole list arrives
        // in one response.
        mLayoutSmart.setEnableAutoLoadMore(true);
        mLayoutSmart.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        mOfferMessageAdapter.setOnListItemClickListener(mOnItemClickListener);

        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    protected void initData() {
        mLayoutSmart.autoRefresh();
    }

    @Override
    public void quotedPriceList() {
        // The request has three entries: the API method name, the order number and the stored
        // latitude/longitude.
        WeakHashMap<String, Object> params = new WeakHashMap<>(6);
        params.put("method", "ims.carInsurance.quotedPriceList");
        params.put("orderNumber", orderNumber);
        params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());

        mvpPresenter.quotedPriceList(params);
    }

    @Override
    public void quotedPriceListResult(boolean isSuccess, String msg, QuotedPriceListResponse.QuotedListBean quotedListBean) {
        // Both indicators are ended so the spinner stops whether the request came from a pull or a
        // load-more gesture.
        mLayoutSmart.finishLoadMore();
        mLayoutSmart.finishRefresh();
        if (isSuccess) {
            orderState = quotedListBean.getOrderState();
            mOfferMessageAdapter.setOrderState(quotedListBean.getOrderState());
            // For example, totalCount 5 and unReadCount 2 give "共5家报价，2家未读".
            tvBidCount.setText("共" + quotedListBean.getTotalCount() + "家报价，" + quotedListBean.getUnReadCount() + "家未读");

            // All three lists are cleared so a refresh replaces the previous rows instead of
            // appending to them.
            data.clear();
            readData.clear();
            unReadData.clear();

            for (QuotedPriceListResponse.QuotedListBean.QuotedPricesBean dataBean : quotedListBean.getQuotedPrices()) {
                // Only readState 1 counts as read; any other value puts the quote in the unread
                // group.
                if (dataBean.getReadState() == 1) {
                    OfferMessageSection offerMessageSection = new OfferMessageSection(dataBean);
                    readData.add(offerMessageSection);
                } else {
                    OfferMessageSection offerMessageSection = new OfferMessageSection(dataBean);
                    unReadData.add(offerMessageSection);
                }
            }

            // For quotes A (read), B (unread), C (read) the result is [A, C, header, B]; with no
            // unread quotes, no header entry is added.
            data.addAll(readData);

            if (unReadData.size() > 0) {
                data.add(new OfferMessageSection(true, ""));
                data.addAll(unReadData);
            }

            mOfferMessageAdapter.setNewData(data);
            if (data.size() > 0) {
                // No more pages exist, since every quote arrives in this single response.
                mLayoutSmart.setNoMoreData(true);

                if (isFirstComeIn) {
                    layoutNotice.setVisibility(View.VISIBLE);
                    tvBidCount.setVisibility(View.VISIBLE);
                }

                isFirstComeIn = false;
            } else {
                // An empty successful result shows the empty view, while a failed request shows
                // the error view; both have a retry tap.
                mOfferMessageAdapter.setEmptyView(emptyView);
            }
        } else {
            mOfferMessageAdapter.setEmptyView(errorView);
        }
    }

    /**
     * Ids are turned into strings with + "" because the launch targets take String ids.
     */
    private OfferMessageAdapter.OnListItemClickListener mOnItemClickListener = new OfferMessageAdapter.OnListItemClickListener() {
        @Override
        public void onCompanyClick(OfferMessageSection item) {
            GoldStoreActivity.launch(activity, item.getEntity().getBusinessId() + "");
        }

        @Override
        public void onBidInfoClick(OfferMessageSection item) {
            // The fragment receives its arguments through onGetBundle rather than through
            // setArguments, then is hosted inside CommonOrderDetailActivity.
            OfferDetailFragment offerDetailFragment = new OfferDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ORDER_NO, orderNumber);
            bundle.putString("biddingId", item.getEntity().getBiddingId() + "");
            // orderState is the whole order's state from the last result, and bidState is this one
            // quote's own state.
            bundle.putInt("orderState", orderState);
            bundle.putInt("bidState", item.getEntity().getState());
            offerDetailFragment.onGetBundle(bundle);
            CommonOrderDetailActivity.launch(activity, offerDetailFragment, item.getEntity().getBusinessId() + "", "报价详情");
        }

        @Override
        public void onPhoneClick(OfferMessageSection item) {
            CommonUtils.phoneRelate(activity, item.getEntity().getTel());
        }

        @Override
        public void onBidInsureConfirm(OfferMessageSection item) {
            //报价确认投保
            InsuranceInfoActivity.launch(activity, orderNumber, item.getEntity().getBiddingId() + "");
        }

        @Override
        public void onOrderPayClick(OfferMessageSection item) {
            // Passes the quote's price and bidding id along with the insurance action code to the
            // payment screen.
            PayActivity.launch(activity, item.getEntity().getPrice(), item.getEntity().getBiddingId() + "", PayActivity.ACTION_CODE_INSURANCE_HOME);
        }
    };

    /**
     * Shared by the retry text in both the error and empty views, and restarts the same refresh
     * path as a pull.
     */
    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLayoutSmart.autoRefresh();
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            quotedPriceList();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            mLayoutSmart.finishRefresh();
            mLayoutSmart.finishLoadMore();
            mLayoutSmart.setNoMoreData(true);
        }
    };

    /**
     * Handles EventBus events by the method name onEvent; the literal-first equals calls mean a
     * null tag is simply ignored rather than throwing.
     */
    public void onEvent(EvenTag onEvent) {
        if ("insuranceBidAgree".equals(onEvent.getTag())
                || "insurancePaySuccess".equals(onEvent.getTag())) {
            // An agreed bid or a completed payment changes quote states, so the list is reloaded.
            mLayoutSmart.autoRefresh();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.layoutNotice)
    public void layoutNoticeClick() {
        // Hides the banner and count and shows the divider in their place; isFirstComeIn keeps
        // later refreshes from showing the banner again.
        layoutNotice.setVisibility(View.GONE);
        tvBidCount.setVisibility(View.GONE);

        findViewById(R.id.viewDivider).setVisibility(View.VISIBLE);
    }
}
