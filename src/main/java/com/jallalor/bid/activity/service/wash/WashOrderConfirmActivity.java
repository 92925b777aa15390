/*
 * Shows the car-wash order confirmation screen for one shop and submits the order. The flow runs
 * onCreate, then initUI (shop fragment, card list adapter, loading state, broadcast receiver),
 * then initData. initData asks the presenter for the user's vehicle; a successful vehicle result
 * triggers carWashCard with the stored service tag, and carWashCardResult stores mBusinessCard and
 * calls refreshUi. refreshUi selects the first card, shows prices and, for shops that take
 * appointments, sets default washDay and washTime. Taps then change the card, wash type, day or
 * time, and orderSubmitClick and createWashOrder build the order request from that shared state. A
 * successful result opens PayActivity; a broadcast carrying Code 0 closes the screen.
 */
package com.jallalor.bid.activity.service.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderConfirmPresenter;
import com.jallalor.bid.adapter.wash.OrderConfirmCarsAdapter;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.okhttp.HttpConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 类：洗车确认订单
 */
public class WashOrderConfirmActivity extends BaseMVPActivity<WashOrderConfirmPresenter> implements WashOrderConfirmView{
    @BindView(R.id.layoutSmart)
     SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.glodShopContent)
    FrameLayout glodShopContent;
    @BindView(R.id.tv_service_tab)
    TextView mTvServiceTab;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.iv_service_cars)
    ImageView ivServiceCars;
    @BindView(R.id.listview_cars)
    MyListView listviewCars;
    @BindView(R.id.layoutServiceAll)
    LinearLayout layoutServiceAll;
    @BindView(R.id.tv_service_tab_all)
    TextView tvServiceTabAll;
    @BindView(R.id.tv_service_tab_all2)
    TextView tvServiceTabAll2;
    @BindView(R.id.layoutTime)
    LinearLayout layoutTime;
    @BindView(R.id.tv_wash_day)
    TextView mTvWashDay;
    @BindView(R.id.layout_wash_day)
    RelativeLayout mLayoutWashDay;
    @BindView(R.id.tv_wash_time)
    TextView mTvWashTime;
    @BindView(R.id.layout_wash_time)
    RelativeLayout mLayoutWashTime;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_order_submit)
    TextView mTvOrderSubmit;
    /**
     * Intent extra key shared by launch and onGetBundle; both must use it for businessId to
     * arrive.
     */
    private static final  String SHOP_ID="shopId";
    private static final  String IS_SUPPORT_APOINTMENT="1";//商家支持预约
    private String businessId; //商家Id
    private RequestBroadcast requestBroadcast;
    /**
     * Backing list of mOrderConfirmCarsAdapter; it is refilled in place with clear and add rather
     * than replaced, so the adapter keeps seeing the same list instance.
     */
    private List<WashCardsBean> carList = new ArrayList<>();
    private OrderConfirmCarsAdapter mOrderConfirmCarsAdapter;
    /**
     * Set to the first card by refreshUi and changed by list taps; read by refreshMoney,
     * createWashOrder and createWashOrderResult.
     */
    private WashCardsBean mWashCardsBeanSelect; //选中的洗车卡
    /**
     * Joined with washDay as "day time" into arriveTime; both get defaults in refreshUi and are
     * then overwritten by the pickers.
     */
    private String washTime; //选中的洗车时间
    private String washDay;  //选中的时间
    private Dialog vehicleTypeDialog;
    /**
     * Stays true until the user picks a wash type in vehicleTypeClick, and decides whether an
     * empty or failed card result replaces the page with the empty or error view or only shows a
     * toast.
     */
    private boolean isFirstLoad = true;
    /**
     * Holds the last non-empty card response and stays null until one arrives, which
     * createWashOrder and washTimeClick check.
     */
    private BusinessCard mBusinessCard;
    /**
     * Vehicle from getMaintainServiceCarnumResult; null until that request succeeds, and
     * orderSubmitClick refuses to submit without it.
     */
    CarChildMaintainInfo carChildMaintainInfo;
