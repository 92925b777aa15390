/*
 * Runs the car wash service home screen: a pull-to-refresh list of wash shops, a header showing
 * the user's vehicle and wash-type tabs, and a filter bar that exists both inside the list and
 * pinned above it. A refresh first asks the presenter for the vehicle. That result stores
 * carChildMaintainInfo and, on a refresh, requests the first page of shops, whose result fills
 * shopsList for the adapter. Filter picks and tab switches set the query fields and call
 * refreshData, which returns to page 1 and reloads shops without fetching the vehicle again. The
 * refresh flag and the page counter are shared by all these paths and decide whether results
 * replace or extend the list.
 */
package com.jallalor.bid.activity.service.wash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashServicePresenter;
import com.jallalor.bid.activity.set.carinfo.VehicleEditeActivity;
import com.jallalor.bid.adapter.WashServiceStoresAdapter;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 洗车服务首页
 */
public class WashServiceActivity extends BaseMVPActivity<WashServicePresenter> implements WashServiceView {

    /**
     * luanch starts this screen with CAR_TYPE_REQUEST_CODE. finish reports CAR_TYPE_RESULT_CODE
     * only after a vehicle edit.
     */
    private static final int CAR_TYPE_REQUEST_CODE = 100, CAR_TYPE_RESULT_CODE = 200;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;
    @BindView(R.id.pull_refresh_list)
    ListView mListView;
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;

    private HeaderHolder mHeaderHolder;
    private HeaderFilterView headerFilterView;
    private WashServiceStoresAdapter mWashServiceStoresAdapter;

    /**
     * filterViewPosition is the list index the screen scrolls to when a filter opens; initUI sets
     * it to the last header's index. filterPosition is the last filter tab opened, and stays -1
     * until one is.
     */
    private int filterViewPosition = 4, filterPosition = -1;
    /**
     * Query values for the shop request. region, category, level, certifiedState and ordering are
     * left out of the request while null or empty. city, gps and washType are always sent.
     */
    private String city, region, washType, category, level, certifiedState, ordering, gps;
    /**
     * rebackWithRefresh makes finish return the vehicle. onScroll sets isStickyTop to whether the
     * in-list filter bar has left the top of the list. When isSmooth is true, the next sticky
     * scroll opens the pinned bar at filterPosition and then clears the flag.
     */
    private boolean rebackWithRefresh, isSmooth = false, isStickyTop = false;
    /**
     * Offset in dp, converted with dip2px, left above the filter header when scrolling to it. At 0
     * the header lands flush with the top of the list.
     */
    private int titleViewHeight = 0;
    private FilterData filterData;
    /**
     * The same list instance is handed to the adapter in initUI. It is changed in place and never
     * replaced, so the adapter always sees the current contents.
     */
    private List<WashShopListBean.BusinessListBean> shopsList = new ArrayList<>();
    /**
     * Page numbers start at 1. The counter advances only after a successful shop response.
     */
    private int page = 1;
    /**
     * True for a refresh, false for a load-more. It decides whether results replace or extend
     * shopsList and whether a vehicle result goes on to load stores.
     */
    private boolean refresh = true;
    /**
     * Null until the first successful vehicle result. While it is null, getWashServiceShops sends
     * no request.
     */
    private CarChildMaintainInfo carChildMaintainInfo;
    /**
     * The first call comes from initUI and only styles the tabs, because initData's autoRefresh
     * already loads the list.
     */
    private boolean isFirstSwitch = true;//是否第一次切换TAB

