/*
 * Shows one tab of the user's car-wash orders in a list with pull-to-refresh and load-more. Each
 * request builds a params map here and goes through the presenter. The answer comes back to the
 * matching ...Result method, which updates mOrderList (the same list the adapter holds) and the
 * page counter. Row buttons from the adapter open dialogs, payment, detail and refund screens.
 * Results from those screens and EventBus string events then reload one order in place or the
 * first page. Refresh, load-more and onEvent share the page counter, and the list result reads
 * page == 1 to choose between replacing and appending.
 */
package com.jallalor.bid.fragment.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.WashOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.WashOrderInfoActivity;
import com.jallalor.bid.activity.service.wash.WashOrderListView;
import com.jallalor.bid.activity.service.wash.WashOrderRefundActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderListPresenter;
import com.jallalor.bid.adapter.wash.WashOrdersAdapter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 我的洗车订单：一个标签页（"tab" 0全部 1已支付 2待支付 3已取消 4已完结），分页加载，
 * 行内操作为导航、电话、删除、支付、结单、退款进度和再次预约。
 */
public class WashOrderListFragment extends BaseMVPFragment<WashOrderListPresenter> implements WashOrderListView {
    /**
     * Sent as "pageSize" and also compared with the size of each received page to detect the last
     * one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code for the refund screen; its result takes the single-order reload branch of
     * onActivityResult.
     */
    private static final int REQUEST_REFUND = 1001;

