/*
 * Shows one spray-paint order's details and offers actions that depend on its state. The pager
 * adapter hands the order and car data in through onGetBundle. initUI binds the views and
 * registers with EventBus, and initData fills in the text, prices and item list and picks which
 * buttons to show. The right-hand button's label both describes and selects its action, since
 * tvRightClick dispatches on that text. Actions go to the presenter, whose callbacks either show
 * an error or replace the order with fresh details and rerun initData; onDestroyView undoes the
 * registration and the bindings.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.NoPaddingTextView;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPFragment;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SprayOrderInfoFragment extends BaseMVPFragment<SprayOrderListPresenter> implements SprayOrderListView {

    /**
     * Bundle key for the order; the pager adapter uses this same constant when it builds this
     * fragment's bundle.
     */
    public static final String ORDER_MESSAGE = "orderMessage";
    /**
     * Set in initUI and released in onDestroyView; null before binding and after release.
     */
    Unbinder unbinder;
    /**
     * Current order. onGetBundle sets it first, and later detail refreshes and cancellation
     * replace or change it before initData redraws. Click handlers use it directly.
     */
    private MetalOrderInfo orderListBean;
    /**
     * Passed on unchanged to the next spray-paint screen when the user orders again.
     */
    private CarChildMaintainInfo carInfo;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_delete)
    TextView mTvOrderDelete;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvOrderState)
    NoPaddingTextView mTvOrderState;
    @BindView(R.id.tvOrderNum)
    NoPaddingTextView mTvOrderNum;
    @BindView(R.id.tvCreateTime)
    NoPaddingTextView mTvCreateTime;
    @BindView(R.id.tvArriveTime)
    NoPaddingTextView mTvArriveTime;
    @BindView(R.id.tvPlate)
    NoPaddingTextView mTvPlate;
    @BindView(R.id.tvVehicle)
    NoPaddingTextView mTvVehicle;
    @BindView(R.id.tvMileage)
    NoPaddingTextView mTvMileage;
    @BindView(R.id.labelTitle)
    NoPaddingTextView mLabelTitle;
    @BindView(R.id.tvItemCount)
    NoPaddingTextView mTvItemCount;
    @BindView(R.id.recyclerItems)
    RecyclerView mRecyclerItems;
    @BindView(R.id.tvPriceReal)
    TextView mTvPriceReal;
    @BindView(R.id.tvPriceOrg)
    TextView mTvPriceOrg;

    /**
     * User name read in initUI and sent with each presenter request.
     */
    private String user;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A null bundle leaves both fields null, in which case initData draws nothing.
        if (bundle != null) {
            orderListBean = (MetalOrderInfo) bundle.getSerializable(ORDER_MESSAGE);
            carInfo = (CarChildMaintainInfo) bundle.getSerializable("carInfo");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.spray_fragment_orderinfo;
    }

    @Override
    public void initUI() {
        // Binding must come before initData touches any view field; contentView comes from the
        // base class.
        unbinder = ButterKnife.bind(this, contentView);
        user = SharedFileUtils.getInstance(getContext()).getUserName();
        // Pairs with the unregister in onDestroyView; without it onEvent never runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // With no order, the views keep whatever the layout declares.
        if (orderListBean != null) {
            mTvOrderNum.setText(orderListBean.getOrderNum());
            mTvCreateTime.setText(TimeUtils.longToTime(orderListBean.getCreateTime(), 0));
            mTvArriveTime.setText(String.format("%s 预约到店", orderListBean.getArriveTime()));
            String labelReal = "实收: ";
            SpannableStringBuilder builder = new SpannableStringBuilder(labelReal);
            // The size span covers only the label. With a price of 120 the text becomes "实收: ¥120"
            // and the span runs over indices 0 to 4; because it is INCLUSIVE_EXCLUSIVE, the price
            // appended after index 4 keeps the view's normal size. The false flag means the size
            // is in pixels, matching getDimensionPixelSize.
            builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_28), false),
                    0, labelReal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(String.format("¥%s", orderListBean.getPrice()));
            mTvPriceReal.setText(builder);

            SpannableStringBuilder builderOrg = new SpannableStringBuilder(String.format("原价: ¥%s", orderListBean.getOriginalPrice()));
            // The strike runs over the whole original-price string, label included.
            builderOrg.setSpan(new StrikethroughSpan(), 0, builderOrg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPriceOrg.setText(builderOrg);

            // getVehicleInfo is dereferenced three times, so the order must carry vehicle info.
            mTvPlate.setText(orderListBean.getVehicleInfo().getVehicleNum());
            mTvVehicle.setText(orderListBean.getVehicleInfo().getVehicleType());
            mTvMileage.setText(String.format("%skm", orderListBean.getVehicleInfo().getMileage()));

            // A new adapter and layout manager are made on every call, so refreshes through
            // onOrderDetailSuccess replace the list rather than add to it.
            SprayPaintOrderDetailItemAdapter adapter = new SprayPaintOrderDetailItemAdapter(getContext());
            adapter.clear();
            int itemCount = 0;
            // With no item list, the count reads zero and the list stays empty.
            if (orderListBean.getMetalItems() != null) {
                itemCount = orderListBean.getMetalItems().size();
                adapter.addAll(orderListBean.getMetalItems());
            }
            mTvItemCount.setText(String.format("(共计%s项)", itemCount));
            mRecyclerItems.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerItems.setAdapter(adapter);

            // initData runs again after each refresh, so every button is hidden first; otherwise a
            // button shown for an earlier state would stay visible.
            resetBtnVisible();
            // A timed-out order shows the re-book action whatever its state value.
            if (orderListBean.getTimeOut() == 1) {
                //已超时
                mTvNavigation.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setText("重新预约");
            } else {
                // Each case sets the right-hand label that tvRightClick later matches. States -20
                // and 40 offer ordering again; -18, -16, -14, -12 and -10 offer refund progress;
                // 10 offers payment; 20 and 30 offer confirming completion.
                switch (orderListBean.getOrderState()) {
                    case -20:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("再来一单");
                        break;
                    case -18:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -16:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -14:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -12:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -10:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case 10:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("立即支付");
                        break;
                    case 20:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("确认结单");
                        break;
                    case 30:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("确认结单");
                        break;
                    case 40:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("再来一单");
                        break;
                    default:
                        mTvNavigation.setVisibility(View.VISIBLE);
                        mTvPhone.setVisibility(View.VISIBLE);
                        mTvRight.setText("再来一单");
                        break;
                }
            }
        }
    }

    /**
     * mTvTemp is made INVISIBLE rather than GONE, so it still takes up layout space.
     */
    private void resetBtnVisible() {
        mTvTemp.setVisibility(View.INVISIBLE);
        mTvNavigation.setVisibility(View.GONE);
        mTvPhone.setVisibility(View.GONE);
        mTvOrderDelete.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    /**
     * Created on the first navigation click and reused afterwards, so it keeps the coordinates of
     * the order current at that time.
     */
    private SelectNavPopupWindow2 menuWindow;

    @OnClick(R.id.tv_navigation)
    public void navigationClick() {
        if (menuWindow == null) {
            // getGps must hold at least two comma-separated parts; the first two go to the popup.
            String[] split = orderListBean.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
        }
        // mTvOrderNum only anchors the popup to this window; the popup is placed at the bottom
        // centre.
        menuWindow.showAtLocation(mTvOrderNum, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        CommonUtils.phoneRelate(getContext(), orderListBean.getTel());
    }

    @OnClick(R.id.tv_order_delete)
    public void orderDeleteClick() {
        // The loading indicator is hidden again in onMetalDeleteSuccess or onMetalDeleteFailed.
        showLoading("正在删除订单...");
        mvpPresenter.metalOrderDelete(user, orderListBean.getOrderNum());
    }

    /**
     * 立即支付
     */
    private void onPayOrderClick() {
        PayActivity.launch(this, orderListBean.getPrice(), orderListBean.getOrderNum(), 1002);
    }

    /**
     * 重新预约
     */
    private void onRePreOrder() {
        // The casts expect each of the four keys returned by initAppointTime to hold an Integer;
        // these values bound the times the picker offers.
        HashMap<String, Object> stringHashMap = TimeUtils.initAppointTime(orderListBean.getShopHours());
        DayPickerSdk.build(getActivity())
                .startHour((Integer) stringHashMap.get("startHour"))
                .endHour((Integer) stringHashMap.get("endHour"))
                .startMinute((Integer) stringHashMap.get("startMinute"))
                .endMinute((Integer) stringHashMap.get("endMinute"))
                .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                    @Override
                    public void onDateTimePicked(String timeStr) {
                        showLoading("正在重新预约...");
                        mvpPresenter.metalReschedule(user, orderListBean.getOrderNum(), timeStr);
                    }
                }).textSize(14).build()
                .onDateTimePicker();
    }

    /**
     * 确认结单
     */
    private void onConfirmFinishClick() {
        // initData shows this action only for states 20 and 30, so only state 30 gets past this
        // check to the code dialog.
        if (orderListBean.getOrderState() == 20) {
            // 状态20时只弹出提示，不显示结单码
            PromptDialog.showOrderReminder(getActivity(), getContext().getString(R.string.dialog_device_title),
                    getContext().getString(R.string.order_statement_dialog_message),
                    getContext().getString(R.string.order_statement_dialog_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PromptDialog.dismissDialog();
                        }
                    });
            return;
        }
        // The check code shown in the dialog comes from the current order.
        setOrderFormFinishCheck(orderListBean.getOrderNum(), orderListBean.getCheckCode());
    }

    /**
     * 退款进度
     */
    private void onRefundProgressClick() {
        // The result of this screen comes back through onActivityResult under REQUEST_CODE.
        Intent starter = new Intent(activity, SprayOrderRefundActivity.class);
        starter.putExtra("ORDER_BEAN", orderListBean);
        startActivityForResult(starter, REQUEST_CODE);
    }

    /**
     * 再来一单
     */
    private void onPreOrderAgain() {
        // carInfo goes to the new booking screen, and the host activity is then finished, closing
        // this detail screen.
        SprayPaintActivity.start(getContext(), carInfo);
        activity.finish();
    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {
        hideLoading();
        // onEvent here ignores this event name, so it only reaches other subscribers; the loading
        // indicator is cleared first.
        EventBus.getDefault().post("sprayOrderDelete");
    }

    @Override
    public void onMetalDeleteFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String newTime) {
        // The loading indicator stays up here. It is cleared when the detail request below reports
        // back through onOrderDetailSuccess or onOrderDetailFailed.
        showToast("重新预约成功");
        // 更新订单状态
        mvpPresenter.metalOrderDetails(user, orderNum);
        // This fragment is itself registered, so its onEvent also receives this name and requests
        // the details once more.
        EventBus.getDefault().post("sprayOrderReschedule");
    }

    @Override
    public void onMetalRescheduleFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * The list callbacks of the shared view interface are not needed for a single order and do
     * nothing here.
     */
    @Override
    public void onLoadMoreData(List<MetalOrderInfo> dataList) {

    }

    @Override
    public void onLoadMoreError(String msg) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> dataList) {

    }

    @Override
    public void onRefreshError(String msg) {

    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo result) {
        hideLoading();
        // Replacing the order and rerunning initData redraws every field and button for the new
        // state.
        orderListBean = result;
        initData();
    }

    @Override
    public void onOrderDetailFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        // lifecycleSubject comes from the base class and is handed to the presenter together with
        // this view.
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    private void setOrderFormFinishCheck(final String mOrderNo, String mCheckCode) {
        // Only forwards to setCodeStatement.
        setCodeStatement(mOrderNo, mCheckCode);
    }

    /**
     * 显示确认弹框
     */
    @SuppressLint("InflateParams")
    private void setCodeStatement(final String orderNum, final String checkCode) {
        // Whenever the code dialog is dismissed, the order's details are fetched again so that a
        // completion made in the meantime is shown.
        StateMentCodeDialog.showDialog2(getActivity(), checkCode, "请让商家扫描此码或把结单码提供给商家")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mvpPresenter.metalOrderDetails(user, orderNum);
                    }
                });
    }

    @Override
    public void onMetalCancelSuccess(String orderNum) {
        hideLoading();
        // The state is changed locally instead of fetched again; -18 is one of the states that
        // turns the right-hand button into refund progress.
        orderListBean.setOrderState(-18);
        initData();
    }

    @Override
    public void onMetalCancelFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * EventBus delivers posted String events to this method by its name; cancel and reschedule
     * events trigger a refresh of the current order.
     */
    public void onEvent(String event) {
        if ("sprayOrderCancel".equals(event) || "sprayOrderReschedule".equals(event)) {
            mvpPresenter.metalOrderDetails(user, orderListBean.getOrderNum());
        }
    }

    /**
     * Matches the request started in onRefundProgressClick.
     */
    private final int REQUEST_CODE = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful refund screen that returns data triggers a refresh, and the refresh
        // uses the order number from that data rather than the current order.
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            String orderNum = data.getStringExtra("orderNum");
            showLoading("");
            mvpPresenter.metalOrderDetails(user, orderNum);
            // Tells other subscribers the order changed; onEvent here ignores this name.
            EventBus.getDefault().post("sprayOrderUpdate");
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initUI; without it this fragment would stay registered after
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null) {
            // unbind throws if called twice, so the field is cleared right after.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // Dispatch depends on the label text, so each string here must match exactly what initData
        // writes; a label that matches no case does nothing.
        switch (mTvRight.getText().toString().trim()) {
            case "重新预约":
                onRePreOrder();
                break;
            case "退款进度":
                onRefundProgressClick();
                break;
            case "再来一单":
                onPreOrderAgain();
                break;
            case "立即支付":
                onPayOrderClick();
                break;
            case "确认结单":
                onConfirmFinishClick();
                break;
            default:
                break;
        }
    }
}
