/*
 * Shows an order-confirmation screen for a repair booking at one shop. It reads shop, scheme and
 * vehicle extras from the launching intent, renders any cached shop-detail response, then fetches
 * a fresh one and lists the scheme's selected items first, followed by the remaining items. The
 * shop's opening hours, parsed from the response, set the default arrival day and time and bound
 * the time picker; the pickers can then change both values. Submitting builds a comma-joined
 * vehicle description and an arrival timestamp, posts the order, and on a success code opens the
 * payment screen with the adapter's pay price. Tapping a list row toggles that item's detail
 * panel.
 */
package com.jallalor.bid.activity.service.maintain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.maintain.MainTainServiceDetailAdapter;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.AnimationUtils;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.SelectNavPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianProjectDetail;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianShopsDetailParent;
import com.jallalor.cly.sdk.bean.maintain.order.AddOrderFormResponseParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateFutureMaintainPicker;
import com.jallalor.ui.wheelpicker.picker.TimeSingleLimitPicker;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修车预约的汽车服务详情
 */
public class MaintainServiceDetailActivity extends BaseWashActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    //当前列表里的对象
    private List<MaintianProjectDetail> listResult;
    /**
     * Last response whose data was non-null, set in updateMainCareRecord; netPost and the
     * navigation handlers read its data, so they rely on one having arrived.
     */
    private MaintianShopsDetailParent maintianShopsDetailParentResult;

    /**
     * Shared by both network requests; each request ends the refresh on success and on error.
     */
    private PullToRefreshLayout prlRefresh;
    private ListView mListView;
    /**
     * Created once, on the first response applied with data, then reused; it stays null until
     * then, and netPost treats null as nothing chosen.
     */
    private MainTainServiceDetailAdapter mMainTainServiceDetailAdapter;

    private String shopsId;
    private String schemeNumber;    //方案编码
    private String mileage;         //里程数
    private String buytime;         	    //购车时间
    private String distance;            //距离
    private String iconName;            //车品牌名
    private String carNum;              //车牌照
    private String modelName;           //车型名
    private String modelNum;            //车型id

    private View view;

    private View rlBar;
    private Button bnPayMSD;    //提交订单
    private TextView tvTotalProjectMSD, tvPriceMSD, tvSchemeMSD, tvDayGoShopsMSD, tvTimeGoShopsMSD;

    /**
     * appointDay holds year-month-day and appointTime holds hour:minute; both stay null until set
     * from shop hours or a picker, and netPost fills any still null with today and the current
     * time.
     */
    private String appointDay, appointTime; //到店时间
    private TextView tvSaleValueMSD;
    private String[] startTimeData;         //开始营业整时
    private String[] endTimeData;           //结束营业整时
    private LinearLayout linearTimeGoShopsMSD, linearDayGoShopsMSD;
    private TextView tvTitleMSD;
    private ImageView ivBackDetailGShops;

    private FrameLayout goldShopContent;

    /**
     * Popup that itemsOnClick dismisses before acting on the chosen navigation button.
     */
    private SelectNavPopupWindow menuWindow; //弹出框

    /**
     * Overwritten in initView with the pixel size of a dimension resource.
     */
    private int DISTANCE = 500;

    @Override
    public void initView(Bundle savedInstanceState) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_maintain_service_detail, null);
        setContentView(view);
        // Every extra is read through getExtras(), so the launching intent must carry an extras
        // bundle or this throws; a missing key just yields a null string.
        shopsId = getIntent().getExtras().getString("shopsid");

        schemeNumber = getIntent().getExtras().getString("schemeNumber");
        mileage = getIntent().getExtras().getString("mileage");
        buytime = getIntent().getExtras().getString("buytime");

        distance = getIntent().getExtras().getString("distance");
        iconName = getIntent().getExtras().getString("iconName");
        carNum = getIntent().getExtras().getString("carnum");
        modelName = getIntent().getExtras().getString("modelName");
        modelNum = getIntent().getExtras().getString("modelNum");
        // Order matters: views must exist before cached data is drawn into them, and the cached
        // render comes before the network refresh so the screen is filled while the request runs.
        initView();
        initDataCurrentMaintian();
        // The refresh listener registered in initView issues the shop-detail request with the
        // stored extras.
        prlRefresh.refresh();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void initView() {
        DISTANCE = getResources().getDimensionPixelSize(R.dimen.height_icon_detail_shops);
        prlRefresh = (PullToRefreshLayout) findViewById(R.id.prlRefresh);
        tvTitleMSD = (TextView) findViewById(R.id.tvTitleMSD);
        // Only pull-down refresh is used; the load-more callback is left empty.
        prlRefresh.setPullUpMore(false);
        //刷新控件
        prlRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Each pull re-requests with refresh true, so a successful response with data
                // replaces the list contents.
                getMaintainServiceShopsDetail(shopsId, schemeNumber, mileage, buytime, true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        tvTotalProjectMSD = (TextView) findViewById(R.id.tvTotalProjectMSD);
        tvSaleValueMSD = (TextView) findViewById(R.id.tvSaleValueMSD);
        tvPriceMSD = (TextView) findViewById(R.id.tvPriceMSD);
        bnPayMSD = (Button) findViewById(R.id.bnPayMSD);

        mListView = (ListView) findViewById(R.id.pullRefreshMainTainService);
        rlBar = findViewById(R.id.relativeLayout1);
        mListView.setOnScrollListener(this);

        View headview = LayoutInflater.from(context).inflate(R.layout.headview_maintain_service_detail, null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first header hosts a GoldStoreFragment for this shop, given the shop id and an
        // order-confirmation flag through onGetBundle and placed in the glodShopContent container.
        GoldStoreFragment goldStoreFragment = new GoldStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopsId);

        bundle.putBoolean("isOrderConfirm", true);
        goldStoreFragment.onGetBundle(bundle);
        fragmentManager.beginTransaction().replace(R.id.glodShopContent, goldStoreFragment).commit();


        // The second header holds the scheme count and the arrival day and time rows, whose clicks
        // open the pickers.
        View headviewShops = LayoutInflater.from(context).inflate(R.layout.headview_shops_maintain_service_detail, null);
        tvSchemeMSD = (TextView) headviewShops.findViewById(R.id.tvSchemeMSD);
        tvDayGoShopsMSD = (TextView) headviewShops.findViewById(R.id.tvDayGoShopsMSD);
        tvTimeGoShopsMSD = (TextView) headviewShops.findViewById(R.id.tvTimeGoShopsMSD);

        linearTimeGoShopsMSD = (LinearLayout) headviewShops.findViewById(R.id.linearTimeGoShopsMSD);
        linearDayGoShopsMSD = (LinearLayout) headviewShops.findViewById(R.id.linearDayGoShopsMSD);

        // Two headers are added, so the adapter's rows start at list position 2; onItemClick
        // subtracts 2 for that reason.
        mListView.addHeaderView(headview, null, true);
        mListView.addHeaderView(headviewShops, null, true);
    }

    @SuppressLint("NewApi")
    private void initialize() {

    }

    private void setCurrentTime() {
    }

    /***
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    private void updateMainCareRecord(MaintianShopsDetailParent maintianShopsDetailParent) {
        // With no response or no data, the list is left as it is and only the totals are
        // recomputed from it.
        if (maintianShopsDetailParent == null || maintianShopsDetailParent.getData() == null) {
            initPayMoney();
            return;
        }
        maintianShopsDetailParentResult = maintianShopsDetailParent;
        tvTitleMSD.setText("订单确认");
        if (maintianShopsDetailParentResult.getData().getSelectedItems() != null) {
            // Shows the selected-item count between two string resources; for example three
            // selected items give scheme2 text, then "3", then scheme3 text.
            tvSchemeMSD.setText(getString(R.string.maintain_service_detail_scheme2) + maintianShopsDetailParentResult.getData().getSelectedItems().size() + getString(R.string.maintain_service_detail_scheme3));
        } else {
            tvSchemeMSD.setText(getString(R.string.maintain_service_detail_scheme2) + "0" + getString(R.string.maintain_service_detail_scheme3));
        }
        // Parsed before the list is rebuilt; it sets the shop-hour fields and the default arrival
        // day and time.
        initAppointTime(maintianShopsDetailParentResult.getData().getShop_hours());//初始化到店时间
        if (listResult == null) {
            listResult = new ArrayList<>();
        }
        // The same list instance is cleared and refilled rather than replaced; the adapter is
        // built with it once and afterwards only notified.
        listResult.clear();
        //维修项目
        for (int i = 0; maintianShopsDetailParentResult.getData() != null && maintianShopsDetailParentResult.getData().getSelectedItems() != null && maintianShopsDetailParentResult.getData().getSelectedItems().size() != 0 && i < maintianShopsDetailParentResult.getData().getSelectedItems().size(); i++) {
            MaintianProjectDetail maintianProjectDetail = maintianShopsDetailParentResult.getData().getSelectedItems().get(i);
            maintianProjectDetail.setSelect(true);
            maintianProjectDetail.setExpand(true);
            listResult.add(maintianProjectDetail);
        }

        //非维修方案的项目
        for (int i = 0; maintianShopsDetailParentResult.getData() != null && maintianShopsDetailParentResult.getData().getUnselectedItems() != null && maintianShopsDetailParentResult.getData().getUnselectedItems().size() != 0 && i < maintianShopsDetailParentResult.getData().getUnselectedItems().size(); i++) {
            MaintianProjectDetail maintianProjectDetail = maintianShopsDetailParentResult.getData().getUnselectedItems().get(i);
            maintianProjectDetail.setSelect(false);
            maintianProjectDetail.setExpand(false);
            listResult.add(maintianProjectDetail);
        }

        if (mMainTainServiceDetailAdapter == null) {
            mMainTainServiceDetailAdapter = new MainTainServiceDetailAdapter(context, listResult, tvTotalProjectMSD, tvPriceMSD, tvSaleValueMSD);
            mListView.setAdapter(mMainTainServiceDetailAdapter);
        } else {
            mMainTainServiceDetailAdapter.notifyDataSetChanged();
        }
        // Totals are computed from the selection flags just set, once the adapter has the new
        // rows.
        initPayMoney();
    }

    //初始化加一天
    private void initDayCurrent(boolean isAddOneDay) {
        // Builds the arrival date as today or tomorrow. Rolling over compares the incremented day
        // with DateUtils.getDayOfMonth(): if that gives 31 and today is the 31st, day 32 becomes
        // day 1 of the next month, and month 13 becomes January of the next year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 to get 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (isAddOneDay) {
            day = day + 1;
            if (day > DateUtils.getDayOfMonth()) {
                month = month + 1;
                day = 1;
                if (month > 12) {
                    year++;
                    month = 1;
                }
            }
        }
        // The week label is looked up from the unpadded date, while appointDay and the shown text
        // use month and day passed through TimeUtils.formateTenCount.
        String week = DateUtils.getWeek(year + "-" + month + "-" + day);
        String monthStr = TimeUtils.formateTenCount(month);
        String dayStr = TimeUtils.formateTenCount(day);
        appointDay = year + "-" + monthStr + "-" + dayStr;
        tvDayGoShopsMSD.setText(monthStr + "-" + dayStr + "  周" + week);
    }

    /**
     * 修理厂营业时间限制
     */
    private int startHour = 0, endHour = 0;
    /**
     * Hours and minutes parsed from the shop hours; startHour and endHour both 0 tells the time
     * picker not to limit its range.
     */
    private int startMinute, endMinute;

    @SuppressLint("SetTextI18n")
    private void initAppointTime(String shopsTime) {
        // Expects text like "08:30-18:00": split on '-' into two parts, each split on ':' into
        // hour and minute; any other shape leaves the hour fields and the arrival day and time
        // unchanged.
        if (!TextUtils.isEmpty(shopsTime)) {
            String[] data = shopsTime.split("-");
            if (data.length == 2) {
                //参数初始化
                startTimeData = data[0].split(":");
                endTimeData = data[1].split(":");
                if (startTimeData.length == 2 && endTimeData.length == 2) {
                    // An opening hour not before the closing hour sets both hours to 0; in that
                    // case the minutes are not reassigned.
                    if (Integer.parseInt(startTimeData[0]) >= Integer.parseInt(endTimeData[0])) {
                        startHour = endHour = 0;
                    } else {
                        startHour = Integer.parseInt(startTimeData[0]);
                        endHour = Integer.parseInt(endTimeData[0]);

                        startMinute = Integer.parseInt(startTimeData[1]);
                        endMinute = Integer.parseInt(endTimeData[1]);
                    }
                    // With hours 08:30-18:00: at 07:xx the default is today 08:30; at 10:15 it is
                    // today 10:15, the current time; at 19:xx it is tomorrow 08:30.
                    if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < startHour) {
                        initDayCurrent(false);
                        appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                    } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > startHour && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour) {
                        initDayCurrent(false);
                        appointTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE)));
                    } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > endHour) {
                        initDayCurrent(true);
                        appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]);
                        tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                    } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == startHour) {
                        if (startMinute >= Calendar.getInstance().get(Calendar.MINUTE)) {
                            initDayCurrent(false);
                            appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                        } else {
                            initDayCurrent(false);
                            appointTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE)));
                        }
                    } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == endHour) {
                        if (endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                            initDayCurrent(true);
                            appointTime = DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(Integer.parseInt(startTimeData[1]));
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(startTimeData[0]) + ":" + DateUtils.fillZero(startTimeData[1]));
                        } else {
                            initDayCurrent(false);
                            appointTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
                            tvTimeGoShopsMSD.setText(DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE)));
                        }
                    }
                }
            }
        } else {
            // Without shop hours only the shown time is set to now; appointDay and appointTime
            // stay null for netPost to fill.
            tvTimeGoShopsMSD.setText(DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE)));
        }
    }

    /***
     * 初始化当前页面的数据
     */
    private void initDataCurrentMaintian() {
        // Reads a cached response stored under this class's name and renders it before the network
        // result; a null read only recomputes the totals.
        MaintianShopsDetailParent maintianShopsDetailParent = CacheUtils.getInstance().readGson(getContext(), MaintainServiceDetailActivity.class.getName(), MaintianShopsDetailParent.class);
        updateMainCareRecord(maintianShopsDetailParent);
    }

    /***
     * 访问当前店铺的维修项目详情
     */
    public void getMaintainServiceShopsDetail(String shopId, String schemeNumber, String mileage, String buyingTime, final boolean refresh) {
        // Subscribes on the IO scheduler and delivers on the main thread, so the callbacks can
        // update views directly.
        getModel().getMaintainServiceShopsDetail(shopId, schemeNumber, mileage, buyingTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MaintianShopsDetailParent>(this) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Ends the refresh with 1 on error, after the base subscriber has handled
                        // it.
                        prlRefresh.refreshFinish(1);
                    }

                    @Override
                    public void onNext(MaintianShopsDetailParent maintianShopsDetailParent) {
                        super.onNext(maintianShopsDetailParent);
                        //对返回参数数据解析
                        prlRefresh.refreshFinish(0);
                        // Only result code "10000" is acted on; any other code just ends the
                        // refresh.
                        if ("10000".equals(maintianShopsDetailParent.getResult())) {
                            if (refresh) {
                                if (maintianShopsDetailParent.getData() != null) {
                                    updateMainCareRecord(maintianShopsDetailParent);
                                } else {
                                    // A success without data leaves the list as it is and only
                                    // re-notifies an existing adapter.
                                    if (maintianShopsDetailParent != null && mMainTainServiceDetailAdapter != null) {
                                        mMainTainServiceDetailAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    public void getAddOrderForm(String username, String itemids, String businessid, String vehicleinfo, String arriveTime, String schemeNumber) {
        // Scheduled like the detail request; it finishes the refresh layout too, since both
        // requests share it.
        getModel().addOrderForm(username, itemids, businessid, vehicleinfo, arriveTime, schemeNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddOrderFormResponseParent>(this) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        prlRefresh.refreshFinish(1);
                    }

                    @Override
                    public void onNext(AddOrderFormResponseParent addOrderFormResponseParent) {
                        super.onNext(addOrderFormResponseParent);
                        //对返回参数数据解析
                        prlRefresh.refreshFinish(0);
                        // On result "10000" the returned data is passed to gotoPay as the order
                        // number.
                        if ("10000".equals(addOrderFormResponseParent.getResult())) {
                            //提交到付款界面
                            gotoPay(addOrderFormResponseParent.getData());
                        }
                    }
                });

    }

    private void netPost() {
        // Nothing is posted until the adapter exists and its getChooseData reports a non-zero
        // count; otherwise a toast asks the user to choose items.
        if (mMainTainServiceDetailAdapter == null || mMainTainServiceDetailAdapter.getChooseData() == 0) {
            ToastView.setToast(context, getString(R.string.toast_choose_project));
            return;
        }
        // The adapter check above also means a response with data was applied, so the telephone
        // lookup below has data. modelName is split on '-' into up to three separate fields, with
        // missing parts left empty; for example "A-B" yields A, B and an empty third field.
        // vehicleInfo joins icon name, plate, mileage, buy time, the three model parts, distance,
        // shop telephone and model id with commas.
        String[] carVehicle = modelName.split("-");
        String vehicleInfo = iconName + "," + carNum + "," + mileage + "," + buytime + "," + (carVehicle != null && carVehicle.length >= 1 ? carVehicle[0] : "") + "," + (carVehicle != null && carVehicle.length >= 2 ? carVehicle[1] : "") + "," + (carVehicle != null && carVehicle.length >= 3 ? carVehicle[2] : "") + "," + distance + "," + maintianShopsDetailParentResult.getData().getTel() + "," + modelNum;

        // Without parsed shop hours neither value was set, so today and the current time are used.
        if (appointDay == null) {
            initDayCurrent(false);
        }
        if (appointTime == null) {
            appointTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
            tvTimeGoShopsMSD.setText(appointTime);
        }
        // The arrival timestamp is the day, one space, then hour:minute.
        String time = appointDay + " " + appointTime;

        // user comes from the base activity and the item ids from the adapter's getProjectId.
        getAddOrderForm(user, mMainTainServiceDetailAdapter.getProjectId(), shopsId, vehicleInfo, time, schemeNumber);
    }


    @Override
    public void setListener() {
        // These click targets are dispatched in onClick below; list row taps go to onItemClick.
        linearTimeGoShopsMSD.setOnClickListener(this);
        linearDayGoShopsMSD.setOnClickListener(this);
        bnPayMSD.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        findViewById(R.id.ivBackMSD).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /***
     * 导航
     *
     * @param mEndLat
     * @param mEndLng
     */
    private void startBaiduMap(String mEndLat, String mEndLng) {
        // Builds an intent URI that navigates to the given latitude and longitude; it is started
        // only if the target map package is installed, otherwise a toast is shown.
        Intent intent = null;
        try {
            intent = Intent
                    .getIntent("intent://map/navi?location="
                            + mEndLat
                            + ","
                            + mEndLng
                            + "&type=TIME&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
            startActivity(intent); // 启动调用
        } else {
            ToastView.setToast(getBaseContext(), "没有安装百度地图客户端");
        }
    }

    /**
     * 到店日期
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
        //年份范围
        picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 2);
        //日期
        CommonUtils.showShopsTimeLitmit2(picker, startHour, startMinute, endHour, endMinute);
        picker.setOnDatePickListener(new DateFutureMaintainPicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                // Picked values are stored exactly as the picker delivers them, and the week label
                // comes from DateUtils.getWeek.
                appointDay = year + "-" + month + "-" + day;
                String week = DateUtils.getWeek(year + "-" + month + "-" + day);
                tvDayGoShopsMSD.setText(month + "-" + day + "  周" + week);
            }
        });
        picker.show();
    }

    /***
     * 到店时间
     */
    public void onTimePicker() {
        TimeSingleLimitPicker picker = new TimeSingleLimitPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        // Both hours 0 means no usable shop hours, so times are unrestricted; otherwise the picker
        // is limited to the opening range.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
        } else {
            picker.setRange(startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        picker.setTextSize(20);
        picker.setLineVisible(false);
        // Preselects now when strictly inside opening hours, and the opening time when at or
        // before the opening hour or at or after the closing hour; for 08:30-18:00 at 08:10 this
        // gives 08:30.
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
                // Overrides the default time derived from the shop hours.
                appointTime = hour + ":" + minute;
                tvTimeGoShopsMSD.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnPayMSD:
                netPost();
                break;
            case R.id.linearTimeGoShopsMSD:
                onTimePicker();
                break;
            case R.id.linearDayGoShopsMSD:
                onDayPicker();
                break;
            case R.id.ivBackDetailGShops:
            case R.id.ivBackMSD:
                onBackPressed();
                break;
        }

    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismisses the popup, then requires the shop gps text to split on ',' into exactly
            // two parts, used as latitude then longitude; otherwise a toast reports unclear
            // coordinates.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.bnGaodeMap:
                    if (maintianShopsDetailParentResult != null && !TextUtils.isEmpty(maintianShopsDetailParentResult.getData().getGps()) && maintianShopsDetailParentResult.getData().getGps().split(",").length == 2 && maintianShopsDetailParentResult.getData().getGps().split(",")[0] != null && maintianShopsDetailParentResult.getData().getGps().split(",")[1] != null) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("androidamap://navi?sourceApplication=税源地图&lat=" + maintianShopsDetailParentResult.getData().getGps().split(",")[0] + "&lon=" + maintianShopsDetailParentResult.getData().getGps().split(",")[1] + "&dev=0&style=2"));
                        // Setting the package sends the view intent to that app only, and it is
                        // started only when that package is installed.
                        intent.setPackage("com.autonavi.minimap");
                        if (CommonUtils.isInstallByread("com.autonavi.minimap")) {
                            startActivity(intent);
                        } else {
                            ToastView.setToast(getBaseContext(), "没有安装该客户端");
                        }
                    } else {
                        ToastView.setToast(getBaseContext(), "终点坐标不明确，请确认");
                    }
                    break;
                case R.id.bnBaiduMap:
                    if (maintianShopsDetailParentResult != null && !TextUtils.isEmpty(maintianShopsDetailParentResult.getData().getGps()) && maintianShopsDetailParentResult.getData().getGps().split(",").length == 2 && maintianShopsDetailParentResult.getData().getGps().split(",")[0] != null && maintianShopsDetailParentResult.getData().getGps().split(",")[1] != null) {
                        startBaiduMap(maintianShopsDetailParentResult.getData().getGps().split(",")[0], maintianShopsDetailParentResult.getData().getGps().split(",")[1]);
                    } else {
                        ToastView.setToast(getBaseContext(), "终点坐标不明确，请确认");
                    }
                    break;
            }
        }
    };

    /**
     * 去付款
     */
    private void gotoPay(String orderNum) {
        // Sends the adapter's pay price as text, the order number and 1006 to PayActivity.launch.
        PayActivity.launch(MaintainServiceDetailActivity.this, mMainTainServiceDetailAdapter.getPayPrice() + "", orderNum, 1006);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only views whose tag is the adapter's ViewHolder are toggled.
        if (view.getTag() instanceof MainTainServiceDetailAdapter.ViewHolder) {
            MainTainServiceDetailAdapter.ViewHolder holder = (MainTainServiceDetailAdapter.ViewHolder) view.getTag();
            // position - 2 skips the two header views, so list position 2 is adapter item 0. The
            // expand flag is updated on the item as well as applied to the holder's detail panel.
            if (mMainTainServiceDetailAdapter.getListData().get(position - 2).isExpand()) {//展开状态true
                mMainTainServiceDetailAdapter.getListData().get(position - 2).setExpand(false);
                holder.rlDetailProjectMSD.setAnimation(AnimationUtils.moveToViewLocation());
                holder.rlDetailProjectMSD.setVisibility(View.GONE);
            } else {////关闭状态
                holder.rlDetailProjectMSD.setAnimation(AnimationUtils.moveToViewBottom());
                holder.rlDetailProjectMSD.setVisibility(View.VISIBLE);
                mMainTainServiceDetailAdapter.getListData().get(position - 2).setExpand(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @SuppressLint("SetTextI18n")
    private void initPayMoney() {
        // Sums only selected items: payPrice adds totalPrice and salePrice adds original minus
        // total. For example, selected items at 100 (original 120) and 50 (original 50) give 2
        // items, pay 150 and savings 20. Price strings must parse as numbers, or
        // Double.parseDouble throws.
        double salePrice = 0;
        double payPrice = 0;
        int chooseCount = 0;
        // 支付的金额
        if (listResult != null && listResult.size() > 0) {
            for (MaintianProjectDetail maintianProjectDetail : listResult) {
                if (maintianProjectDetail.isSelect()) {
                    chooseCount++;
                    payPrice += Double.parseDouble(maintianProjectDetail.getTotalPrice());
                    salePrice += Double.parseDouble(maintianProjectDetail.getTotalOriginalPrice()) - Double.parseDouble(maintianProjectDetail.getTotalPrice());
                }
            }
        }
        tvTotalProjectMSD.setText(context.getString(R.string.maintain_service_detail_info_1) + chooseCount + context.getString(R.string.maintain_service_detail_info_2));
        // Both amounts follow a currency-unit string and are formatted through
        // DateNow.bumberDouble2.
        tvPriceMSD.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(payPrice));
        tvSaleValueMSD.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(salePrice));
    }
}