    private RecyclerView mRecyclerView;
    private JbtRefreshLayout refreshLayout;
    /**
     * Both views are inflated without a parent and swapped in as the adapter's empty view:
     * errorView after a failed refresh, emptyView after an empty success.
     */
    private View errorView, emptyView;
    private WashOrdersAdapter mWashOrdersAdapter;
    /**
     * This instance is handed to the adapter in initUI, so the fragment mutates it and then
     * notifies; assigning a new list would leave the adapter showing the old one.
     */
    private List<WashOrderBean> mOrderList = new ArrayList<>();
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Order-state filter sent as "state" in every list request; it comes from the bundle key
     * "tab".
     */
    private String tabsInt = "0";
    /**
     * 1-based number of the next page; reset on refresh, advanced after each received page.
     */
    private int page = 1;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // With no bundle, or no "tab" key, the fragment keeps tab "0".
        if (bundle != null) {
            tabsInt = bundle.getString("tab", "0");
        }
    }

    @Override
    protected WashOrderListPresenter createPresenter() {
        // Passes this view and the base class's lifecycleSubject to the presenter, which calls the
        // ...Result methods back.
        return new WashOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_wash_orderlist;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initUI() {
        // Balanced by the unregister in onDestroyView; onEvent receives the posted strings only
        // while registered.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.pullRefreshMainTainService);
        refreshLayout = (JbtRefreshLayout) contentView.findViewById(R.id.layoutSmart);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        // The adapter wraps mOrderList itself, not a copy made here.
        mWashOrdersAdapter = new WashOrdersAdapter(mOrderList);
        int space = getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mWashOrdersAdapter);
    }

    @Override
    public void setListener() {
        // setListener reads errorView and mWashOrdersAdapter, so initUI must have created them
        // first.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1, which also tells the result method to clear the
                // list.
                page = 1;
                getWashUserOrderList(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page already holds the next page number, because the last successful answer
                // advanced it; a failed load-more leaves it unchanged, so the next load-more asks
                // for the same page again.
                getWashUserOrderList(page);
            }
        });
        // Tapping the tip in either the error or the empty view starts a normal pull refresh, so
        // the reload runs through onRefresh.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        };
        errorView.findViewById(R.id.tv_tip).setOnClickListener(reload);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(reload);
        mWashOrdersAdapter.setOnWashOrderListener(mOnWashOrderListener);
    }

    @Override
    public void initData() {
        // The first load triggers the refresh animation, which runs onRefresh and requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Adapter callbacks for the buttons in each row; every one receives the bean of the tapped
     * row.
     */
    private WashOrdersAdapter.OnWashOrderListener mOnWashOrderListener = new WashOrdersAdapter.OnWashOrderListener() {
        @Override
        public void onNavigationClick(WashOrderBean orderBean) {
            String gps = orderBean.getGps();
            // gps must be "lat,lng"; anything else shows nothing.
            if (!TextUtils.isEmpty(gps) && gps.split(",").length == 2) {
                // For example, "22.5,113.9" gives the latitude "22.5" and the longitude "113.9"
                // for the navigation picker.
                String[] points = gps.split(",");
                menuWindow = new SelectNavPopupWindow2(activity, points[0], points[1]);
                // The popup is shown at the bottom, anchored on the list; the field keeps a
                // reference to the popup window that was shown last.
                menuWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

        @Override
        public void onPhoneClick(WashOrderBean orderBean) {
            CommonUtils.phoneRelate(activity, orderBean.getTel());
        }

        @Override
        public void onDeleteClick(final WashOrderBean orderBean) {
            // Only the right button deletes, through delWashOrderUser; the left button triggers no
            // request.
            CancleDialog.builder().withContext(activity)
                    .withNotice(getString(R.string.order_form_message_delete))
                    .withLeftWords(getString(R.string.dialog_no_cancle))
                    .withRightWords(getString(R.string.dialog_yes_cancle))
                    .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            delWashOrderUser(orderBean.getOrdernum());
                        }
                    }).build().showDialog();
        }

        @Override
        public void onPayOrderClick(WashOrderBean orderBean) {
            PayActivity.launch(WashOrderListFragment.this, orderBean.getPrice(), orderBean.getOrdernum(),
                    PayActivity.ACTION_CODE_WASHCAR_ORDERLIST);
        }

        @Override
        public void onConfirmFinishClick(final WashOrderBean orderBean) {
            // State 20 is paid but not yet served, so only the notice is shown.
            if (orderBean.getOrderState() == 20) {
                PromptDialog.showOrderReminder(getActivity(), getString(R.string.dialog_device_title),
                        getString(R.string.order_statement_dialog_message),
                        getString(R.string.order_statement_dialog_button), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialog.dismissDialog();
                            }
                        });
            } else {
                // For other states the user first confirms that the wash is done. Then the
                // statement-code dialog shows the order's check code.
                CancleDialog.builder().withContext(activity).withNotice("洗车是否已完成?").withLeftWords("未完成")
                        .withRightWords("已完成").withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        StateMentCodeDialog.showDialog2(getActivity(), orderBean.getCheckCode(),
                                getString(R.string.wash_order_statement))
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Closing the code dialog reloads this single order, so
                                        // the row picks up whatever state the server now reports.
                                        getWashUserOrder(orderBean.getOrdernum());
                                    }
                                });
                    }
                }).build().showDialog();
            }
        }

        @Override
        public void onRefundProgressClick(WashOrderBean orderBean) {
            Intent intent = new Intent(activity, WashOrderRefundActivity.class);
            intent.putExtra("ORDER_BEAN", orderBean);
            // Started for a result, so a returned orderNum reloads that row in onActivityResult.
            startActivityForResult(intent, REQUEST_REFUND);
        }

        @Override
        public void onRePreOrder(WashOrderBean orderBean) {
            // Only a toast; no request is made.
            showToast("重新预约功能尚未开通");
        }

        @Override
        public void onPreOrderAgain(WashOrderBean orderBean) {
            // Opens the booking screen again for the same business, using the order's businessId.
            WashOrderConfirmActivity.launch(activity, orderBean.getBusinessId());
        }

        @Override
        public void onOrderInfoClick(WashOrderBean orderBean) {
            WashOrderInfoActivity.launch(WashOrderListFragment.this, orderBean);
        }
    };

    @Override
    public void getWashUserOrderList(int page) {
        // All three requests use the same "method" plus "userName" form; the user name is read
        // from SharedFileUtils on each call.
        WeakHashMap<String, Object> params = new WeakHashMap<>(8);
        params.put("method", "ims.bid.carwash.userOrder");
        params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        params.put("state", tabsInt);
        // The page number and page size go over the wire as strings.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        mvpPresenter.getWashUserOrderList(params);
    }

    @Override
    public void getWashUserOrderListResult(boolean isSuccess, String error, List<WashOrderBean> orderList) {
        // page 1 means this answer belongs to a refresh, so the list is replaced.
        boolean isRefresh = page == 1;
        // Both finishers are called because this result may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!isSuccess) {
            // A failed refresh shows the error view. A failed load-more keeps the rows already
            // shown and only toasts.
            if (isRefresh) {
                mWashOrdersAdapter.setEmptyView(errorView);
            }
            showToast(error);
            return;
        }
        if (isRefresh) {
            mOrderList.clear();
        }
        // A success with a null list clears the rows on refresh but does not advance page.
        if (orderList != null) {
            mOrderList.addAll(orderList);
            page++;
        }
        // A short page is the last one.
        refreshLayout.setNoMoreData(orderList == null || orderList.size() < PAGE_SIZE);
        if (mOrderList.isEmpty()) {
            mWashOrdersAdapter.setEmptyView(emptyView);
        }
        mWashOrdersAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWashUserOrder(String ordernum) {
        // Fetches one order by number; the answer goes to getWashUserOrderResult, not to the list
        // result.
        WeakHashMap<String, Object> params = new WeakHashMap<>(8);
        params.put("method", "ims.bid.carwash.getUserOrder");
        params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", ordernum);
        mvpPresenter.getWashUserOrder(params);
    }

    @Override
    public void getWashUserOrderResult(boolean isSuccess, String error, WashOrderBean orderBean) {
        // On failure or a null bean the row is left as it was, with no message.
        if (isSuccess && orderBean != null) {
            mWashOrdersAdapter.updateItem(orderBean);
        }
    }

    @Override
    public void delWashOrderUser(String ordernum) {
        WeakHashMap<String, Object> params = new WeakHashMap<>(8);
        params.put("method", "ims.bid.carwash.delOrderUser");
        params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", ordernum);
        // The loading dialog is closed in delWashOrderUserResult whether the delete succeeded or
        // not.
        showLoading("正在删除订单...");
        mvpPresenter.delWashOrderUser(params);
    }

    @Override
    public void delWashOrderUserResult(boolean isSuccess, String error, String ordernum) {
        hideLoading();
        if (isSuccess) {
            // emptyView is passed along for the case where the last row is removed.
            mWashOrdersAdapter.deleteItem(ordernum, emptyView);
        } else {
            showToast(error);
        }
    }

    /**
     * Other tabs post "washOrderUpdate" after an order changed, and the order screen posts
     * "washOrderCancel" after a cancel; every list reloads its first page.
     */
    public void onEvent(String event) {
        if ("washOrderUpdate".equals(event) || "washOrderCancel".equals(event)) {
            // Reloads page 1 without the refresh animation; the result method still treats the
            // answer as a refresh because page is 1.
            page = 1;
            getWashUserOrderList(page);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no data or no orderNum, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String orderNum = data.getStringExtra("orderNum");
        if (TextUtils.isEmpty(orderNum)) {
            return;
        }
        // Only a delete reported by the detail screen removes the row locally. Every other
        // returned request with an orderNum reloads that one order.
        if (requestCode == WashOrderInfoActivity.REQUEST_CODE
                && data.getIntExtra(WashOrderInfoActivity.ACTION_CODE, 0) == WashOrderInfoActivity.ACTION_CODE_DELETE) {
            mWashOrdersAdapter.deleteItem(orderNum, emptyView);
        } else {
            // Paid, cancelled or refunded: reload that one order in place.
            getWashUserOrder(orderNum);
        }
    }
}