    /**
     * Started for a result from the fragment, so the fragment can receive the edited vehicle that
     * finish attaches.
     */
    public static void luanch(ServiceFragment baseFragment) {
        Intent intent = new Intent(baseFragment.activity, WashServiceActivity.class);
        baseFragment.startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);
    }

    @Override
    protected WashServicePresenter createPresenter() {
        return new WashServicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_service);
        // Binding has to come before initUI, which uses the bound views. initUI must in turn come
        // before setListener and initData, because it creates headerFilterView, filterData and the
        // adapter that they use.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
        // Both callbacks are empty, so granting or refusing the location permission does not
        // change what this screen loads.
        PermissionUtils.getRequestGpsLocationPermission(getApplicationContext(), SharedFileUtils.getInstance(getApplicationContext()), new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {
            }

            @Override
            public void getPermissionError() {
            }
        });
    }


    @Override
    protected void initUI() {
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_wash_service, null);
        mHeaderHolder = new HeaderHolder(headerView);
        // The header is added before setAdapter, so the list shows it above the shop rows.
        mListView.addHeaderView(headerView, null, true);
        mWashServiceStoresAdapter = new WashServiceStoresAdapter(this, shopsList);
        mListView.setAdapter(mWashServiceStoresAdapter);
        headerFilterView = new HeaderFilterView(this);
        // headerFilterView holds the filter bar that scrolls with the list. mRealFilterView is the
        // pinned copy, and both are given the same filterData.
        headerFilterView.fillView(new Object(), mListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        filterData = new FilterData();
        mRealFilterView.setFilterData(this, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);
        // Index of the last header. For example, with two headers this is 1. onFilterClick and
        // switchServiceTab scroll to this position.
        filterViewPosition = mListView.getHeaderViewsCount() - 1;
        // Any stored serviceTag other than -1 means a previous visit. In that case the description
        // starts hidden with the up arrow; on a first visit it is shown.
        int serviceTag = SharedFileUtils.getInstance(this).getInt("serviceTag", -1);
        if (serviceTag != -1) {
            mHeaderHolder.tvWashTypeDesc.setVisibility(View.GONE);
            mHeaderHolder.ivServiceTag.setImageResource(R.drawable.icon_triggle_up);
        } else {
            mHeaderHolder.tvWashTypeDesc.setVisibility(View.VISIBLE);
        }
        // Tab 0 is always the starting tab, whatever was stored. The stored value only influenced
        // whether the description is visible.
        SharedFileUtils.getInstance(this).putInt("serviceTag", 0);
        mHeaderHolder.switchServiceTab(0);
    }

    @Override
    public void setListener() {
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        mWashServiceStoresAdapter.setOnStoreItemclickListener(mOnItemClickListener);
        // Both filter bars share the same five listeners, so a pick in either one updates the same
        // query fields.
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);
        headerFilterView.getFilterView().setOnItemTypeClickListener(mOnItemTypeClickListener);
        headerFilterView.getFilterView().setOnItemCompreClickListener(mOnItemCompreClickListener);
        headerFilterView.getFilterView().setOnItemFilterClickListener(mOnItemFilterClickListener);
        mRealFilterView.setOnFilterClickListener(mOnFilterClickListener);
        mRealFilterView.setOnItemCityClickListener(mOnItemCityClickListener);
        mRealFilterView.setOnItemTypeClickListener(mOnItemTypeClickListener);
        mRealFilterView.setOnItemCompreClickListener(mOnItemCompreClickListener);
        mRealFilterView.setOnItemFilterClickListener(mOnItemFilterClickListener);
    }

    @Override
    public void initData() {
        city = SharedFileUtils.getInstance(activity).getShopsCity();
        gps = SharedFileUtils.getInstance(activity).getMineAddressLatLon();
        List<String> listCity = new ArrayList<>();
        // The chosen city is always the first city-filter entry. Regions from the local city
        // database follow it when the city is found and has a non-empty sort region.
        listCity.add(city);
        // Defaults only when unset, so a reload through initData keeps the current tab's washType.
        if (washType == null)
            washType = "0";
        DBManager dbManager = new DBManager(this);
        City locationCity = dbManager.locationCity(city);
        if (locationCity != null && !TextUtils.isEmpty(locationCity.getCitysortregion())) {
            List<String> listArea = dbManager.getPartRegion(locationCity.getCitysortregion());
            listCity.addAll(listArea);
        }
        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
        // autoRefresh triggers onRefresh, which starts the vehicle-then-shops chain.
        mJbtRefreshLayout.autoRefresh();
    }

    /**
     * 获取车型信息
     */
    @Override
    public void getMaintainServiceCarnum() {
        // The keys are string literals, which stay strongly reachable, so WeakHashMap does not
        // drop these entries.
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method", "ims.bid.upkeep.vehicle.get");
        param.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.getMaintainServiceCarnum(param);
    }

    @Override
    public void getMaintainServiceCarnumResult(boolean isSuccess, String msg, CarChildMaintainInfo carChildMaintainInfo) {
        // Both spinners are stopped because this result can end either a refresh or a load-more.
        mJbtRefreshLayout.finishRefresh();
        mJbtRefreshLayout.finishLoadMore();
        // On failure nothing more happens: carChildMaintainInfo keeps its earlier value and no
        // shop request follows.
        if (isSuccess) {
            // Caches the vehicle under this screen's tag before the header is updated.
            CacheUtils.getInstance().saveGson(activity, getTag(), carChildMaintainInfo);
            updateMainCareMiles(carChildMaintainInfo);
            mHeaderHolder.layoutCarType.setVisibility(View.VISIBLE);
            // On a pull or auto refresh, the vehicle result goes on to load shops from page 1.
            // Otherwise only the message is shown.
            if (refresh) {
                getWashServiceShops();
            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void getWashServiceShops() {
        // Without a vehicle there is no modelNum to send. The spinners and the loading dialog are
        // closed, and the list is left unchanged.
        if (carChildMaintainInfo == null) {
            mJbtRefreshLayout.finishRefresh();
            mJbtRefreshLayout.finishLoadMore();
            hideLoading();
        } else {
            WeakHashMap<String, Object> params = new WeakHashMap<>(16);
            params.put("gps", gps);
            params.put("city", city);
            if (!TextUtils.isEmpty(region))
                params.put("region", region);
            if (!TextUtils.isEmpty(category))
                params.put("category", category);
            if (!TextUtils.isEmpty(level))
                params.put("level", level);
            if (!TextUtils.isEmpty(certifiedState)) {
                params.put("certifiedState", certifiedState);
            }
            // The current page is sent as is. For example, the first refresh sends 1 and the next
            // load-more sends 2, because the result handler increments page after each success.
            params.put("page", page);
            params.put("washType", washType);
            // Safe to read here only because the branch above guarantees the vehicle is set.
            params.put("modelNum", carChildMaintainInfo.getModelNum());
            if (!TextUtils.isEmpty(ordering))
                params.put("ordering", ordering);
            params.put("method", "ims.bid.carwash.getCarwashBusiness");
            mvpPresenter.getWashServiceShops(params);
        }
    }

    /**
     * 洗车门店列表
     */
    @Override
    public void getWashServiceShopsResult(boolean isSuccess, String msg, List<WashShopListBean.BusinessListBean> businessList) {
        mJbtRefreshLayout.finishRefresh();
        mJbtRefreshLayout.finishLoadMore();
        hideLoading();
        if (isSuccess) {
            layoutNetError.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // A refresh replaces the list and a load-more appends to it. Both depend on the flag
            // set by whichever path started the request.
            if (refresh) {
                shopsList.clear();
            }
            page++;
            shopsList.addAll(businessList);
        } else {
            showToast(msg);
            // A failure stops further load-more attempts and keeps the current page number.
            mJbtRefreshLayout.setNoMoreData(true);
        }
        //空数据占位
        if (shopsList.size() == 0) {
            // A single placeholder row from buildEmpty stands in for an empty result, so the list
            // is never blank.
            WashShopListBean.BusinessListBean emptyData = WashShopListBean.BusinessListBean.buildEmpty();
            shopsList.add(emptyData);
        }
        // Called on the success, failure and placeholder paths alike, so the adapter always checks
        // the list's final state.
        mWashServiceStoresAdapter.checkEmptyData();
    }

    /**
     * 修改车型和里程
     *
     * @param carChildMaintainInfo
     */
    @SuppressLint("SetTextI18n")
    private void updateMainCareMiles(CarChildMaintainInfo carChildMaintainInfo) {
        // Stored first so later shop requests read this vehicle's modelNum.
        this.carChildMaintainInfo = carChildMaintainInfo;
        mHeaderHolder.tvCarType.setText(carChildMaintainInfo.getVehicleNum());
        // Mileage followed by the kilometre unit string.
        mHeaderHolder.tvCarType2.setText(carChildMaintainInfo.getMileage() + activity.getString(R.string.unit_km1));
        mHeaderHolder.tvCarType3.setText(carChildMaintainInfo.getModelName());
        // The model name, model number and vehicle number are also saved to preferences.
        SharedFileUtils.getInstance(activity).setCarVehicle(carChildMaintainInfo.getModelName());
        SharedFileUtils.getInstance(activity).setCarVehicleId(carChildMaintainInfo.getModelNum());
        SharedFileUtils.getInstance(activity).setMainCarNum(carChildMaintainInfo.getVehicleNum());
        // The logo is requested only when modelNum has at least three characters; the brand number
        // is those first three characters. Otherwise the logo view keeps whatever it showed
        // before.
        if (carChildMaintainInfo.getModelNum() != null && carChildMaintainInfo.getModelNum().length() >= 3) {
            String num = carChildMaintainInfo.getModelNum().substring(0, 3);
            String iconName = "http://api.vendor.example/v1/?method=ims.vehicle.brand.image.get&number=" + num;
            ImageLoader.build().load(iconName).context(activity).placeholder(R.drawable.icon_car_logo).into(mHeaderHolder.imgCarLogo);
        }
    }

    /**
     * Reloads shops from page 1 for the current filters without fetching the vehicle again.
     * Offline, it swaps the list for the error layout instead.
     */
    private void refreshData() {
        refresh = true;
        page = 1;
        if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
            showLoading("加载中");
            getWashServiceShops();
        } else {
            mListView.setVisibility(View.GONE);
            layoutNetError.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void orderClick() {
        WashOrderListActivity.luanch(activity);
    }

    /**
     * Bound to the reload button on the error layout that the offline paths show.
     */
    @OnClick(R.id.tvReLoad)
    public void tvReLoadClick() {
        // Reload reruns initData, which also resets city from preferences. washType,
        // region, category, level, certifiedState and ordering keep their values.
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open pinned filter panel. Only when no panel is open does it leave
        // the screen.
        if (mRealFilterView.isShowing()) {
            mRealFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // A result is set only after a vehicle edit came back. Otherwise the caller receives the
        // platform's default cancelled result.
        if (rebackWithRefresh) {
            Intent intent = new Intent();
            intent.putExtra("maintainedit", carChildMaintainInfo);
            setResult(CAR_TYPE_RESULT_CODE, intent);
        }
        super.finish();
    }

    /**
     * Non-static, so its handlers read and write the activity's fields and call its methods
     * directly.
     */
    class HeaderHolder {
        @BindView(R.id.img_car_logo)
        ImageView imgCarLogo;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_car_type2)
        TextView tvCarType2;
        @BindView(R.id.tv_car_type3)
        TextView tvCarType3;
        @BindView(R.id.layout_car_type)
        RelativeLayout layoutCarType;
        @BindView(R.id.iv_service_tag)
        ImageView ivServiceTag;
        @BindView(R.id.layoutServiceTag)
        LinearLayout layoutServiceTag;
        @BindView(R.id.tvWashTypePercent)
        TextView tvWashTypePercent;
        @BindView(R.id.tvWashTypeDesc)
        TextView tvWashTypeDesc;
        @BindView(R.id.tv_washing_all)
        TextView tvWashingAll;
        @BindView(R.id.tv_universal_washing)
        TextView tvUniversalWashing;
        @BindView(R.id.tv_fine_washing)
        TextView tvFineWashing;
        @BindView(R.id.tv_computer_washing)
        TextView tvComputerWashing;

        View mView;

        HeaderHolder(View view) {
            mView = view;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.layout_car_type)
        public void layoutCarTypeClick() {
            // Passes the current vehicle, which is still null if no vehicle result has arrived
            // yet.
            VehicleEditeActivity.luanch(activity, ServiceType.WASH.getType(), carChildMaintainInfo);
        }

        @OnClick(R.id.iv_service_tag)
        public void serviceTagClick() {
            // A visible description means the arrow click collapses it, and a hidden one means the
            // click expands it.
            rotateArrowAnimation(tvWashTypeDesc.getVisibility() == View.VISIBLE, ivServiceTag);
        }

        @OnClick(R.id.tv_washing_all)
        public void serviceAllClick() {
            switchServiceTab(0);
        }

        @OnClick(R.id.tv_universal_washing)
        public void manualNormalClick() {
            switchServiceTab(1);
        }

        @OnClick(R.id.tv_fine_washing)
        public void fineWashClick() {
            switchServiceTab(2);
        }

        @OnClick(R.id.tv_computer_washing)
        public void computerWashClick() {
            switchServiceTab(3);
        }

        /**
         * 切换洗车服务tab布局
         *
         * @param position
         */
        @SuppressLint("SetTextI18n")
        private void switchServiceTab(int position) {
            // All four tabs are reset before the chosen one is highlighted. A position outside 0
            // to 3 leaves every tab plain, but that position is still stored and used as washType.
            tvWashingAll.setBackgroundResource(R.drawable.bn_circle_gray);
            tvUniversalWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvFineWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvComputerWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvWashingAll.getPaint().setFakeBoldText(false);
            tvUniversalWashing.getPaint().setFakeBoldText(false);
            tvFineWashing.getPaint().setFakeBoldText(false);
            tvComputerWashing.getPaint().setFakeBoldText(false);
            tvWashingAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvUniversalWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvFineWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvComputerWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            // Storing the position marks a visit for initUI's check the next time the screen
            // opens.
            SharedFileUtils.getInstance(activity).putInt("serviceTag", position);
            switch (position) {
                case 0:
                    tvWashingAll.setBackgroundResource(R.drawable.bn_circle_yellow);
                    tvWashingAll.getPaint().setFakeBoldText(true);
                    tvWashingAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("综合推荐方式,若要精准推荐请切换选项卡");
                    tvWashTypeDesc.setText(R.string.wash_all);
                    break;
                case 1:
                    tvUniversalWashing.setBackgroundResource(R.drawable.bn_circle_yellow);
                    tvUniversalWashing.getPaint().setFakeBoldText(true);
                    tvUniversalWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("95%的车主选择");
                    tvWashTypeDesc.setText(R.string.wash_normal);
                    break;
                case 2:
                    tvFineWashing.setBackgroundResource(R.drawable.bn_circle_yellow);
                    tvFineWashing.getPaint().setFakeBoldText(true);
                    tvFineWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("15万到30万车型车主的首选洗车方式");
                    tvWashTypeDesc.setText(R.string.wash_fine);
                    break;
                case 3:
                    tvComputerWashing.setBackgroundResource(R.drawable.bn_circle_yellow);
                    tvComputerWashing.getPaint().setFakeBoldText(true);
                    tvComputerWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("30万以上车型车主的洗车方式");
                    tvWashTypeDesc.setText(R.string.wash_computer);
                    break;
            }
            //请求页面数据
            if (!isFirstSwitch) {
                // Scrolls the filter header to the top, then stores the tab as washType, for
                // example 2 becomes "2".
                mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                washType = position + "";
                // After 200 ms it posts message 0 to mHandler, which runs refreshData, so the
                // scroll can start before the reload.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }
                }, 200);
            }
            isFirstSwitch = false;
        }

        /**
         * 旋转ImageView
         */
        private void rotateArrowAnimation(boolean isUp, ImageView iv) {
            if (iv != null) {
                // When isUp is true, the arrow turns from 180 to 0 degrees with the up icon and
                // the description is hidden. When false, it turns from -180 with the down icon and
                // the description is shown.
                float fromDegrees = 180.0f;
                if (!isUp) {
                    iv.setImageResource(R.drawable.icon_down);
                    tvWashTypeDesc.setVisibility(View.VISIBLE);
                    fromDegrees = -180.0f;
                } else {
                    iv.setImageResource(R.drawable.icon_triggle_up);
                    tvWashTypeDesc.setVisibility(View.GONE);
                }
                RotateAnimation animation =
                        new RotateAnimation(
                                fromDegrees,
                                0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                0.5f
                        );
                animation.setDuration(200);
                // The rotation pivots on the view's centre and lasts 200 ms. fillAfter keeps the
                // final angle after it ends.
                animation.setFillAfter(true);
                iv.startAnimation(animation);
            }
        }
    }

    private WashServiceStoresAdapter.OnStoreItemclickListener mOnItemClickListener = new WashServiceStoresAdapter.OnStoreItemclickListener() {
        @Override
        public void onAllItemClick(WashShopListBean.BusinessListBean shopsBean) {
            // Rows whose id is 0 or -1 do not open a store.
            if (shopsBean.getId() != 0 && shopsBean.getId() != -1)
                GoldStoreActivity.launch(activity, shopsBean.getId() + "");
        }

        @Override
        public void onBuyClick(WashShopListBean.BusinessListBean shopsBean) {
            // The buy action opens order confirmation for any row, with no id check.
            WashOrderConfirmActivity.launch(activity, shopsBean.getId() + "");
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull resets to page 1 and fetches the vehicle first. The shops follow from the
            // vehicle result handler.
            refresh = true;
            page = 1;
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                getMaintainServiceCarnum();
            } else {
                // Offline, the refresh spinner stops and the error layout replaces the list.
                mJbtRefreshLayout.finishRefresh();
                mListView.setVisibility(View.GONE);
                layoutNetError.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                // The flag is set only when online, so an offline load-more changes nothing except
                // stopping the spinner.
                refresh = false;
                getWashServiceShops();
            } else {
                mJbtRefreshLayout.finishLoadMore();
            }
        }
    };

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                int headerViewTop = headerFilterView.getTop();
                // While the in-list filter bar has not scrolled above the top and the first row is
                // still visible, the pinned bar is made INVISIBLE, which keeps its layout space.
                // Otherwise the pinned bar is shown and counts as sticky.
                if (headerViewTop >= 0 && firstVisibleItem < 1) {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                } else {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A pending open request fires only once the bar is sticky, and it is cleared so it
            // fires just once.
            if (isSmooth) {
                if (isStickyTop) {
                    isSmooth = false;
                    mRealFilterView.show(filterPosition);
                }
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, posted by switchServiceTab, triggers a reload.
            if (msg.what == 0) {
                refreshData();
            }
        }
    };

    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String content, int type) {
            // Only the in-list bar's city text is set here. Type 0 picks a city and clears region;
            // any other type picks a region within the current city.
            headerFilterView.getFilterView().setCityText(content);
            if (type == 0) {
                city = content;
                region = "";
            } else {
                region = content;
            }
            refreshData();
        }
    };

    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String string, int position) {
            headerFilterView.getFilterView().setTypeText(string);
            // The shown label is mapped to the request value by LogicUtils before reloading.
            category = LogicUtils.getMaintainServiceCategory(activity, string);
            refreshData();
        }
    };

    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(String string, int position) {
            headerFilterView.getFilterView().setCompreText(string);
            // The sort label is mapped to the ordering value sent with the request.
            ordering = LogicUtils.getMaintainServiceCompre(activity, string);
            refreshData();
        }
    };


    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> whereMap, int position) {
            // Reads the level from the actionCategory key and the certified state from actionAuth.
            // A missing key gives null, and that field is then left out of the request.
            level = whereMap.get("actionCategory");
            certifiedState = whereMap.get("actionAuth");
            refreshData();
        }
    };

    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {

        @Override
        public void onFilterClick(int position) {
            // Remembers the tab, opens the pinned panel, and scrolls the in-list filter header to
            // the top.
            filterPosition = position;
            mRealFilterView.show(position);
            mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful vehicle edit, a full refresh fetches the vehicle and then the shops.
        // finish will then return the vehicle to the caller.
        if (requestCode == VehicleEditeActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            rebackWithRefresh = true;
            mJbtRefreshLayout.autoRefresh();
        }
    }
}
