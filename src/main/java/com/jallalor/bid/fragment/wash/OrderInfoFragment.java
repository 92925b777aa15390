/*
 * Shows one car-wash order's details and offers actions chosen by the order's state. The order
 * arrives serialized in the argument bundle, and initData fills the text views from it. initData
 * then hides every action and turns on navigation, phone and a right-hand button whose label comes
 * from the state. tvRightClick dispatches on that label, so the label also selects the action.
 * Server calls go through the presenter as maps of method name and parameters, and the result
 * callbacks replace or update orderListBean and rerun initData. EventBus carries plain string
 * events between screens while the view exists.
 */
package com.jallalor.bid.fragment.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.WashOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.WashOrderInfoView;
import com.jallalor.bid.activity.service.wash.WashOrderRefundActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderInfoPresenter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPFragment;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.WeakHashMap;

public class OrderInfoFragment extends BaseMVPFragment<WashOrderInfoPresenter> implements WashOrderInfoView {
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_arrival_time)
    TextView mTvArrivalTime;
    @BindView(R.id.tv_order_vip_price)
    TextView tvOrderVipPrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_wash_type)
    TextView tvWashType;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_service_vip_price)
    TextView mTvServiceVipPrice;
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

    /**
     * Null until onGetBundle finds the order in the arguments. initData skips everything while it
     * is null, but the click handlers read it directly and so rely on it having been set.
     */
    private WashOrderBean orderListBean;
    /**
     * Created on the first navigation click and reused afterwards, so the coordinates are read
     * from the order only once.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Request code for the refund-progress screen; onActivityResult acts only on results that
     * carry it.
     */
    private final int REQUEST_CODE = 1001;
    /**
     * Bundle key under which the caller stores the serialized WashOrderBean.
     */
    public static final String ORDER_MESSAGE = "orderMessage";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // The cast assumes the stored value is a WashOrderBean; a missing key leaves
            // orderListBean null.
            orderListBean = (WashOrderBean) bundle.getSerializable(ORDER_MESSAGE);
        }
    }

    @Override
    protected WashOrderInfoPresenter createPresenter() {
        return new WashOrderInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_wash_orderinfo;
    }

    @Override
    public void initUI() {
        // Binding must come before the lines below, which use the bound fields.
        ButterKnife.bind(this, contentView);
        // Pairs with the unregister in onDestroyView; onEvent receives posted strings only between
        // the two calls.
        EventBus.getDefault().register(this);

        // ORing in the flag keeps the paint's existing flags and adds strike-through, so the
        // original price appears crossed out.
        tvOrderPrice.getPaint().setFlags(tvOrderPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mTvServicePrice.getPaint().setFlags(mTvServicePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        if (orderListBean != null) {
            mTvOrder.setText(orderListBean.getOrdernum());
            // createTime must be numeric text such as "12345"; Long.parseLong throws
            // NumberFormatException on null or non-numeric text.
            mTvCreateTime.setText(TimeUtils.longToTime(Long.parseLong(orderListBean.getCreateTime()), 0));
            mTvArrivalTime.setText(orderListBean.getArriveTime());
            tvOrderVipPrice.setText("¥" + orderListBean.getPrice());
            tvOrderPrice.setText("¥" + orderListBean.getOriginalPrice());
            // Only the first card in the list is shown; a null or empty list leaves the three
            // service fields as they were.
            if (orderListBean.getCarwashCard() != null && orderListBean.getCarwashCard().size() > 0) {
                WashCardsBean cardsBean = orderListBean.getCarwashCard().get(0);
                if (cardsBean != null) {
                    tvWashType.setText(cardsBean.getWashTypeDesc());
                    mTvServiceVipPrice.setText("实收：¥" + cardsBean.getPrice());
                    mTvServicePrice.setText("原价：¥" + cardsBean.getOriginalPrice());
                }
            }

            // Hides every action first so a refresh after a state change leaves no button from the
            // previous state visible; each case then turns on only what it needs.
            resetBtnVisible();
            // Example: state 10 gets the pay label "立即支付", while states 20 and 30 share "确认结单",
            // and onConfirmFinishClick later tells those two apart.
            switch (orderListBean.getOrderState()) {
                case -20:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("预约洗车");
                    break;
                case 10:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("立即支付");
                    break;
                case 20:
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
                    mTvRight.setText("预约洗车");
                    break;
                // States -18 through -10 all show "退款进度"; cancelWashOrderResult sets -18, which
                // lands here.
                case -18:
                case -16:
                case -14:
                case -12:
                case -10:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                // An unlisted state gets the "预约洗车" label, but the right button keeps the GONE
                // visibility that resetBtnVisible gave it.
                default:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setText("预约洗车");
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown so no event reaches the fragment once its views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setListener() {
    }

    /**
     * mTvTemp uses INVISIBLE rather than GONE, so it keeps its space in the layout while the other
     * views collapse.
     */
    private void resetBtnVisible() {
        mTvTemp.setVisibility(View.INVISIBLE);
        mTvNavigation.setVisibility(View.GONE);
        mTvPhone.setVisibility(View.GONE);
        mTvOrderDelete.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    //订单完工确认
    private void onConfirmFinishClick() {
        // State 20 only shows a prompt whose button closes it. The other state routed here, 30,
        // asks the user to confirm completion using the order's check code.
        if (orderListBean.getOrderState() == 20) {
            PromptDialog.showOrderReminder(getActivity(), activity.getString(R.string.dialog_device_title)
                    , activity.getString(R.string.order_statement_dialog_message)
                    , activity.getString(R.string.order_statement_dialog_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PromptDialog.dismissDialog();
                        }
                    });
        } else {
            setOrderFormFinishCheck(
                    orderListBean.getOrdernum(), orderListBean.getCheckCode());
        }
    }

    //支付订单
    private void onPayOrderClick() {
        PayActivity.launch(activity, orderListBean.getPrice(), orderListBean.getOrdernum(), 1002);
    }

    //重新预约
    private void onRePreOrder() {
        // The time window string is parsed into start and end hour and minute entries; the casts
        // below assume each entry is stored as an Integer.
        HashMap<String, Object> map = TimeUtils.initAppointTime("8:00-20:30");
        DayPickerSdk.build(activity).startHour((Integer) map.get("startHour"))
                .endHour((Integer) map.get("endHour"))
                .startMinute((Integer) map.get("startMinute"))
                .endMinute((Integer) map.get("endMinute"))
                .onTimeSinglePickStrListener(new DayPickerSdk.OnTimeSinglePickStrListener() {
                    @Override
                    public void onTimeSinglePicked(String time) {
                        showToast("重新预约功能尚未开通");
                    }
                })
                .build().onDateTimePicker();
    }

    //完工确认
    private void setOrderFormFinishCheck(final String orderNum, final String knotCode) {
        // Only the right-hand choice has a listener here, so only that choice leads on to the
        // statement-code dialog.
        CancleDialog.builder().withContext(activity).withNotice("洗车是否已完成?").withLeftWords("未完成")
                .withRightWords("已完成").withOnRightClickListener(new CancleDialog.OnRightClickListener() {
            @Override
            public void onRightClick() {
                setCodeStatement(orderNum, knotCode);
            }
        }).build().showDialog();
    }

    @SuppressLint("InflateParams")
    private void setCodeStatement(final String orderNum, String code) {
        // However the code dialog closes, its dismiss listener reloads the order so the screen
        // shows the state the server now reports.
        StateMentCodeDialog.showDialog2(getActivity(),
                code,
                getResources().getString(R.string.wash_order_statement))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getWashUserOrder(orderNum);
                    }
                });
    }

    //跳转到退款进度detail
    private void onRefundProgressClick() {
        Intent intent = new Intent(activity, WashOrderRefundActivity.class);
        // The whole bean goes in as an extra, so WashOrderBean must stay Serializable; onGetBundle
        // reads it the same way.
        intent.putExtra("ORDER_BEAN", orderListBean);
        startActivityForResult(intent, REQUEST_CODE);
    }

    //再次预约洗车
    private void onPreOrderAgain() {
        WashOrderConfirmActivity.launch(activity, orderListBean.getBusinessId());
    }

    /**
     * EventBus calls this for every String posted while the fragment is registered; only
     * "washOrderCancel" reloads the current order.
     */
    public void onEvent(final String onEvent) {
        if ("washOrderCancel".equals(onEvent)) {
            getWashUserOrder(orderListBean.getOrdernum());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful refund-screen result with data triggers a reload, and the order number
        // is taken from the returned intent rather than from orderListBean.
        if (REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    final String orderNum = data.getStringExtra("orderNum");
                    showLoading("");
                    getWashUserOrder(orderNum);
                    // Posted right after the reload is requested, before its result arrives, to
                    // tell other subscribers the order changed; this fragment's own onEvent
                    // ignores this string.
                    EventBus.getDefault().post("washOrderUpdate");
                }
            }
        }
    }

    @OnClick(R.id.tv_navigation)
    public void navigationClick() {
        if (menuWindow == null) {
            // gps must hold at least two comma-separated parts; for example "30.5,114.3" gives
            // points[0] "30.5" and points[1] "114.3".
            String[] points = orderListBean.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, points[0], points[1]);
        }
        //显示窗口
        menuWindow.showAtLocation(mTvOrder, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        CommonUtils.phoneRelate(activity, orderListBean.getTel());
    }

    @OnClick(R.id.tv_order_delete)
    public void orderDeleteClick() {
        delWashOrderUser(orderListBean.getOrdernum());
    }

    //根据按钮文字执行对应操作
    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // The label set by initData picks the action, so any change to a label there must be
        // matched here; a label with no matching case does nothing.
        switch (mTvRight.getText().toString().trim()) {
            case "预约洗车":
                onPreOrderAgain();
                break;
            case "重新预约":
                onRePreOrder();
                break;
            case "退款进度":
                onRefundProgressClick();
                break;
            case "确认结单":
                onConfirmFinishClick();
                break;
            case "立即支付":
                onPayOrderClick();
                break;
        }
    }

    //查看获取订单信息
    @Override
    public void getWashUserOrder(String orderNum) {
        // Parameters travel as a map keyed by API field, with "method" naming the server call.
        WeakHashMap<String, Object> map = new WeakHashMap<>(16);
        map.put("method", "ims.bid.carwash.getUserOrder");
        // The user name is read from SharedFileUtils each time this is called.
        map.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        map.put("orderNum", orderNum);
        mvpPresenter.getWashUserOrder(map);
    }

    @Override
    public void getWashUserOrderResult(boolean state, String msg, WashOrderBean washOrderBean) {
        // Loading is hidden on success and failure alike; a failed reload keeps the old order and
        // discards msg.
        hideLoading();
        if (state) {
            // Replacing the bean and rerunning initData redraws every field and button for the new
            // state.
            orderListBean = washOrderBean;
            initData();
        }
    }

    //取消订单
    @Override
    public void cancelWashOrder(String orderNum) {
        WeakHashMap<String, Object> map = new WeakHashMap<>(4);
        map.put("method", "ims.bid.carwash.cancelOrder");
        map.put("orderNum", orderListBean.getOrdernum());
        map.put("reason", "");
        showLoading("正在取消订单...");
        mvpPresenter.cancelWashOrder(map);
    }

    @Override
    public void cancelWashOrderResult(boolean state, String msg) {
        hideLoading();
        if (state) {
            // On success the state is set locally to -18 instead of being refetched, so initData
            // shows the refund-progress label.
            orderListBean.setOrderState(-18);
            initData();
        } else {
            showToast(msg);
        }
    }

    //删除订单
    @Override
    public void delWashOrderUser(String orderNum) {
        WeakHashMap<String, Object> map = new WeakHashMap<>(16);
        map.put("method", "ims.bid.carwash.delOrderUser");
        map.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        map.put("orderNum", orderNum);
        showLoading("正在删除订单...");
        mvpPresenter.delWashOrderUser(map);
    }

    @Override
    public void delWashOrderUserResult(boolean state, String msg) {
        hideLoading();
        if (state) {
            // Success only posts "washOrderDelete" for other subscribers; this fragment neither
            // reloads nor closes itself.
            EventBus.getDefault().post("washOrderDelete");
        } else {
            showToast(msg);
        }
    }
}
