/*
 * Shows one tab of maintenance orders as a paged, pull-to-refresh list and turns each row action
 * into a dialog, a server call or a screen launch. Cached data from the last stored page fills the
 * list first, and then an automatic refresh requests page 1 for this tab. Each response either
 * replaces or extends the shared row list, depending on the isRefresh flag, which is set just
 * before the request. Dialogs and returning screens lead to list edits or reloads. When this tab
 * changes an order, an EventBus tag is posted so that the other tab instances reload.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.OrderDetailActivity;
import com.jallalor.bid.activity.mine.orderform.OrderFormRefundActivity;
import com.jallalor.bid.activity.service.maintain.MaintainServiceDetailActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.mine.orderform.MaintianOrderFormAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaintainOrderTabFragment extends BaseFragment {
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter. Every response, delete and result handler changes this
     * same list in place and then notifies the adapter.
     */
    List<OrderFormListResponseChild> mOrderFormListResponseChildren = new ArrayList<>();
    MaintianOrderFormAdapter mMaintianOrderFormAdapter;
    /**
     * Next page number to request. It resets to 1 on refresh and goes up by one after each page
     * that comes back with a list.
     */
    private int pageStatus = 1;
    /**
     * Tab value read from the arguments. It selects the server state filter and is the value
     * carried in, and checked against, maintainOrderUpdate events.
     */
    private String tabsInt = "0";
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    /**
     * Tells the next list response whether to replace the rows (true) or append to them (false).
     * Callers set it just before they request.
     */
    private boolean isRefresh = true;
    private SelectNavPopupWindow2 menuWindow;
    /**
     * startHour and endHour both 0 means the shop hours are unknown or invalid and the picker is
     * not limited. The hours are reset on each call, so malformed hours give no limit; the minutes
     * persist between calls.
     */
    private int startHour = 0, endHour = 0, endMinute, startMinute;
    private View errorView, emptyView;

    /**
     * Reads the "tab" argument, so tabsInt stays "0" when there are no arguments or the key is
     * missing.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            tabsInt = bundle.getString("tab", "0");
        }
    }

    /**
     * Binds the views and registers with EventBus once per view, in pairs with the unregister in
     * onDestroyView. The views bound here must exist before iniUi uses them.
     */
    @Override
    @SuppressLint("InflateParams")
    public View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.frag_wash_orderlist, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        iniUi();
        return view;
    }

    /**
     * Builds the adapter and the two placeholder views. setListener dereferences these, so it
     * needs this method to have run first.
     */
    @SuppressLint("InflateParams")
    private void iniUi() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        // Both placeholders are inflated once and reused. The request callbacks swap them in as
        // the adapter's empty view.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mMaintianOrderFormAdapter = new MaintianOrderFormAdapter(mOrderFormListResponseChildren);
        int space = getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mMaintianOrderFormAdapter);
    }

    /**
     * Auto load-more and the pull gestures both go through mSimpleMultiPurposeListener. The tip
     * text on either placeholder starts a new refresh.
     */
    @Override
    public void setListener() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mMaintianOrderFormAdapter.setOnItemClickListener(mOnItemClickListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }

    /**
     * The cached rows show first. autoRefresh then fires onRefresh, whose response clears them
     * because isRefresh is true.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initDataCurrentMaintian();
        refreshLayout.autoRefresh();
    }

    /**
     * Unregisters before the view goes, so the registration made in initView is undone each time
     * the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 初始化刷新当前保养的数据
     */
    private void initDataCurrentMaintian() {
        // The cache key is the class's simple name, while onNext saves under TAG. What is read is
        // the single page that was stored last, not the whole list.
        OrderFormListResponseParent orderFormListResponseParent = CacheUtils.getInstance().readGson(getContext(), getClass().getSimpleName(), OrderFormListResponseParent.class);
        updateOrderFormListRecord(orderFormListResponseParent);
    }

    /**
     * Both callbacks request whatever pageStatus holds. A refresh first sets it back to 1, and a
     * load-more keeps the value left by the last successful page.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always starts again from page 1 and replaces the rows when the response
            // arrives.
            pageStatus = 1;
            isRefresh = true;
            getorderFormList(user, pageStatus, false);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more keeps pageStatus. For example, after page 1 loads, pageStatus is 2, so
            // this requests page 2 and appends it.
            isRefresh = false;
            getorderFormList(user, pageStatus, false);
        }
    };
    /**
     * Shared by the error and empty placeholders. A tap reruns the same path as a pull-down
     * refresh.
     */
    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.autoRefresh();
        }
    };
    private MaintianOrderFormAdapter.OnItemClickListener mOnItemClickListener = new MaintianOrderFormAdapter.OnItemClickListener() {

        @Override
        public void payAtOnce(OrderFormListResponseChild orderFormListResponseChild) {
            // A row with an empty price does nothing. Any other price must parse as a double or
            // parseDouble throws.
            if (!TextUtils.isEmpty(orderFormListResponseChild.getPrice())) {
                gotoPay(Double.parseDouble(orderFormListResponseChild.getPrice()), orderFormListResponseChild.getOrderNum());
            }
        }

        // Shows a one-button reminder that only closes itself. It does not touch the order or the
        // list.
        @Override
        public void preFinishOrder(OrderFormListResponseChild orderFormListResponseChild) {
            setOrderPayDialog();
        }

        // The row's knot code goes to the confirm dialog, and from there to StateMentCodeDialog if
        // the user confirms.
        @Override
        public void finishConfirm(OrderFormListResponseChild orderFormListResponseChild) {
            setOrderFormFinishCheck(orderFormListResponseChild.getKnotCode());
        }

        @Override
        public void reOrder(OrderFormListResponseChild orderFormListResponseChild) {
            // initAppointTime must run first because the picker reads the hour and minute fields
            // that it sets.
            initAppointTime(orderFormListResponseChild.getBusinessInfo().getShop_hours());
            onDateTimePicker(orderFormListResponseChild);
        }

        @Override
        public void refundProgress(OrderFormListResponseChild orderFormListResponseChild) {
            gotoRefund(orderFormListResponseChild);
        }

        @Override
        public void orderAgain(OrderFormListResponseChild orderFormListResponseChild) {
            Intent intent;
            intent = new Intent(context, MaintainServiceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopsid", orderFormListResponseChild.getBusinessId());
            bundle.putString("schemeNumber", orderFormListResponseChild.getSchemeNumber());
            // vehicleInfo is a comma list that needs at least 8 fields. For "a,b,c,d,e,f,g,h" the
            // code sends iconName a, carnum b, mileage c, buytime d and distance h. With fewer
            // fields only shopsid and schemeNumber are sent.
            if (orderFormListResponseChild.getVehicleInfo().split(",").length >= 8) {
                bundle.putString("distance", orderFormListResponseChild.getVehicleInfo().split(",")[7]);
                bundle.putString("mileage", orderFormListResponseChild.getVehicleInfo().split(",")[2]);
                bundle.putString("buytime", orderFormListResponseChild.getVehicleInfo().split(",")[3]);
                bundle.putString("iconName", orderFormListResponseChild.getVehicleInfo().split(",")[0]);
                bundle.putString("carnum", orderFormListResponseChild.getVehicleInfo().split(",")[1]);
            }

            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Deletion needs a confirm first. The server call happens only through the dialog's yes
        // button.
        @Override
        public void orderDelete(OrderFormListResponseChild orderFormListResponseChild) {
            setCancleCheck(orderFormListResponseChild);
        }

        @Override
        public void onNavigation(OrderFormListResponseChild orderFormListResponseChild) {
            String gps = orderFormListResponseChild.getBusinessInfo().getGps();
            // Coordinates must be exactly two comma-separated parts, passed in order as the first
            // and second window arguments. Anything else shows no window.
            if (!TextUtils.isEmpty(gps) && gps.split(",").length == 2) {
                // The window is built with the coordinates of the order that gets here.
                String localitys[] = gps.split(",");
                menuWindow = new SelectNavPopupWindow2(activity, localitys[0], localitys[1]);
                menuWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

        @Override
        public void onPhone(OrderFormListResponseChild orderFormListResponseChild) {
            // Passes the shop's tel value straight to CommonUtils.phoneRelate.
            CommonUtils.phoneRelate(activity, orderFormListResponseChild.getBusinessInfo().getTel());
        }

        @Override
        public void onAllItemClick(OrderFormListResponseChild orderFormListResponseChild) {
            // Finds the row by order number. If nothing matches, position stays 0, and a later
            // 2001 result removes the row at that index.
            int position = 0;
            for (int i = 0; i < mOrderFormListResponseChildren.size(); i++) {
                if (mOrderFormListResponseChildren.get(i).getOrderNum().equals(orderFormListResponseChild.getOrderNum())) {
                    position = i;
                    break;
                }
            }
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", orderFormListResponseChild);
            bundle.putInt("positionOrder", position);
            bundle.putInt("detailinfo", 2);
            // Distance is vehicleInfo field 8 when there are at least 8 fields, otherwise "0.00".
            // Request code 100 ties this launch to onActivityResult.
            if (orderFormListResponseChild.getVehicleInfo().split(",").length >= 8) {
                bundle.putSerializable("distance", orderFormListResponseChild.getVehicleInfo().split(",")[7]);
            } else {
                bundle.putSerializable("distance", "0.00");
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        }
    };

    /**
     * 获取订单列表
     *
     * @param username
     * @param page
     */
    public void getorderFormList(String username, int page, boolean isShowMessage) {
        // Maps tab to server state: "1" sends "2", "2" sends "1", and any other value, such as
        // "0", is sent as it is.
        String pageState = "";
        if ("1".equals(tabsInt)) {
            pageState = "2";
        } else if ("2".equals(tabsInt)) {
            pageState = "1";
        } else {
            pageState = tabsInt;
        }
        // HttpSubscriber gets an empty string instead of null only when isShowMessage is true.
        // This is the one difference between the two kinds of call.
        String message = null;
        if (isShowMessage) {
            message = "";
        }
        // The page number is sent as text, and the page size is fixed at "10".
        getModel().orderFormList(username, page + "", "10", pageState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<OrderFormListResponseParent>(this, message, false) {
            @Override
            public void onError(Throwable t) {
                // Both refresh animations are stopped whether a refresh or a load-more started the
                // call. The error placeholder becomes the adapter's empty view.
                super.onError(t);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mMaintianOrderFormAdapter.setEmptyView(errorView);
            }


            @Override
            public void onNext(OrderFormListResponseParent orderFormListResponseBean) {
                super.onNext(orderFormListResponseBean);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The list is cleared before the result code is checked, so a refresh that fails
                // on the server side still leaves the list empty.
                if (isRefresh) {
                    mOrderFormListResponseChildren.clear();
                    mMaintianOrderFormAdapter.setNewData(mOrderFormListResponseChildren);
                }
                // "10000" is the success code checked in every callback here. Any other code, or a
                // missing list, marks the end of the data.
                if ("10000".equals(orderFormListResponseBean.getResult())) {
                    if (orderFormListResponseBean.getData() != null && orderFormListResponseBean.getData().getList() != null) {
                        CacheUtils.getInstance().saveGson(getContext(), TAG, orderFormListResponseBean);
                        mOrderFormListResponseChildren.addAll(orderFormListResponseBean.getData().getList());
                        // pageStatus goes up even when the returned list is empty, so the next
                        // load-more asks for the following page.
                        pageStatus++;
                    } else {
                        // No more data is flagged only in these two branches. A page with fewer
                        // than ten rows does not set it.
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    refreshLayout.setNoMoreData(true);
                }
                // The empty placeholder is set only when the list ends up with no rows.
                if (mOrderFormListResponseChildren.size() == 0) {
                    mMaintianOrderFormAdapter.setEmptyView(emptyView);
                }
                mMaintianOrderFormAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 删除订单
     */
    public void getDeleteForm(OrderFormListResponseChild mOrderFormListResponseChild) {
        // The server deletes by id, but the row to remove is then looked up by order number.
        getModel().deleteOrderForm(mOrderFormListResponseChild.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }


                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if ("10000".equals(baseBean.getResult())) {
                            ToastView.setToast(context, context.getString(R.string.toast_delete_order_form_success));
                            // Stays -1 when no row matches the order number.
                            int position = -1;
                            // When no row matches, the list stays as it is, but the adapter is
                            // still notified.
                            for (int i = 0; i < mOrderFormListResponseChildren.size(); i++) {
                                if (mOrderFormListResponseChildren.get(i).getOrderNum().equals(mOrderFormListResponseChild.getOrderNum())) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position >= 0) {
                                mOrderFormListResponseChildren.remove(position);
                            }
                            // Notified only on success. A non-success code leaves the list and the
                            // adapter untouched.
                            mMaintianOrderFormAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 确认完成订单
     */
    public void getSureFinishOrderForm(String oid, String knotCode, int position) {
        // position must still be a valid index into the list when the response arrives, because it
        // is used there without a bounds check.
        getModel().finishOrderForm(oid, knotCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }


                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if ("10000".equals(baseBean.getResult())) {
                            ToastView.setToast(context, context.getString(R.string.toast_finish_order_form_success));
                            // Only the local row state is set to "10". No list reload follows.
                            mOrderFormListResponseChildren.get(position).setState("10");
                            if (null != mMaintianOrderFormAdapter) {
                                mMaintianOrderFormAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 追加订单
     */
    public void getAddOrderForm(OrderFormListResponseChild orderFormListResponseChild, String newTime) {
        // The new time is the "year-month-day hour:minute" string built in onDateTimePicker.
        getModel().againAddOrderForm(orderFormListResponseChild.getId(), newTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if ("10000".equals(baseBean.getResult())) {
                            // On success the row's timeout is set to 0 before the pay check and
                            // the adapter refresh.
                            orderFormListResponseChild.setTimeOut(0);
                            // State "2" skips payment, as does an empty price. Any other state
                            // goes straight to PayActivity, which needs getPrice to parse as a double.
                            if (!"2".equals(orderFormListResponseChild.getState()) && !TextUtils.isEmpty(orderFormListResponseChild.getPrice())) {
                                gotoPay(Double.parseDouble(orderFormListResponseChild.getPrice()), orderFormListResponseChild.getOrderNum());
                            }
                            mMaintianOrderFormAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * 更新订单列表记录
     *
     * @param orderFormListResponseBean
     */
    private void updateOrderFormListRecord(OrderFormListResponseParent orderFormListResponseBean) {
        // A missing cache or a response without data returns early and leaves the list empty.
        if (orderFormListResponseBean == null || orderFormListResponseBean.getData() == null) {
            return;
        }
        // Appends, not replaces, so the cached rows go after whatever is already in the list.
        mOrderFormListResponseChildren.addAll(orderFormListResponseBean.getData().getList());
        mMaintianOrderFormAdapter.notifyDataSetChanged();
    }

    /**
     * 删除订单确认
     */
    private void setCancleCheck(OrderFormListResponseChild orderFormListResponseChild) {
        // Only the yes button dismisses the dialog and starts getDeleteForm. The no button just
        // dismisses it.
        CancleDialog.showDialog(context, getResources().getString(R.string.order_form_message_delete),
                getResources().getString(R.string.dialog_no_cancle), getResources().getString(R.string.dialog_yes_cancle),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.button_prompt_no:
                                CancleDialog.dismissDialog();
                                break;
                            case R.id.button_prompt_yes:
                                CancleDialog.dismissDialog();
                                getDeleteForm(orderFormListResponseChild);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 去支付
     *
     * @param number
     * @param price
     */
    private void gotoPay(double price, String number) {
        // Price goes through double-to-string, e.g. 100 becomes "100.0" and 99.5 becomes "99.5".
        // The order-list action code makes PayActivity answer a paid order with result 2004.
        PayActivity.launch(this, price + "", number, PayActivity.ACTION_CODE_MAINTAN_ORDERLIST);
    }

    /**
     * 退款过程
     */
    private void gotoRefund(OrderFormListResponseChild orderFormListResponseChild) {
        // Hands the row's state, reason, refund time and refund state to the refund screen as
        // strings. No result is expected back.
        Intent intent = new Intent(context, OrderFormRefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderFormListResponseChild.getState());//订单状态
        bundle.putString("reason", orderFormListResponseChild.getReason());//申请退款理由
        bundle.putString("refundTime", orderFormListResponseChild.getRefundTime());//预计退款时间
        bundle.putString("refundState", orderFormListResponseChild.getRefundState());//店铺退款处理状态
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 支付完成
     */
    private void setOrderPayDialog() {
        // Shows a single-button reminder. Its button only dismisses the dialog.
        PromptDialog.showOrderReminder(getActivity(), context.getString(R.string.dialog_device_title), context.getString(R.string.order_statement_dialog_message)
                , context.getString(R.string.order_statement_dialog_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptDialog.dismissDialog();
                    }
                });
    }

    /**
     * 确认完工弹窗
     */
    private void setOrderFormFinishCheck(String knotCode) {
        // Uses the same two-button CancleDialog as delete, but a yes here leads to the
        // statement-code dialog.
        CancleDialog.showDialog(context, getResources().getString(R.string.order_form_finish),
                getResources().getString(R.string.order_statement_dialog_unfinish), getResources().getString(R.string.order_statement_dialog_finish),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.button_prompt_no:
                                CancleDialog.dismissDialog();
                                break;
                            case R.id.button_prompt_yes:
                                CancleDialog.dismissDialog();
                                setCodeStatement(knotCode);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void setCodeStatement(String code) {
        // The list reloads when the code dialog is dismissed, whatever way it closes. The reload
        // passes isShowMessage true.
        StateMentCodeDialog.showDialog(getActivity(), code).setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets paging and replace mode before the request, the same way a pull-down
                // refresh does.
                pageStatus = 1;
                isRefresh = true;
                getorderFormList(user, pageStatus, true);
            }
        });
    }

    /**
     * 时间处理
     */
    private void initAppointTime(String appointTime) {
        // Expected form "HH:mm-HH:mm", e.g. "08:30-18:00" gives start 8:30 and end 18:00. Input
        // that is empty or has the wrong number of parts gives no limit. Non-numeric parts throw
        // NumberFormatException.
        startHour = 0;
        endHour = 0;
        if (!TextUtils.isEmpty(appointTime)) {
            String[] shops = appointTime.split("-");
            if (shops.length == 2) {
                String startTime[] = shops[0].split(":");
                String endTime[] = shops[1].split(":");
                if (startTime.length == 2 && endTime.length == 2) {
                    // Only the hours are compared. "20:00-08:00" gives no limit, and so does
                    // "08:30-08:45" because its hours are equal.
                    if (Integer.parseInt(startTime[0]) >= Integer.parseInt(endTime[0])) {
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(startTime[0]);
                        endHour = Integer.parseInt(endTime[0]);
                        startMinute = Integer.parseInt(startTime[1]);
                        endMinute = Integer.parseInt(endTime[1]);
                    }
                }
            }
        }
    }

    public void onDateTimePicker(OrderFormListResponseChild orderFormListResponseChild) {
        // The year range runs from the current year to the next one in both branches.
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(getActivity(), 3);
        // Both hours at 0 means no shop limit. The range is still set so the picker has default
        // values, but the limit is turned off.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);//不需要限制时间 但是需要一个缺省值
        } else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        // The same hour and minute values are passed to CommonUtils for both the limited and the
        // unlimited case.
        CommonUtils.showShopsTimeLitmit(picker, startHour, startMinute, endHour, endMinute);
        picker.setTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_little_black), getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joins the picked parts as "year-month-day hour:minute" and sends the row and
                // that text to getAddOrderForm.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                getAddOrderForm(orderFormListResponseChild, time);
            }
        });
        picker.show();
    }

    /**
     * EventBus delivers this by method name. Only "maintainOrderUpdate" is handled, and events
     * carrying this fragment's own tab value are ignored.
     */
    public void onEvent(EvenTag evenTag) {
        if (null != evenTag && "maintainOrderUpdate".equals(evenTag.getTag())) {
            // The tab that posted the event refreshes itself through autoRefresh. Only the other
            // tabs reload through this path, which skips the refresh animation.
            if (!tabsInt.equals(evenTag.getVal())) {
                pageStatus = 1;
                isRefresh = true;
                getorderFormList(user, pageStatus, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the order detail launch, is handled. A result with no Intent is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode  ( 100 ) resultCode (2001)
        if (null != data) {
            if (requestCode == 100) {
                switch (resultCode) {
                    case 2001:
                        //删除订单
                        int position = data.getIntExtra("positionOrder", 0);
                        mOrderFormListResponseChildren.remove(position);
                        if (null != mMaintianOrderFormAdapter) {
                            mMaintianOrderFormAdapter.notifyDataSetChanged();
                        }
                        break;

                    case 2002:
                        // For 2002 the list reloads and the tabs are told only when
                        // isShowOrderCode is true.
                        boolean isShowOrderCode = data.getBooleanExtra("isShowOrderCode", false);
                        if (isShowOrderCode) {
                            refreshLayout.autoRefresh();
                            // The post carries this tab's value, so onEvent in this same fragment
                            // skips it while the other tabs reload.
                            EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", tabsInt));
                        }
                        break;
                    case 2003:
                        refreshLayout.autoRefresh();
                        EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", tabsInt));
                        break;
                    // 2003 and 2004 both refresh this tab and tell the other tabs.
                    case 2004:
                        refreshLayout.autoRefresh();
                        EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", tabsInt));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
