/*
 * Shows the confirmation screen for a spray-paint order. It reads the shop, item ids and car info
 * from the launching Intent, loads the order details through the presenter on an automatic
 * pull-to-refresh, and fills in the price totals, the item list and a suggested appointment day
 * and time. The suggestion comes from the shop hours in the response, and the user can change it
 * with the day and time pickers, which write the same appointDay and appointTime fields. Tapping
 * pay creates the order once through the presenter, caches its number and opens PayActivity. A
 * later "sprayPaySuccess" EventBus event moves on to the order list and closes this screen.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderConfirmPresenter;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.ui.wheelpicker.picker.DateFutureMaintainPicker;
import com.jallalor.ui.wheelpicker.picker.TimeSingleLimitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

public class SprayOrderConfirmActivity extends BaseMVPActivity<SprayOrderConfirmPresenter> implements SprayOrderConfirmView, View.OnClickListener {
    private ImageView ivMaintainBack;
    private TextView tv_title;
    private TextView tv_right;
    private TextView tvTotalProjectMSD;
    private TextView tvSaleValueMSD;
    private TextView tvPriceMSD;
    /**
     * Hour and minute parts split from the shop's "HH:mm-HH:mm" hours string; these text parts are
     * reused when formatting a suggested time.
     */
    private String[] startTimeData, endTimeData;
    /**
     * Parsed opening and closing time. Both hours stay 0 until valid hours arrive, and
     * onTimePicker reads 0/0 as having no usable hours.
     */
    private int startMinute, endMinute, startHour = 0, endHour = 0;
    private TextView tvDayGoShopsMSD, tvTimeGoShopsMSD, tvItemCount;
    private LinearLayout linearTimeGoShopsMSD, linearDayGoShopsMSD;
    private Button bnPayMSD;
    private CarChildMaintainInfo carInfo;
    private JbtRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SprayOrderConfirmAdapter adapter;
    /**
     * Order number returned by the first successful create call; while it is set, the pay button
     * reopens payment instead of creating another order.
     */
    private String orderNum;
    /**
     * appointDay is kept as year-month-day and appointTime as hour:minute; createOrder joins them
     * with a space into the appointment string sent with the order.
     */
    private String appointDay, appointTime;
    /**
     * Latest order details from the server; null until the first successful load, and createOrder
     * refuses to submit without it.
     */
    private MetalBusinessDetailsResp.OrderConfirm orderConfirm;
    private String itemIds;
    private MetalBusinessListResp.SprayShop shop;

    /**
     * Sets appointDay and the day label to today, or to tomorrow when changeDay is true. The month
     * from Calendar is zero-based, hence the +1. Rolling forward compares the day against
     * DateUtils.getDayOfMonth() and carries into month and year: on 31 December, 32 exceeds the
     * limit, so the day becomes 1, month 13 becomes 1 and the year goes up by one.
     */
    private void initDayCurrent(boolean changeDay) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (changeDay) {
            currentDay += 1;
            if (currentDay > DateUtils.getDayOfMonth()) {
                currentDay = 1;
                currentMonth += 1;
                if (currentMonth > 12) {
                    currentMonth = 1;
                    currentYear += 1;
                }
            }
        }
        String dayofweek = DateUtils.getWeek(currentYear + "-" + currentMonth + "-" + currentDay);
        String currentMonChange = TimeUtils.formateTenCount(currentMonth);
        String currentDayChange = TimeUtils.formateTenCount(currentDay);

        // The stored form keeps the year for the order request, while the label shows only month,
        // day and the weekday name from DateUtils.getWeek.
        appointDay = currentYear + "-" + currentMonChange + "-" + currentDayChange;
        tvDayGoShopsMSD.setText(currentMonChange + "-" + currentDayChange + "  周" + dayofweek);
    }

    @SuppressLint("SetTextI18n")
    private void initAppointTime(String shopTimes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis() + (60 * 60 * 1000)));
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        boolean nextDay = calendar.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (!TextUtils.isEmpty(shopTimes)) {
            String[] shopTimeList = shopTimes.split("-");
            if (shopTimeList.length == 2) {
                startTimeData = shopTimeList[0].split(":");
                endTimeData = shopTimeList[1].split(":");
                if (startTimeData.length == 2 && endTimeData.length == 2) {
                    // Hours are accepted only when the opening hour is below the closing hour;
                    // otherwise both hours drop to 0, which onTimePicker treats as no limit, while
                    // the minutes keep their parsed values.
                    if (Integer.parseInt(startTimeData[0]) < Integer.parseInt(endTimeData[0])) {
                        startHour = Integer.parseInt(startTimeData[0]);
                        endHour = Integer.parseInt(endTimeData[0]);
                        startMinute = Integer.parseInt(startTimeData[1]);
                        endMinute = Integer.parseInt(endTimeData[1]);
                    } else {
                        startHour = 0;
                        endHour = 0;
                    }
                    // Before opening, that day's opening time is suggested. Inside hours, the now+1h
                    // time is used. Past closing, the appointment moves to tomorrow at opening
                    // time.
                    if (currentHour < startHour) {
                        // Passing nextDay keeps the date right when now+1h has already crossed
                        // midnight: 23:30 gives 00:30, so the suggestion is tomorrow's opening
                        // time rather than today's.
                        initDayCurrent(nextDay);
                        appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                    } else if (currentHour > startHour && currentHour < endHour) {
                        initDayCurrent(false);
                        appointTime = DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute);
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
                    } else if (currentHour > endHour) {
                        initDayCurrent(true);
                        appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]);
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                    } else if (currentHour == startHour) {
                        if (startMinute >= currentMinute) {
                            initDayCurrent(false);
                            appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                        } else {
                            initDayCurrent(false);
                            appointTime = DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute);
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
                        }
                    } else if (currentHour == endHour) {
                        if (endMinute <= currentMinute) {
                            initDayCurrent(true);
                            appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                        } else {
                            initDayCurrent(false);
                            appointTime = DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute);
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
                        }
                    }
                }
            }
        } else {
            initDayCurrent(nextDay);
            appointTime = DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute);
            tvTimeGoShopsMSD.setText(DateUtils.fillZero(currentHour) + ":" + DateUtils.fillZero(currentMinute));
        }
    }

    @Override
    public void setListener() {
        linearTimeGoShopsMSD.setOnClickListener(this);
        linearDayGoShopsMSD.setOnClickListener(this);
        bnPayMSD.setOnClickListener(this);
    }

    /**
     * Opens a date picker covering the current year up to two years ahead and hands it the shop
     * hours through CommonUtils.showShopsTimeLitmit2; the picked year, month and day strings
     * become appointDay as given.
     */
    public void onDayPicker() {
        DateFutureMaintainPicker picker = new DateFutureMaintainPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setLineVisible(false);
        picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 2);
        CommonUtils.showShopsTimeLitmit2(picker, startHour, startMinute, endHour, endMinute);
        picker.setOnDatePickListener(new DateFutureMaintainPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                appointDay = year + "-" + month + "-" + day;
                String dayofweek = DateUtils.getWeek(year + "-" + month + "-" + day);
                tvDayGoShopsMSD.setText(month + "-" + day + "  周" + dayofweek);
            }
        });
        picker.show();
    }

    /**
     * Opens a time picker limited to the shop hours when they are valid. The preselected time is
     * the current time when the current hour lies strictly inside the hours, and the opening time
     * otherwise, including at or after closing.
     */
    public void onTimePicker() {
        TimeSingleLimitPicker picker = new TimeSingleLimitPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);

        if (startHour == 0 && endHour == 0) { //没有有效的营业时间时不限制可选时间
            picker.setLimitTime(false);
        } else {
            picker.setRange(startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }

        picker.setTextSize(20);
        picker.setLineVisible(false);

        // This check uses the current clock hour, not the now+1h target used by initAppointTime.
        if (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour) {
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
            picker.setSelectedItem(startHour, startMinute);
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            picker.setSelectedItem(startHour, startMinute);
        }

        picker.setOnTimePickListener(new TimeSingleLimitPicker.OnTimeSinglePickListener() {
            @Override
            public void onTimeSinglePicked(String hour, String minute) {
                appointTime = hour + ":" + minute;
                tvTimeGoShopsMSD.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearTimeGoShopsMSD:
                onTimePicker();
                break;
            case R.id.linearDayGoShopsMSD:
                onDayPicker();
                break;
            case R.id.bnPayMSD:
                createOrder();
                break;
            case R.id.ivBackMSD:
            case R.id.ivBackDetailGShops:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Pays the order's total current price; orderConfirm is set here because createOrder only
     * submits an order when it is non-null.
     */
    private void gotoPay(String orderCode) {
        PayActivity.launch(this, orderConfirm.getTotalCurrentPrice() + "", orderCode, PayActivity.ACTION_CODE_SPRAY_ORDER_CONFIRM);
    }

    @Override
    protected SprayOrderConfirmPresenter createPresenter() {
        return new SprayOrderConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spray_activity_order_confirm);
        ButterKnife.bind(this);
        itemIds = getIntent().getStringExtra("itemIds");
        shop = (MetalBusinessListResp.SprayShop) getIntent().getSerializableExtra("shop");
        carInfo = (CarChildMaintainInfo) getIntent().getSerializableExtra("carInfo");
        initUI();
        setListener();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        ivMaintainBack = (ImageView) findViewById(R.id.ivMaintainBack);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tvTotalProjectMSD = (TextView) findViewById(R.id.tvTotalProjectMSD);
        tvSaleValueMSD = (TextView) findViewById(R.id.tvSaleValueMSD);
        tvPriceMSD = (TextView) findViewById(R.id.tvPriceMSD);
        bnPayMSD = (Button) findViewById(R.id.bnPayMSD);
        tvDayGoShopsMSD = (TextView) findViewById(R.id.tvDayGoShopsMSD);
        tvTimeGoShopsMSD = (TextView) findViewById(R.id.tvTimeGoShopsMSD);
        linearTimeGoShopsMSD = (LinearLayout) findViewById(R.id.linearTimeGoShopsMSD);
        linearDayGoShopsMSD = (LinearLayout) findViewById(R.id.linearDayGoShopsMSD);
        tvItemCount = (TextView) findViewById(R.id.tvItemCount);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (JbtRefreshLayout) findViewById(R.id.refreshLayout);
        tv_title.setText("订单确认");
        tv_right.setVisibility(View.INVISIBLE);
        ivMaintainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportFragmentManager();
        GoldStoreFragment storeFragment = new GoldStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shop.getId());
        bundle.putBoolean("isOrderConfirm", true);
        // The shop id and the order-confirm flag go to the fragment through onGetBundle before
        // replace attaches it; commitAllowingStateLoss lets the commit proceed even after the
        // activity's state has been saved.
        storeFragment.onGetBundle(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.goldShopFrag, storeFragment).commitAllowingStateLoss();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SprayOrderConfirmAdapter(this);
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is used. Each refresh reloads the full details for the given items,
        // together with the saved location from SharedFileUtils, and does nothing when shop or
        // itemIds is missing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (shop != null && itemIds != null) {
                    String gps = SharedFileUtils.getInstance(SprayOrderConfirmActivity.this).getMineAddressLatLon();
                    mvpPresenter.metalBusinessDetails(shop.getSchemeNumber(), itemIds, shop.getId(), gps);
                }
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh starts the refresh and fires the OnRefreshListener set in initUI, which
        // performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showConfirmOrderInfo(MetalBusinessDetailsResp model) {
        refreshLayout.finishRefresh(true);
        orderConfirm = model.getData();
        if (orderConfirm != null) {
            initAppointTime(orderConfirm.getShopHours());
            tvItemCount.setText(String.format("(共计%s项)", orderConfirm.getMetalItemCount()));
            tvTotalProjectMSD.setText(getString(R.string.maintain_service_detail_info_1) + orderConfirm.getMetalItemCount() +
                    getString(R.string.maintain_service_detail_info_2));
            tvPriceMSD.setText(getString(R.string.unit_money_eng) + orderConfirm.getTotalCurrentPrice());
            tvSaleValueMSD.setText(getString(R.string.unit_money_eng) + orderConfirm.getTotalDiscount());
            adapter.clear();
            adapter.addAll(orderConfirm.getMetalItems());
        }
    }

    @Override
    public void onLoadConfirmInfoError(String msg) {
        // Only ends the refresh as failed; orderConfirm keeps any earlier value.
        refreshLayout.finishRefresh(false);
    }

    /**
     * Submits the item ids from the loaded details rather than the itemIds extra, plus the user's
     * name and phone from SharedFileUtils and the appointment in "yyyy-MM-dd HH:mm" form. After a
     * success, orderNum is set, so a later tap goes straight to payment for the same order.
     */
    public void createOrder() {
        if (orderNum == null) {
            if (orderConfirm != null) {
                String appointTimeStr = appointDay + " " + appointTime;
                String shopsId = shop.getId();
                String name = SharedFileUtils.getInstance(this).getUserName();
                String tel = SharedFileUtils.getInstance(this).getTel();
                mvpPresenter.createMetalOrder(shop.getSchemeNumber(), orderConfirm.getMetalItemIds(), shopsId, name, tel, appointTimeStr, carInfo.toVehicleInfo());
            } else {
                showToast("获取订单信息失败,请刷新重试");
            }
        } else {
            gotoPay(orderNum);
        }
    }

    @Override
    public void onCreateOrderSuccess(CreateMetalOrderResp model) {
        // The number is cached before payment opens, so returning from PayActivity and tapping pay
        // again does not create a second order.
        orderNum = model.getOrderNum();
        gotoPay(model.getOrderNum());
    }

    @Override
    public void onCreateOrderError(String msg) {
        showToast(msg);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity Context; shop and
     * carInfo travel as Serializable extras and are read back in onCreate.
     */
    public static void start(Context context, MetalBusinessListResp.SprayShop shop, String itemIds, CarChildMaintainInfo carInfo) {
        Intent intent = new Intent(context, SprayOrderConfirmActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shop", shop);
        intent.putExtra("itemIds", itemIds);
        intent.putExtra("carInfo", carInfo);
        context.startActivity(intent);
    }

    /**
     * EventBus delivers posted EvenTag events to this onEvent method while the activity is
     * registered; a "sprayPaySuccess" tag opens the order list for the same car and closes this
     * confirmation screen.
     */
    public void onEvent(EvenTag onEvent) {
        if ("sprayPaySuccess".equals(onEvent.getTag())) {
            SprayOrderListActivity.luanch(this,carInfo);
            finish();
        }
    }
}
