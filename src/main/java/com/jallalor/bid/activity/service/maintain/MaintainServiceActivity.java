/*
 * Shows the user's car (plate, model, mileage and brand image) as a list header and, under a
 * filter bar, a paged list of maintenance shops filtered by city or region, category, ordering,
 * service level and certification state. Cached car info and shops fill the screen first. A
 * pull-to-refresh loads the car info, and only when it holds buying time, model number and mileage
 * does it load shop page one; otherwise the user is sent to the car editor and this screen
 * finishes. Filter picks and load-more both go through getMatainServiceShops, sharing the page
 * counter status, the filter fields and the single shop list behind the adapter. The filter bar
 * exists twice, a copy scrolling inside the list and a fixed copy on top, and the scroll listener
 * decides which one shows.
 */
package com.jallalor.bid.activity.service.maintain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.MineOrderFormActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.maintain.MainTainServiceAdapter;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainShops;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainShops;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered as the list's item-click listener in initView, so taps on the car header arrive in
 * onItemClick.
 */
public class MaintainServiceActivity extends BaseWashActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.pullRefreshMainTainService)
    ListView smoothListView;//主界面滚动内容
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;//网络错误
    @BindView(R.id.real_filterView)
    FilterView realFilterView;//真正的悬浮view，覆盖在上面
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout prlRefresh;//下拉刷新

    private View headerCarNum;//头部车牌车型view
    private HeaderFilterView headerFilterView;// 这个view一方面是用来显示filterView的悬浮效果，另一方面是作为占位来处理
    /**
     * Converted from dp with dip2px and used as the top offset each time the list scrolls. At 0
     * the target row lands flush with the list top.
     */
    private int titleViewHeight=0;// titleView的高度
    /**
     * Overwritten in initView with the index of the last header added to the list, so the starting
     * 4 is not used for scrolling.
     */
    private int filterViewPosition = 4;// filterView在列表中的位置

    /**
     * Set by onScroll: true once the in-list filter header has left its original spot, which is
     * also when the fixed copy becomes visible.
     */
    private boolean isStickyTop = false; //是否吸顶
    private FilterData filterData;
    private DBManager dbManager;
    private Activity mActivity;
    private TextView tvCarNumMS, tvCarTypeMS, tvMilesMS;
    private ImageView ivCarType;

    /**
     * Together with filterPosition this is a pending request from the in-list filter bar: the
     * panel at filterPosition is opened on the fixed copy only after scrolling has made it sticky.
     */
    private boolean isSmooth = false;
    private int filterPosition = -1;//-1表示没有指定要打开的position
    /**
     * Page number sent with each shop request. It is reset to 1 on refresh and on every filter
     * change, and it goes up by one after each non-empty page. For example, a refresh that loads
     * page 1 with data leaves it at 2, so the next load-more asks for "2".
     */
    private int status = 1;
    private String modelNum;
    private String city;//城市
    private String gps;//经纬度
    private String region;//区县
    private String category;//类别
    private String ording;//排序
    private String level;//服务等级
    private String certifief_state;//认证状态
    /**
     * The same instance is handed to the adapter, so clear and addAll here change what the list
     * shows. An empty result is replaced by one placeholder entry with id "-1".
     */
    List<CarChildMaintainShops> mCarChildMaintainShopsList = new ArrayList<CarChildMaintainShops>();
    /**
     * Null until cached data, the server or the car editor supplies it. onBuyClick needs its data
     * to fill the detail screen.
     */
    private CarParentMaintainInfo mCarParentMaintainInfoResult;
    private MainTainServiceAdapter mMainTainServiceAdapter;
    private List<String> listCity;
    private int mScreenHeight;
    /**
     * Set after the car editor returns an edited car. finish then reports CAR_TYPE_RESULT_CODE to
     * the caller.
     */
    private boolean refreshWithBack;//是否需要修改完成后刷新列表


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintain_service);
        ButterKnife.bind(this);
        // The order of these calls matters. initCity fills listCity before initDataCurrent puts it
        // into filterData; initView creates the header TextViews and the adapter before
        // initDataCurrentMaintian writes cached data into them; initListener needs
        // headerFilterView and the adapter from initView.
        dbManager = new DBManager(this);
        mScreenHeight = DensityUtil.getWindowHeight(this);
        initCity();
        initDataCurrent();
        initView();
        initDataCurrentMaintian();
        initListener();

        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    /**
     * listCity starts with the stored shop city, followed by that city's regions from the local
     * database when the city is found and has a sort region. The city callbacks rely on this:
     * position 0 means the city itself.
     */
    private void initCity() {
        city = mSharedFileUtils.getShopsCity();
        gps = mSharedFileUtils.getMineAddressLatLon();
        listCity = new ArrayList<>();
        listCity.add(city);
        City city1 = dbManager.locationCity(city);
        if (city1 != null && !TextUtils.isEmpty(city1.getCitysortregion())) {
            List<String> listArea = dbManager.getPartRegion(city1.getCitysortregion());
            listCity.addAll(listArea);
        }
    }

    @Override
    public void setListener() {
        // A refresh resets the page to 1 and loads the car info first; that reply chains to the
        // shop request. When offline, the list is swapped for the error view and the refresh is
        // finished so the header stops spinning.
        prlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    status = 1;
                    getMatainServiceMiles(user);
                } else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    // Requests the current page with refresh=false, so the results are appended to
                    // the list.
                    getMatainServiceShops(modelNum, city, region, gps, category, ording, level, certifief_state, status + "", false);
                } else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh runs the onRefresh callback set in setListener, which starts the first
        // network load.
        prlRefresh.autoRefresh();
    }

    /**
     * The filter bar data holds three choice lists: cities and regions from initCity, plus the
     * category and composite arrays from resources.
     */
    private void initDataCurrent() {
        mActivity = this;
        filterData = new FilterData();
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));
    }

    private void initView() {
        prlRefresh.setRefreshHeader(new ClassicsHeader(activity));
        // The value is in dp.
        prlRefresh.setHeaderHeight(60);//dp
        setBAMainTainTitle(getString(R.string.tv_service_maintain));
        setBAMaintainRightText("订单");
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();
        setBARightMaintainListener();
        //添加标题
        headerCarNum = LayoutInflater.from(MaintainServiceActivity.this).inflate(R.layout.include_carnum_maintain_service, null);
        tvCarNumMS = (TextView) headerCarNum.findViewById(R.id.tvCarNumMS);
        tvCarTypeMS = (TextView) headerCarNum.findViewById(R.id.tvCarTypeMS);
        tvMilesMS = (TextView) headerCarNum.findViewById(R.id.tvMilesMS);
        ivCarType = (ImageView) headerCarNum.findViewById(R.id.ivCarType);
        // The header is added as selectable, so tapping it reaches onItemClick with position 0.
        smoothListView.addHeaderView(headerCarNum, null, true);
        //添加吸顶
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        //添加悬浮view
        realFilterView.setFilterData(mActivity, filterData);
        // The fixed copy starts hidden; onScroll switches it between INVISIBLE and VISIBLE from
        // then on.
        realFilterView.setVisibility(View.GONE);
        smoothListView.setOnItemClickListener(this);
        // 计算悬浮过滤栏遮挡移位
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        // The adapter gets the shared shop list, so later changes only need checkEmptyData or
        // notifyDataSetChanged to show up.
        mMainTainServiceAdapter = new MainTainServiceAdapter(context, mCarChildMaintainShopsList);
        smoothListView.setAdapter(mMainTainServiceAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both filter bar copies get the same kinds of handlers, and both write chosen labels into the
     * in-list copy's filter view. A tab click on the in-list copy scrolls first and defers opening
     * the panel. Item picks on the fixed copy also scroll back to the list top before reloading.
     */
    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // The panel cannot open yet because this bar is still moving with the list.
                // onScroll opens it on the fixed copy once isStickyTop is true.
                filterPosition = position;
                isSmooth = true;

                smoothListView.smoothScrollToPositionFromTop(filterViewPosition,
                        DensityUtil.dip2px(context, titleViewHeight));

            }
        });

        headerFilterView.getFilterView().setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String name, int position) {
                headerFilterView.getFilterView().setCityText(name);
                // Position 0 is the city itself, the first entry of listCity, so any region is
                // cleared. Other positions are regions within the current city.
                if (position == 0) {
                    city = name;
                    region = "";
                } else {
                    region = name;
                }
                refreshData();
            }
        });

        headerFilterView.getFilterView().setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                // The shown label is converted through LogicUtils into the value sent as category.
                // refreshData then reloads page 1.
                category = LogicUtils.getMaintainServiceCategory(context, content);
                refreshData();
            }
        });

        headerFilterView.getFilterView().setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(String content, int position) {
                headerFilterView.getFilterView().setCompreText(content);
                ording = LogicUtils.getMaintainServiceCompre(context, content);
                refreshData();
            }
        });

        headerFilterView.getFilterView().setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> resultMap, int position) {
                // Both values come from the result map by these keys; a missing key leaves the
                // field null.
                level = resultMap.get("actionCategory");
                certifief_state = resultMap.get("actionAuth");
                refreshData();
            }
        });

        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                // This copy already sits on top, so its panel is opened right away instead of
                // waiting for onScroll.
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition,
                        DensityUtil.dip2px(context, titleViewHeight));
            }
        });
        realFilterView.setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String name, int position) {
                headerFilterView.getFilterView().setCityText(name);
                if (position == 0) {
                    city = name;
                    region = "";
                } else {
                    region = name;
                }
                // Scrolls back to the top so the reloaded results start in view.
                smoothListView.smoothScrollToPositionFromTop(0,
                        DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });

        realFilterView.setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                category = LogicUtils.getMaintainServiceCategory(context, content);
                smoothListView.smoothScrollToPositionFromTop(0,
                        DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(String content, int position) {
                headerFilterView.getFilterView().setCompreText(content);
                ording = LogicUtils.getMaintainServiceCompre(context, content);
                smoothListView.smoothScrollToPositionFromTop(0,
                        DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });

        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> resultMap, int position) {
                level = resultMap.get("actionCategory");
                certifief_state = resultMap.get("actionAuth");
                smoothListView.smoothScrollToPositionFromTop(0,
                        DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });

        /**
         * 因为快速滑动的时候有粘性，可能会有连着两个一样的头部，一个是摸上去的，一个是跟着内容在走的，所以需要根据情况隐藏一个即可
         */
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The in-list filter header counts as in place only while its top is at or below 0
                // and the first visible row is index 0. For example, firstVisibleItem 0 with
                // headerTop 120 hides the fixed copy, and firstVisibleItem 2 shows it. INVISIBLE
                // keeps the fixed copy's layout space.
                try {
                    int headerTop = headerFilterView.getTop();
                    if (headerTop >= 0 && firstVisibleItem < 1) {// 原始
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs the request left by the in-list filter tab only once, and only after
                // scrolling has made the bar sticky.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }

            }
        });

        mMainTainServiceAdapter.setOnItemClickListener(new MainTainServiceAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(CarChildMaintainShops carChildMaintainShops) {
                // Without car data the detail screen cannot get mileage, buying time or model, so
                // the user is sent to the car editor instead.
                if (mCarParentMaintainInfoResult == null || mCarParentMaintainInfoResult.getData() == null) {
                    gotoMaintainServiceCarEdit();
                    return;
                }
                Intent intent = new Intent(context, MaintainServiceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopsid", carChildMaintainShops.getId());
                bundle.putString("schemeNumber", carChildMaintainShops.getSchemeNumber());
                bundle.putString("distance", carChildMaintainShops.getDistance());
                bundle.putString("mileage", mCarParentMaintainInfoResult.getData().getMileage());
                bundle.putString("buytime", mCarParentMaintainInfoResult.getData().getBuyingTime());
                // Set in updateMainCareMiles; it stays null when the model number has fewer than
                // three characters.
                bundle.putString("iconName", iconName);
                bundle.putString("carnum", mCarParentMaintainInfoResult.getData().getVehicleNum());
                bundle.putString("modelName", mCarParentMaintainInfoResult.getData().getModelName());
                bundle.putString("modelNum", mCarParentMaintainInfoResult.getData().getModelNum());
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onAllItemClick(CarChildMaintainShops carChildMaintainShops) {
                GoldStoreActivity.launch(activity, carChildMaintainShops.getId());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and only leaves the screen when none is showing.
        if (realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The request code tags the car-editor launch in gotoMaintainServiceCarEdit. The editor's
     * result is accepted only with the result code, and finish returns the same code to this
     * screen's caller.
     */
    private final int CAR_TYPE_REQUEST_CODE = 100;
    private final int CAR_TYPE_RESULT_CODE = 200;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the list headers, so position 0 is the car header.
        if (position == 1) {

        } else if (position == 0) {
            gotoMaintainServiceCarEdit();
        }
    }

    /**
     * Any filter change restarts at page 1 and passes refresh=true, so the old rows are cleared
     * only when the reply arrives.
     */
    private void refreshData() {
        status = 1;
        showProgressDialog(null, "加载中");
        getMatainServiceShops(modelNum, city, region, gps, category, ording, level, certifief_state, status + "", true);
    }

    /**
     * Opens the editor for a result with mode flag 1, and this screen stays open. Null car data is
     * passed explicitly when nothing has loaded yet.
     */
    private void gotoMaintainServiceCarEdit() {
        Intent intent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bundle = new Bundle();
        if (mCarParentMaintainInfoResult!=null){
            bundle.putSerializable("maintaincarinfo", mCarParentMaintainInfoResult.getData());
        }else{
            bundle.putSerializable("maintaincarinfo", null);
        }
        bundle.putInt("maintiancarinfo", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);

    }

    /**
     * Same as gotoMaintainServiceCarEdit but with mode flag 0 and no result. This screen finishes,
     * so it is replaced by the editor.
     */
    private void gotoMaintainServiceFirstCarEdit() {
        Intent intent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bundle = new Bundle();
        if (mCarParentMaintainInfoResult!=null){
            bundle.putSerializable("maintaincarinfo", mCarParentMaintainInfoResult.getData());
        }else{
            bundle.putSerializable("maintaincarinfo", null);
        }
        bundle.putInt("maintiancarinfo", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void gotoMaintainOrderForm() {
        Intent intent = new Intent(context, MineOrderFormActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored even when the result code matches.
        if (data != null) {
            switch (requestCode) {
                case CAR_TYPE_REQUEST_CODE://请求车型回调
                    if (resultCode == CAR_TYPE_RESULT_CODE) {//回传数据车型
                        // The edited car replaces the current data, the header is redrawn, and
                        // autoRefresh reloads the car info and shops; refreshWithBack makes finish
                        // report the change.
                        CarChildMaintainInfo carChildMaintainInfo = (CarChildMaintainInfo) data.getExtras().getSerializable("maintainedit");
                        if (mCarParentMaintainInfoResult == null) {
                            mCarParentMaintainInfoResult = new CarParentMaintainInfo();
                        }
                        mCarParentMaintainInfoResult.setData(carChildMaintainInfo);
                        updateMainCareMiles(mCarParentMaintainInfoResult);
                        refreshWithBack=true;
                        prlRefresh.autoRefresh();
                    }
                    break;
            }
        }
    }

    /**
     * A reply with result "10000" is cached under TAG and drawn into the header. When buying time,
     * model number and mileage are all present, shop page one is loaded; otherwise the user is
     * sent to the first-time editor. Result "24001" goes to the editor directly. Any other result
     * just stops the refresh and the dialog.
     */
    public void getMatainServiceMiles(String username) {
        getModel().getMaintainServiceCarnum(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CarParentMaintainInfo>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (prlRefresh != null) {
                            prlRefresh.finishLoadMore();
                            prlRefresh.finishRefresh();
                        }
                        dismissProgressDialog();

                    }

                    @Override
                    public void onNext(CarParentMaintainInfo carParentMaintainInfo) {
                        super.onNext(carParentMaintainInfo);
                        if ("10000".equals(carParentMaintainInfo.getResult())) {
                            CacheUtils.getInstance().saveGson(getContext(), TAG, carParentMaintainInfo);
                            updateMainCareMiles(carParentMaintainInfo);
                            if (carParentMaintainInfo.getData() != null && carParentMaintainInfo.getData().getBuyingTime() != null && carParentMaintainInfo.getData().getModelNum() != null && carParentMaintainInfo.getData().getMileage() != null) {
                                // modelNum is the field that updateMainCareMiles has just set from
                                // this reply. The shop request is left to finish the refresh when
                                // it answers.
                                getMatainServiceShops(modelNum, city, region, gps, category, ording, level, certifief_state, status + "", true);
                            } else {
                                dismissProgressDialog();
                                ToastView.setToast(context, getString(R.string.toast_maintain_service_edit));
                                gotoMaintainServiceFirstCarEdit();
                            }
                        } else if ("24001".equals(carParentMaintainInfo.getResult())) {
                            dismissProgressDialog();
                            ToastView.setToast(context, getString(R.string.toast_maintain_service_edit));
                            gotoMaintainServiceFirstCarEdit();
                        } else {
                            if (prlRefresh != null) {
                                prlRefresh.finishLoadMore();
                                prlRefresh.finishRefresh();
                            }
                            dismissProgressDialog();
                        }
                    }
                });
    }

    public void getMatainServiceShops(String modelNum, String city, String region, String gps, String category, String ordering, String level, String certified_state, String statusPage, boolean refresh) {
        getModel().getMaintainServiceShops(modelNum, city, region, gps, category, ordering, level, certified_state, statusPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CarParentMaintainShops>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (prlRefresh != null) {
                            prlRefresh.finishLoadMore();
                            prlRefresh.finishRefresh();
                        }
                        dismissProgressDialog();
                        // On failure an empty list gets the "-1" placeholder, so the adapter still
                        // has one entry to check as empty data.
                        if (mCarChildMaintainShopsList.size() == 0) {
                            CarChildMaintainShops carChildMaintainShops = new CarChildMaintainShops();
                            carChildMaintainShops.setId("-1");
                            mCarChildMaintainShopsList.add(carChildMaintainShops);
                            mMainTainServiceAdapter.checkEmptyData();
                        }
                    }

                    @Override
                    public void onNext(CarParentMaintainShops carParentMaintainShops) {
                        super.onNext(carParentMaintainShops);
                        if (prlRefresh != null) {
                            prlRefresh.finishLoadMore();
                            prlRefresh.finishRefresh();
                        }
                        dismissProgressDialog();
                        // Any reply, even a non-"10000" one, brings back the list and hides the
                        // network error view left by an offline refresh.
                        smoothListView.setVisibility(View.VISIBLE);
                        layoutNetError.setVisibility(View.GONE);
                        CacheUtils.getInstance().saveGson(getContext(), TAG, carParentMaintainShops);
                        // Clearing only now keeps the old rows on screen while the request runs.
                        if (refresh) {
                            mCarChildMaintainShopsList.clear();
                        }
                        if ("10000".equals(carParentMaintainShops.getResult())) {
                            if (carParentMaintainShops.getData() != null && carParentMaintainShops.getData().size() != 0) {
                                mCarChildMaintainShopsList.addAll(carParentMaintainShops.getData());
                                // The page counter moves on only after a non-empty page. An empty
                                // page marks the layout as having no more data.
                                status++;
                            } else {
                                prlRefresh.setNoMoreData(true);
                            }
                        }
                        // The placeholder keeps the list from being empty, for example after a
                        // filter that matches no shop.
                        if (mCarChildMaintainShopsList.size() == 0) {
                            CarChildMaintainShops carChildMaintainShops = new CarChildMaintainShops();
                            carChildMaintainShops.setId("-1");
                            mCarChildMaintainShopsList.add(carChildMaintainShops);
                        }
                        mMainTainServiceAdapter.checkEmptyData();
                    }
                });

    }

    private String iconName;

    /**
     * Null info or missing data is ignored. Otherwise the info becomes the current car; its plate,
     * model name and mileage with a km unit go into the header; and model name, model number and
     * plate are saved to shared settings. The brand image URL uses the first three characters of
     * the model number and is loaded with Picasso.
     */
    private void updateMainCareMiles(CarParentMaintainInfo carParentMaintainInfo) {
        if (carParentMaintainInfo != null && carParentMaintainInfo.getData() != null) {
            mCarParentMaintainInfoResult = carParentMaintainInfo;
            tvCarNumMS.setText(carParentMaintainInfo.getData().getVehicleNum());
            modelNum = carParentMaintainInfo.getData().getModelNum();
            tvCarTypeMS.setText(carParentMaintainInfo.getData().getModelName());
            mSharedFileUtils.setCarVehicle(carParentMaintainInfo.getData().getModelName());
            mSharedFileUtils.setCarVehicleId(carParentMaintainInfo.getData().getModelNum());
            mSharedFileUtils.setMainCarNum(carParentMaintainInfo.getData().getVehicleNum());
            tvMilesMS.setText(carParentMaintainInfo.getData().getMileage() + context.getString(R.string.unit_km1));
            if (carParentMaintainInfo.getData().getModelNum() != null && carParentMaintainInfo.getData().getModelNum().length() >= 3) {
                String num = carParentMaintainInfo.getData().getModelNum().substring(0, 3);
                iconName = "http://api.carservice.example/v1/?method=ims.vehicle.brand.image.get&number=" + num;
                Picasso.with(context)
                        .load(iconName)
                        .into(ivCarType);
            }
        }
    }

    /**
     * Used only for the cached shop list at start. It calls notifyDataSetChanged rather than
     * checkEmptyData and adds no "-1" placeholder.
     */
    private void updateMainCareRecord(CarParentMaintainShops carParentMaintainShops, boolean refresh) {
        if (carParentMaintainShops != null ) {
            if (refresh) {
                mCarChildMaintainShopsList.clear();
            }
            if (carParentMaintainShops.getData() != null) {
                mCarChildMaintainShopsList.addAll(carParentMaintainShops.getData());
            }
            mMainTainServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both cached objects are read under MaintainCarInfoEditFragment's class name as key, so the
     * screen has content before the first network reply.
     */
    private void initDataCurrentMaintian() {
        CarParentMaintainInfo carParentMaintainInfo = CacheUtils.getInstance().readGson(getContext(), MaintainCarInfoEditFragment.class.getName(), CarParentMaintainInfo.class);
        updateMainCareMiles(carParentMaintainInfo);
        CarParentMaintainShops carParentMaintainShops = CacheUtils.getInstance().readGson(getContext(), MaintainCarInfoEditFragment.class.getName(), CarParentMaintainShops.class);
        updateMainCareRecord(carParentMaintainShops,true);

    }

    /**
     * Also runs when gotoMaintainServiceFirstCarEdit finishes the screen, so an earlier car edit
     * is still reported.
     */
    @Override
    public void finish() {
        if (refreshWithBack){
            setResult(CAR_TYPE_RESULT_CODE);
        }
        super.finish();
    }
    /**
     * Back goes through onBackPressed, so an open filter panel closes first. The right-hand title
     * button opens the order list.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearMaintainBack:
                onBackPressed();
                break;
            case R.id.linearMaintainRight://订单
                gotoMaintainOrderForm();
                break;
        }
    }

}