@Override
public   void onGetBundle(Bundle bundle){
    super.onGetBundle(bundle);
    // getStringExtra gives null when the extra is absent, and that null then reaches the shop
    // fragment bundle and the card request.
    businessId=getIntent().getStringExtra(SHOP_ID);
}
    /**
     * Puts businessId under SHOP_ID, the key onGetBundle reads back.
     */
    public static void launch(Activity activity,String businessId) {
        Intent intent = new Intent(activity, WashOrderConfirmActivity.class);
        intent.putExtra(SHOP_ID, businessId);
        activity.startActivity(intent);
    }

    @Override
    protected WashOrderConfirmPresenter createPresenter() {
        return new WashOrderConfirmPresenter(this, lifecycleSubject);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_confirm);
        // Binding must follow setContentView, because the binder looks up views in the layout just
        // set, and initUI then uses those fields.
        ButterKnife.bind(this);
        initUI();
        setListener();
        // initData starts the request chain last, after the adapter and receiver that the results
        // rely on are in place.
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("订单确认");
        tvRight.setVisibility(View.INVISIBLE);
        //店铺显示
        FragmentManager fragmentManager = getSupportFragmentManager();
        GoldStoreFragment goldStoreFragment = new GoldStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", businessId);
        bundle.putBoolean("isOrderConfirm", true);
        // The shop id and order-confirm flag reach the fragment through onGetBundle, called
        // directly before the transaction, not through setArguments.
        goldStoreFragment.onGetBundle(bundle);
        fragmentManager.beginTransaction().replace(R.id.glodShopContent, goldStoreFragment).commit();
            mOrderConfirmCarsAdapter = new OrderConfirmCarsAdapter(this, carList);
            listviewCars.setAdapter(mOrderConfirmCarsAdapter);
            // The loading view stays until carWashCardResult or a failed vehicle result swaps it
            // for the normal, empty or error view.
            layoutSmart.showLoadingView();
            // This receiver is unregistered in onDestroy.
            registerBroadcast();
    }

    @Override
    public void setListener() {
        listviewCars.setOnItemClickListener(mOnItemClickListener);
    }
    @Override
    public void initData() {
        getMaintainServiceCarnum();
    }
    @Override
    protected void onDestroy() {
        // unRegisterBroadcast nulls the field after unregistering, so a second call does nothing.
        unRegisterBroadcast();
        super.onDestroy();
    }
    //获取车辆信息
    @Override
    public void getMaintainServiceCarnum() {
        WeakHashMap<String,Object> param=new WeakHashMap<>();
        param.put("method","ims.bid.upkeep.vehicle.get");
        param.put("username", SharedFileUtils.getInstance(activity).getUserName());
        // The presenter answers through getMaintainServiceCarnumResult.
        mvpPresenter.getMaintainServiceCarnum(param);
    }

    @Override
    public void getMaintainServiceCarnumResult(boolean success, String msg, CarChildMaintainInfo carChildMaintainInfo) {
        if (success){
            //设置选中车类型信息
            this.carChildMaintainInfo = carChildMaintainInfo;
            //获取洗车卡
          carWashCard(SharedFileUtils.getInstance(activity).getInt("serviceTag",0));
        }else {
            showToast(msg);
            layoutSmart.showErrorView();
        }

    }


    //获取洗车信息
    @Override
    public void carWashCard(int washType) {
        // modelNum is added only when the vehicle is known; washType is 0 to 3, coming from
        // serviceTag or vehicleTypeClick.
        WeakHashMap<String, Object> params = new WeakHashMap(4);
        params.put("businessId", businessId);
        params.put("method", "ims.bid.carwash.carWashCard");
        if (carChildMaintainInfo!=null){
            params.put("modelNum",carChildMaintainInfo.getModelNum());
        }
        params.put("washType", washType);
        mvpPresenter.carWashCard(params);
    }

    @Override
    public void carWashCardResult(boolean success, String msg, BusinessCard businessCard) {
        if (success){
            layoutSmart.setRefreshing(false);
            if (businessCard == null || businessCard.getCards() == null || businessCard.getCards().size() == 0) {
                if(isFirstLoad) {
                    layoutSmart.showEmptyView();
                    layoutSmart.showEmptyTextView("未匹配到相应的洗车卡服务，可选择其他洗车卡服务");
                } else {
                    showToast("没有该类型的数据");
                }
                return;
            }
            // Only a non-empty response replaces mBusinessCard, so refreshUi can always read index
            // 0.
            mBusinessCard = businessCard;
            refreshUi();
            layoutSmart.showNormal();
        }else {
            // Refreshing is stopped here only on first load; later failures show just a toast.
            if(isFirstLoad) {
                layoutSmart.showErrorView();
                layoutSmart.setRefreshing(false);
            } else {
                showToast("没有该类型的数据");
            }
        }

    }

    //生成洗车卡订单
    @Override
    public void createWashOrder() {
        //检测车辆型号是否已经编辑完成
        if (carChildMaintainInfo==null){
            showToast("车型信息获取失败，请重新设置车型信息");
            return;
        }
        //构建车辆数据
        VehicleInfo vehicleInfo=new VehicleInfo();
        // The first three characters of modelNum choose the brand image, whose address is passed
        // through HttpConfig.resolve before being stored on vehicleInfo.
        String num=carChildMaintainInfo.getModelNum().substring(0,3);
        String iconName=HttpConfig.resolve("http://api.carwash.example/v1/?method=ims.vehicle.brand.image.get&number="+num);
        vehicleInfo.setImage(iconName);
        vehicleInfo.setMileage(carChildMaintainInfo.getMileage());
        vehicleInfo.setVehicleNum(carChildMaintainInfo.getVehicleNum());
        vehicleInfo.setVehicleType(carChildMaintainInfo.getModelName());

        WeakHashMap<String, Object> params = new WeakHashMap(8);
        if (mBusinessCard == null) {
            showToast("数据加载异常");
            return;
        }
        if (mWashCardsBeanSelect == null) {
            showToast("请选择洗车卡");
            return;
        }
        SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(this);
        params.put("userName", sharedFileUtils.getUserName());
        // vehicleInfo is sent as one JSON string parameter rather than as separate fields.
        params.put("vehicleInfo", GsonUtils.toJsonStr(vehicleInfo));
        // The constant goes first in equals, so a null supportAppointment counts as "no
        // appointment" and skips the time check.
        if (IS_SUPPORT_APOINTMENT.equals(mBusinessCard.getSupportAppointment())) {
            if (TextUtils.isEmpty(washDay) || TextUtils.isEmpty(washTime)) {
                showToast("请选择预约时间");
                return;
            }
            // arriveTime is the day string, one space, then the time string ending in ":00", as
            // set by refreshUi or the pickers.
            String arriveTime = washDay + " " + washTime;
            params.put("arriveTime", arriveTime);
        }
        params.put("carWashCard", mWashCardsBeanSelect.getId());
        params.put("businessId", mBusinessCard.getId());
        params.put("tel", sharedFileUtils.getTel());
        params.put("method", "ims.bid.carwash.createOrder");
        // The loading dialog is hidden in createWashOrderResult for both outcomes.
        showLoading("订单提交中...");
        mvpPresenter.createWashOrder(params);
    }

    @Override
    public void createWashOrderResult(boolean success, String msg,String orderNum) {
        hideLoading();
            if (success){
                // The price passed to payment is the selected card's current price, the same value
                // refreshMoney shows as the total.
                PayActivity.launch(activity,mWashCardsBeanSelect.getPrice(),orderNum, PayActivity.ACTION_CODE_WASHCAR_ORDER);
            }else {
               showToast(msg);
            }
    }

    //业务逻辑
    @SuppressLint("SetTextI18n")
    private void refreshUi() {
        // Header texts use the first card's descriptions; they stay empty only for an empty list,
        // which carWashCardResult already excludes.
        String typeDesc = "";
        String washDesc = "";
        if (mBusinessCard.getCards()!=null&&mBusinessCard.getCards().size()>0){
            typeDesc = mBusinessCard.getCards().get(0).getVehicleTypeDesc();
            washDesc = mBusinessCard.getCards().get(0).getWashTypeDesc();
        }

        mTvServiceTab.setText("已选择：" + washDesc + " - " + typeDesc);
        tvServiceTabAll.setText("已选：" + typeDesc);
        tvServiceTabAll2.setText(washDesc);

        //处理非常第一加载的卡种类是单类【UI显示隐藏】
        if (isFirstLoad) {
            // On first load with a single card, the wash-type switcher is hidden and the plain
            // summary shown; later loads keep whatever visibility was set.
            if (mBusinessCard.getCards().size() == 1) {
                layoutServiceAll.setVisibility(View.INVISIBLE);
                mTvServiceTab.setVisibility(View.VISIBLE);
            }
        }

        // The first card becomes the selection and is flagged selected; the other cards keep
        // whatever flag they arrived with.
        mWashCardsBeanSelect = mBusinessCard.getCards().get(0);
        carList.clear();
        for (int i = 0; i < mBusinessCard.getCards().size(); i++) {
            if (i == 0) {
                mBusinessCard.getCards().get(i).setSelect(true);
            }
            carList.add(mBusinessCard.getCards().get(i));
        }
        mOrderConfirmCarsAdapter.notifyDataSetChanged();
        // refreshMoney must run after mWashCardsBeanSelect is set, since it reads that card's
        // prices.
        refreshMoney();
        if (!IS_SUPPORT_APOINTMENT.equals(mBusinessCard.getSupportAppointment())) {
            layoutTime.setVisibility(View.GONE);
        } else {
            layoutTime.setVisibility(View.VISIBLE);
            // currentDate is built without zero padding and only feeds DateUtils.getWeek.
            String currentDate = Calendar.getInstance().get(Calendar.YEAR) + "-"
                    + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-"
                    + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            String week = DateUtils.getWeek(currentDate);

            // The label is the zero-padded month and day, two spaces, then 周 and the weekday from
            // getWeek.
            String appointmentTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.MONTH) + 1)
                    + "-" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + "  周" + week;
            int countTen=10;
            int monthTmp=Calendar.getInstance().get(Calendar.MONTH) + 1;
            int dayTmp=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            String monthS = monthTmp+"";
            String daday = dayTmp+"";
            // Manual padding for washDay: month 5 and day 7 become "05" and "07", while 11 and 12
            // stay as they are.
            if ( monthTmp< countTen){
                monthS = "0"+monthTmp;
            }
            if ( dayTmp< countTen){
                daday = "0"+dayTmp;
            }

            // The default day is today as year-month-day with the padded parts.
            washDay = Calendar.getInstance().get(Calendar.YEAR) + "-"+ monthS + "-" +  daday;
            // The default time is TimeUtils.getAppointTime of the shop hours plus ":00"; the label
            // below shows it without the seconds.
            washTime = TimeUtils.getAppointTime(mBusinessCard.getShopHours()) + ":00";
            mTvWashDay.setText( appointmentTime);

            mTvWashTime.setText(TimeUtils.getAppointTime(mBusinessCard.getShopHours()));
        }

    }

    //展示价钱
    @SuppressLint("SetTextI18n")
    private void refreshMoney() {
        mTvUnitPrice.setText("¥" + mWashCardsBeanSelect.getPrice());
        // getPrice and getOriginalPrice must hold numeric strings, since parseDouble throws on
        // null or non-numeric text.
        double currentPrice = Double.parseDouble(mWashCardsBeanSelect.getPrice());  //当前价钱
        double originalPrice = Double.parseDouble(mWashCardsBeanSelect.getOriginalPrice()); //原始价钱
        // The discount is original minus current via NumberUtils.subtract: an original price of 30
        // and a current price of 25 give 5.
        double discountPrice = NumberUtils.subtract(originalPrice, currentPrice);//优惠价
        mTvDiscountPrice.setText("¥" + NumberUtils.doubleTrans(discountPrice));
        mTvTotalPrice.setText("¥" + NumberUtils.doubleTrans(currentPrice));
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Single selection: all flags are cleared and the tapped row is flagged, so the scan
            // below finds exactly the tapped card.
            for (WashCardsBean bean : carList) {
                bean.setSelect(false);
            }
            carList.get(position).setSelect(true);
            mOrderConfirmCarsAdapter.notifyDataSetChanged();

            for(WashCardsBean bena: carList){
                if(bena.isSelect()){
                    mWashCardsBeanSelect = bena;
                    break;
                }
            }

            if (mWashCardsBeanSelect == null) {
                showToast("逻辑处理异常");
            } else {
                //UI显示
                String typeDesc = mWashCardsBeanSelect.getVehicleTypeDesc();
                String washDesc = mWashCardsBeanSelect.getWashTypeDesc();
                mTvServiceTab.setText("已选择：" + washDesc + " - " + typeDesc);
                tvServiceTabAll.setText("已选：" + typeDesc);
                tvServiceTabAll2.setText(washDesc);
                refreshMoney();
            }
        }
    };

    //箭头动画
    private void rotateArrowAnimation(boolean isUp, ImageView iv) {
        if (iv != null) {
            // isUp true means the list is open and is being closed: the up icon is set, the list
            // hidden, and the arrow turns from 180° to 0°; false opens the list and turns the
            // arrow from -180°.
            float start = 180f;
            if (!isUp) {
                iv.setImageResource(R.drawable.icon_down);
                listviewCars.setVisibility(View.VISIBLE);
                start = -180f;
            } else {
                iv.setImageResource(R.drawable.icon_triggle_up);
                listviewCars.setVisibility(View.GONE);
            }
            RotateAnimation animation = new RotateAnimation(start, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            // setFillAfter keeps the arrow at its end angle after the 200 ms animation.
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }
    private void registerBroadcast() {
        // A receiver is created only when none exists, but registerReceiver runs on every call.
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");// 这里必须是string类型的字符串，不是常用的常量，是自定义的
        registerReceiver(requestBroadcast, filter);
    }

    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Code defaults to 10 when missing; only 0 closes the activity, so a broadcast without
            // Code leaves it open.
            int mCode = intent.getIntExtra("Code", 10);
            switch (mCode) {
                case 0:
                    // The outer-class reference is needed because this receiver is an inner class.
                    WashOrderConfirmActivity.this.finish();
                    break;
            }
        }
    }
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }
    @OnClick(R.id.tv_right)
    public void orderPageClick(){
        //掉至订单首页
        WashOrderListActivity.luanch(activity);
    }
    @OnClick(R.id.layout_wash_day)
    public void washDayClick(){
        // Two listeners are set: the week-format string only updates the label, while the year,
        // month and day strings rebuild washDay as given by the picker.
        DayPickerSdk.build(activity).onYearMonthDayWeakPickListener(new DayPickerSdk.OnYearMonthDayWeakPickListener() {
            @Override
            public void onDatePicked(String dateStr) {
                mTvWashDay.setText(dateStr);
            }
        }).onYearMonthDayPickListener(new DayPickerSdk.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                washDay = year + "-" + month + "-" + day;
            }
        }).build().onDayPicker();
    }
    @OnClick(R.id.layout_wash_time)
    public void washTimeClick(){
        // The picker range comes from the shop hours, or the fixed "8:00-20:30" string before any
        // shop data has loaded. The map must hold Integer values under the four keys read below.
        HashMap<String, Object> timeMap = TimeUtils.initAppointTime(mBusinessCard != null
                ? mBusinessCard.getShopHours() : "8:00-20:30");
        // The four values bound the hours and minutes the picker offers.
        DayPickerSdk.build(activity).startHour((Integer) timeMap.get("startHour"))
                .endHour((Integer) timeMap.get("endHour"))
                .startMinute((Integer) timeMap.get("startMinute"))
                .endMinute((Integer) timeMap.get("endMinute"))
                .onTimeSinglePickStrListener(new DayPickerSdk.OnTimeSinglePickStrListener() {
            @Override
            public void onTimeSinglePicked(String time) {
                // Seconds are appended to match the format refreshUi uses for washTime, while the
                // label shows the time without them.
                washTime = time + ":00";
                mTvWashTime.setText(time);
            }
        }).build().onTimePicker();
    }
    @OnClick(R.id.iv_service_cars)
    public void ivServiceCarsClick(){
        // Passes whether the list is shown right now, so each tap toggles it.
        rotateArrowAnimation( listviewCars.getVisibility() ==View.VISIBLE, ivServiceCars);
    }
    @SuppressLint("InflateParams")
    @OnClick(R.id.tv_service_tab_all2)
    public void tvServiceTabAll2Click(){
        // The dialog is built once and reused: the first tap relies on GuiHelper.showNormalDialog
        // to display it, and later taps show it again.
        if (null == vehicleTypeDialog) {
            View layout = getLayoutInflater().inflate(R.layout.dialog_view_wash_type_select, null);
            vehicleTypeDialog = GuiHelper.showNormalDialog(activity, layout);
        } else {
            vehicleTypeDialog.show();
        }
    }
    public void vehicleTypeClick(View view){
        // Once any type is picked, isFirstLoad stays false, so later empty or failed results only
        // show a toast.
        isFirstLoad = false;
        // Each option sets its label and requests cards with washType 1, 2, 3, or 0 for all; an
        // unmatched id makes no request but still dismisses the dialog.
        switch (view.getId()) {
            case R.id.tvNormal://普洗
                tvServiceTabAll2.setText("人工普洗");
                carWashCard(1);
                break;
            case R.id.tvFine://精洗
                tvServiceTabAll2.setText("人工精洗");
                carWashCard(2);
                break;
            case R.id.tvComputer://电脑普洗
                tvServiceTabAll2.setText("电脑普洗");
                carWashCard(3);
                break;
            case R.id.tvAll://全部洗车
                tvServiceTabAll2.setText("全部");
                carWashCard(0);
                break;
        }
        if (vehicleTypeDialog != null) {
            vehicleTypeDialog.dismiss();
        }

    }
    @OnClick(R.id.tv_order_submit)
    public void orderSubmitClick(){
        //执行车辆信息校验
        if (carChildMaintainInfo!=null){
            // Only the vehicle is checked here; the remaining checks happen in createWashOrder.
            createWashOrder();
        }else {
            showToast("车型信息获取失败,请重新选择编辑车型信息");
        }
    }
}
