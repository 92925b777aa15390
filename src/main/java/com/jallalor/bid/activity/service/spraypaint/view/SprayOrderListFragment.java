/*
 * One tab of the spray-paint order list: it pages orders from the presenter into a pull-to-refresh
 * list and runs row actions such as delete, pay, reschedule and finish. Refresh sets page to 1,
 * and load-more reuses page, which onPageData advances after each non-null page. Row actions go to
 * the presenter or to other screens. Their outcomes come back through the view callbacks, EventBus
 * events or onActivityResult, and most end by fetching that one order's details so the adapter can
 * replace its row.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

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
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 钣喷订单列表的一个标签页（"tab" 0全部 1已支付 2待支付 3已取消 4已完结），分页加载，
 * 行内操作与订单详情页相同。
 */
public class SprayOrderListFragment extends BaseMVPFragment<SprayOrderListPresenter> implements SprayOrderListView {
    /**
     * A page shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code for the refund-progress screen; the generic branch of onActivityResult handles
     * its result.
     */
    private static final int REQUEST_REFUND = 1002;

    private RecyclerView mRecyclerView;
    private JbtRefreshLayout refreshLayout;
    private View errorView, emptyView;
    private SprayOrdersAdapter mSprayOrdersAdapter;
    private List<MetalOrderInfo> mOrderList = new ArrayList<>();
    /**
     * Tab filter sent with every list request; it stays "0" when the bundle has none.
     */
    private String tabsInt = "0";
    /**
     * Passed through unchanged to the order-info and spray-paint screens.
     */
    private CarChildMaintainInfo carInfo;
    /**
     * Read once in initUI and sent as the user argument on every presenter call.
     */
    private String user;
    /**
     * The next page to request. It starts at 1 and is reset to 1 by a refresh and by the
     * order-change events.
     */
    private int page = 1;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // Both values are optional: a missing bundle keeps tab "0" and carInfo null.
            tabsInt = bundle.getString("tab", "0");
            carInfo = (CarChildMaintainInfo) bundle.getSerializable("carInfo");
        }
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_wash_orderlist;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initUI() {
        user = SharedFileUtils.getInstance(getContext()).getUserName();
        // Registration here is undone in onDestroyView. Keep the two paired so events never reach
        // a fragment whose views are gone.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.pullRefreshMainTainService);
        refreshLayout = (JbtRefreshLayout) contentView.findViewById(R.id.layoutSmart);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        // Inflated once with no parent and reused as the adapter's empty view for errors and for
        // empty results.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mSprayOrdersAdapter = new SprayOrdersAdapter(mOrderList);
        int space = getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mSprayOrdersAdapter);
    }

    @Override
    public void setListener() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts at the first page. The list is cleared only when the
                // reply reaches onRefreshData, so old rows stay visible while loading.
                page = 1;
                mvpPresenter.metalOrderList(user, tabsInt, page, PAGE_SIZE);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is not incremented here because onPageData already advanced it. After a
                // refresh returns 10 orders, page becomes 2, so this call asks for page 2.
                mvpPresenter.metalOrderList(user, tabsInt, page, PAGE_SIZE);
            }
        });
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both placeholder tips retry through autoRefresh, which fires onRefresh above.
                refreshLayout.autoRefresh();
            }
        };
        errorView.findViewById(R.id.tv_tip).setOnClickListener(reload);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(reload);
        mSprayOrdersAdapter.setOnMetalOrderListener(mOnMetalOrderListener);
    }

    @Override
    public void initData() {
        // The first load also goes through autoRefresh, so it shows the refresh header and runs
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private SprayOrdersAdapter.OnMetalOrderListener mOnMetalOrderListener = new SprayOrdersAdapter.OnMetalOrderListener() {
        @Override
        public void onOrderInfoClick(MetalOrderInfo orderInfo) {
            SprayOrderInfoActivity.launch(SprayOrderListFragment.this, orderInfo, carInfo);
        }

        @Override
        public void onNavigationClick(MetalOrderInfo orderInfo) {
            String gps = orderInfo.getGps();
            // Navigation opens only when gps has exactly two comma-separated parts. "120.1,30.2"
            // passes "120.1" and "30.2" in that order, while an empty value or three parts does
            // nothing.
            if (!TextUtils.isEmpty(gps) && gps.split(",").length == 2) {
                String[] points = gps.split(",");
                new SelectNavPopupWindow2(activity, points[0], points[1])
                        .showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

        @Override
        public void onPhoneClick(MetalOrderInfo orderInfo) {
            CommonUtils.phoneRelate(activity, orderInfo.getTel());
        }

        @Override
        public void onDeleteClick(final MetalOrderInfo orderInfo) {
            CancleDialog.builder().withContext(activity)
                    .withNotice(getString(R.string.order_form_message_delete))
                    .withLeftWords(getString(R.string.dialog_no_cancle))
                    .withRightWords(getString(R.string.dialog_yes_cancle))
                    .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            // onMetalDeleteSuccess or onMetalDeleteFailed hides this loading.
                            showLoading("正在删除订单...");
                            mvpPresenter.metalOrderDelete(user, orderInfo.getOrderNum());
                        }
                    }).build().showDialog();
        }

        @Override
        public void onPayOrderClick(MetalOrderInfo orderInfo) {
            // The pay screen posts "sprayPaySuccess" with the order number when paid.
            PayActivity.launch(SprayOrderListFragment.this, orderInfo.getPrice(), orderInfo.getOrderNum(),
                    PayActivity.ACTION_CODE_SPRAY_ORDER_CONFIRM);
        }

        @Override
        public void onPreOrderAgain(MetalOrderInfo orderInfo) {
            SprayPaintActivity.start(getContext(), carInfo);
        }

        @Override
        public void onRePreOrder(final MetalOrderInfo orderInfo) {
            // The picker bounds come from the shop's opening hours, parsed into four Integer
            // values.
            HashMap<String, Object> map = TimeUtils.initAppointTime(orderInfo.getShopHours());
            DayPickerSdk.build(getActivity())
                    .startHour((Integer) map.get("startHour"))
                    .endHour((Integer) map.get("endHour"))
                    .startMinute((Integer) map.get("startMinute"))
                    .endMinute((Integer) map.get("endMinute"))
                    .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                        @Override
                        public void onDateTimePicked(String timeStr) {
                            // After a successful reschedule the loading stays on until the
                            // follow-up detail request answers in onOrderDetailSuccess or
                            // onOrderDetailFailed. A failed reschedule hides it at once.
                            showLoading("正在重新预约...");
                            mvpPresenter.metalReschedule(user, orderInfo.getOrderNum(), timeStr);
                        }
                    }).textSize(14).build()
                    .onDateTimePicker();
        }

        @Override
        public void onRefundProgressClick(MetalOrderInfo orderInfo) {
            Intent starter = new Intent(activity, SprayOrderRefundActivity.class);
            starter.putExtra("ORDER_BEAN", orderInfo);
            // Started for a result so the refund screen can send back an order number to refresh.
            startActivityForResult(starter, REQUEST_REFUND);
        }

        @Override
        public void onConfirmFinishClick(final MetalOrderInfo orderInfo) {
            // For order state 20 only a reminder dialog is shown and the finish code is not
            // offered.
            if (orderInfo.getOrderState() == 20) {
                PromptDialog.showOrderReminder(getActivity(), getString(R.string.dialog_device_title),
                        getString(R.string.order_statement_dialog_message),
                        getString(R.string.order_statement_dialog_button), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialog.dismissDialog();
                            }
                        });
                return;
            }
            // Closing the code dialog re-fetches the order, so the row picks up any change made
            // while the code was shown.
            StateMentCodeDialog.showDialog2(getActivity(), orderInfo.getCheckCode(), "请让商家扫描此码或把结单码提供给商家")
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mvpPresenter.metalOrderDetails(user, orderInfo.getOrderNum());
                        }
                    });
        }
    };

    @Override
    public void onRefreshData(List<MetalOrderInfo> orderList) {
        // The refresh animation stops first, then the rows are replaced by the new first page.
        refreshLayout.finishRefresh();
        mOrderList.clear();
        onPageData(orderList);
    }

    @Override
    public void onRefreshError(String msg) {
        refreshLayout.finishRefresh();
        // Existing rows are not cleared here; only the adapter's empty view changes.
        mSprayOrdersAdapter.setEmptyView(errorView);
        showToast(msg);
    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> orderList) {
        refreshLayout.finishLoadMore();
        onPageData(orderList);
    }

    @Override
    public void onLoadMoreError(String msg) {
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    /**
     * Shared by refresh and load-more. A null page adds nothing, leaves page unchanged and ends
     * paging. A page of 7 is added, moves page on and ends paging. A full page of 10 keeps
     * load-more enabled even if the next page turns out empty.
     */
    private void onPageData(List<MetalOrderInfo> orderList) {
        if (orderList != null) {
            mOrderList.addAll(orderList);
            page++;
        }
        // A short page is the last one.
        refreshLayout.setNoMoreData(orderList == null || orderList.size() < PAGE_SIZE);
        if (mOrderList.isEmpty()) {
            mSprayOrdersAdapter.setEmptyView(emptyView);
        }
        mSprayOrdersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {
        hideLoading();
        // A null order leaves the list as it is.
        if (orderInfo != null) {
            mSprayOrdersAdapter.updateItem(orderInfo);
        }
    }

    @Override
    public void onOrderDetailFailed(String msg) {
        hideLoading();
    }

    @Override
    public void onMetalCancelSuccess(String orderNum) {
        hideLoading();
        // After a cancel the row is refreshed from the server rather than edited locally.
        mvpPresenter.metalOrderDetails(user, orderNum);
    }

    @Override
    public void onMetalCancelFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {
        hideLoading();
        // The row is removed by order number, and emptyView is passed along for the adapter to
        // use.
        mSprayOrdersAdapter.deleteItem(orderNum, emptyView);
    }

    @Override
    public void onMetalDeleteFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String newTime) {
        // No hideLoading here; the loading from onRePreOrder ends when the detail request answers.
        showToast("重新预约成功");
        mvpPresenter.metalOrderDetails(user, orderNum);
    }

    @Override
    public void onMetalRescheduleFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * The order screens post "sprayOrderUpdate", "sprayOrderCancel", "sprayOrderDelete" or
     * "sprayOrderReschedule" after a change; every tab reloads its first page.
     */
    public void onEvent(String event) {
        // These reloads skip the refresh header: page is reset and the presenter is called
        // directly.
        if ("sprayOrderUpdate".equals(event) || "sprayOrderCancel".equals(event)
                || "sprayOrderDelete".equals(event) || "sprayOrderReschedule".equals(event)) {
            page = 1;
            mvpPresenter.metalOrderList(user, tabsInt, page, PAGE_SIZE);
        }
    }

    /**
     * The pay screen posts "sprayPaySuccess" with the paid order's number.
     */
    public void onEvent(EvenTag evenTag) {
        // Only the pay-success tag with a non-null value triggers a refresh. The value becomes the
        // order number through String.valueOf.
        if (evenTag != null && "sprayPaySuccess".equals(evenTag.getTag()) && evenTag.getVal() != null) {
            mvpPresenter.metalOrderDetails(user, String.valueOf(evenTag.getVal()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String orderNum = data.getStringExtra("orderNum");
        // Without an order number there is nothing to refresh or remove.
        if (TextUtils.isEmpty(orderNum)) {
            return;
        }
        // Only the delete action from the order-info screen removes the row locally. Every other
        // result with an order number, including the refund screen's, re-fetches that order.
        if (requestCode == SprayOrderInfoActivity.REQUEST_CODE
                && data.getIntExtra(SprayOrderInfoActivity.ACTION_CODE, 0) == SprayOrderInfoActivity.ACTION_CODE_DELETE) {
            mSprayOrdersAdapter.deleteItem(orderNum, emptyView);
        } else {
            mvpPresenter.metalOrderDetails(user, orderNum);
        }
    }
}
