/*
 * Lists spray-paint shops for the user's car in a pull-to-refresh list with city, category, sort
 * and detail filters. A refresh first asks the presenter for the car record, shows it in a list
 * header and caches it. A complete record then triggers the shop query; an incomplete one sends
 * the user to car editing and closes this screen. Filter choices update the query fields and
 * reload page 1, and load-more asks for the next page. The shop callbacks merge results into the
 * list given to the adapter, while two filter bars are kept in step: one scrolls as a list header,
 * the other sticks at the top.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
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
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.maintain.MainTainFragmentActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayShopPresenter;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view callback target for the presenter and as the item-click listener for the
 * list, where only the car header row reacts.
 */
public class SprayShopActivity extends BaseMVPActivity<SprayShopPresenter> implements SprayShopView, AdapterView.OnItemClickListener {
    private Context context;
    private View headerCarNum;
    private TextView tvCarNumMS, tvCarTypeMS, tvMilesMS;
    private ImageView ivCarType;
    private FilterData filterData;//筛选区域数据
    private HeaderFilterView headerFilterView;//带吸顶效果的筛选（浮在头部）
    /**
     * Offset in dp passed to every smooth scroll. At 0 the target row lands at the very top of the
     * list.
     */
    private int titleViewHeight = 0;
    /**
     * Index of the list row that the filter bar scrolls to; initUI replaces it with a value taken
     * from the header count.
     */
    private int filterViewPosition = 4;
    /**
     * True while the in-list filter header has scrolled away, which is when realFilterView is made
     * visible.
     */
    private boolean isStickyTop = false;
    /**
     * Set by a tap on the in-list filter bar, so that onScroll opens that filter's popup once the
     * bar has stuck.
     */
    private boolean isSmooth = false;
    private int filterPosition = -1;//吸顶效果筛选点击的position
    /**
     * Query fields read by every shop request. city and gps come from preferences in initCity,
     * modelNum comes from the car record, and the rest change only through filter choices.
     */
    private String city;
    private String region;
    private String ording;
    private String level;
    private String gps;
    private String category;
    private String modelNum;//车型
    /**
     * Set after a car edit comes back, so that finish reports CAR_TYPE_RESULT_CODE to whoever
     * started this screen.
     */
    private boolean refreshWithBack;
    private String certifief_state;
    /**
     * Last page received. It is reset to 1 on refresh and raised only when a load-more response
     * arrives.
     */
    private int page = 1;
    private SharedFileUtils mSharedFileUtils;
    private CarParentMaintainInfo mCarParentMaintainInfoResult;//服务主界面车辆信息
    private SprayShopAdapter mMainTainServiceAdapter;
    /**
     * Backing list passed to the adapter in initUI. The shop callbacks clear, append to or pad
     * this list in place and then call checkEmptyData.
     */
    List<MetalBusinessListResp.SprayShop> mCarChildMaintainShopsList = new ArrayList<>();
    /**
     * City filter options: the chosen city first, then its regions, so option 0 means the city
     * itself.
     */
    private List<String> listCity;
    private String iconName;
    /**
     * Request code for the car-edit screen, paired with the result code that edit screen must
     * return for the change to be applied.
     */
    private final int CAR_TYPE_REQUEST_CODE = 100;
    private final int CAR_TYPE_RESULT_CODE = 200;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.pullRefreshMainTainService)
    ListView smoothListView;
    /**
     * Item ids from the launch intent. They are sent with every shop query and passed on to order
     * confirmation.
     */
    String itemIds;
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;//真正的筛选，吸顶
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout prlRefresh;
    @BindView(R.id.tvMainTainTitle)
    TextView tvMainTainTitle;
    private String user;
    private DBManager dbManager;

    /**
     * Also serves as the cache key for the car record, so the saved copy is found again on the
     * next launch.
     */
    protected String TAG = getClass().getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spray_activity_shop);
        this.context = this;
        // Views must be bound before initUI and initListener use them.
        ButterKnife.bind(this);

        dbManager = new DBManager(this);
        mSharedFileUtils = SharedFileUtils.getInstance(this);



        // initCity needs the database and preferences opened above and must run before initUI,
        // which builds the city filter from listCity. initUI creates headerFilterView and the
        // adapter that initListener wires up.
        initCity();
        initUI();
        initListener();
        // initData runs last because it starts the first refresh, whose callbacks rely on
        // everything set up above.
        initData();
        // Pairs with unregister in onDestroy; payment events arrive through onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the city options from the saved shop city plus the regions the database groups under
     * it. If the city is not found or has no region group, only the city itself is offered.
     */
    private void initCity() {
        city = mSharedFileUtils.getShopsCity();
        gps= mSharedFileUtils.getMineAddressLatLon();
        listCity = new ArrayList<>();
        listCity.add(city);
        City desiredCity = dbManager.locationCity(city);
        if (desiredCity != null && !TextUtils.isEmpty(desiredCity.getCitysortregion())) {
            List<String> partRegion = dbManager.getPartRegion(desiredCity.getCitysortregion());
            listCity.addAll(partRegion);
        }
    }

    @Override
    public void initData() {
        // The user name is what onRefresh sends to fetch the car record.
        user = mSharedFileUtils.getUserName();
        itemIds = getIntent().getStringExtra("itemIds");
        //显示缓存的车辆信息
        CarParentMaintainInfo fileCarInfo = CacheUtils.getInstance().readGson(context, TAG, CarParentMaintainInfo.class);
        // Shows the cached car record straight away; autoRefresh then starts the network load
        // through onRefresh.
        updateMainCareMiles(fileCarInfo);
        prlRefresh.autoRefresh();
    }

    /**
     * 事件
     */
    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        // A tap on the in-list bar scrolls it up to the top. Its popup opens later, in onScroll,
        // once the bar has stuck.
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });
        headerFilterView.getFilterView().setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String content, int position) {
                headerFilterView.getFilterView().setCityText(content);

                // Option 0 is the city itself and clears the region. Any other option narrows the
                // query to a region within the current city.
                if(position==0) {
                    city =content;
                    region="";
                }else {
                    region = content;
                }
                // Any filter change reloads page 1 behind a loading dialog.
                refreshData();
            }
        });
        headerFilterView.getFilterView().setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                // The shown label is mapped to the query value by LogicUtils.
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
            public void onItemFilterClick(HashMap<String,String> map, int position) {
                // The detail filter map supplies level and certification state; a missing key
                // leaves that field null.
                level = map.get("actionCategory");
                certifief_state = map.get("actionAuth");
                refreshData();
            }
        });
        // The sticky bar opens its popup directly while it scrolls the bar's row into place.
        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });
        realFilterView.setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String content, int position) {
                // The label is also written onto the in-list bar, so both bars show the same
                // choice.
                headerFilterView.getFilterView().setCityText(content);
                if(position==0) {
                    city =content;
                    region="";
                }else {
                    region = content;
                }
                // After a choice from the sticky bar, the list scrolls back to the top before
                // reloading.
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                category = LogicUtils.getMaintainServiceCategory(context, content);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(String content, int position) {
                headerFilterView.getFilterView().setCompreText(content);
                ording = LogicUtils.getMaintainServiceCompre(context, content);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String,String> map, int position) {
                level = map.get("actionCategory");
                certifief_state = map.get("actionAuth");
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    int top = headerFilterView.getTop();
                    // The bar counts as stuck once the header's top is above the list or the first
                    // visible row is past row 0. For example, top -12 or firstVisibleItem 1 shows
                    // realFilterView, while top 0 on row 0 hides it.
                    if (top < 0 || firstVisibleItem >= 1) {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    } else {
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A pending tap from the in-list bar is served once, at the first scroll step
                // where the bar has stuck, and then cleared.
                if (isSmooth) {
                    if (isStickyTop) {
                        isSmooth = false;
                        realFilterView.show(filterPosition);// 如果加载完成，立即显示popupwindow
                    }
                }
            }
        });
        mMainTainServiceAdapter.setOnItemClickListener(new SprayShopAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(MetalBusinessListResp.SprayShop sprayShop) {
                // Buying needs the loaded car record; without it the tap is ignored.
                if(mCarParentMaintainInfoResult!=null&&mCarParentMaintainInfoResult.getData()!=null) {
                    gotoSprayOrderConfirm(sprayShop, itemIds,mCarParentMaintainInfoResult.getData());
                }
            }

            @Override
            public void onAllItemClick(MetalBusinessListResp.SprayShop sprayShop) {
                // Tapping elsewhere on a shop opens its store page by id.
                GoldStoreActivity.launch(activity, sprayShop.getId());
            }
        });
        prlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts with the car record, not the shop list. The shops are requested
                // later from onCarInfoSuccess.
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    page = 1;
                    mvpPresenter.getMaintainServiceCarnum(user);
                } else {
                    // With no network nothing is requested, so the list is swapped for the error
                    // layout and the spinner is stopped here.
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    // Requests page+1. page itself only moves when onMetalShopMore receives the
                    // response, so after page 2 loads it becomes 2.
                    getMetalShopList(modelNum, city,region, gps, category, ording, level, certifief_state, page + 1,pageSize);
                } else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishLoadMore();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup and leaves the screen only when none is shown.
        if (realFilterView.isShowing()){
            realFilterView.resetAllStatus();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击事件的处理：点击顶部车辆信息时编辑车辆
        if (position == 0) {
            // Row 0 is the car header that initUI adds first.
            gotoMaintainServiceCarEdit();
        }
    }

    /**
     * Page size for every request and also the threshold for no more data.
     */
    int pageSize = 20;
    private void refreshData() {
        showLoading("加载中");
        // Filter reloads always ask for page 1; the response resets page through
        // onMetalShopRefresh.
        getMetalShopList(modelNum, city,region, gps, category, ording, level, certifief_state, 1,pageSize);
    }

    /**
     * Opens car editing with flag 1 and expects a result. onActivityResult applies the edit when
     * CAR_TYPE_RESULT_CODE comes back.
     */
    private void gotoMaintainServiceCarEdit() {
        Intent intent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bundle = new Bundle();
        if (mCarParentMaintainInfoResult != null) {
            bundle.putSerializable("maintaincarinfo", mCarParentMaintainInfoResult.getData());
        } else {
            // With no record loaded yet, the key is still put, with a null value.
            bundle.putSerializable("maintaincarinfo", null);
        }
        bundle.putInt("maintiancarinfo", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);
    }

    /**
     * Used when the record is missing or incomplete: flag 0, no result expected, and this screen
     * closes right after.
     */
    private void gotoMaintainServiceFirstCarEdit() {
        Intent intent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bundle = new Bundle();
        if (mCarParentMaintainInfoResult != null) {
            bundle.putSerializable("maintaincarinfo", mCarParentMaintainInfoResult.getData());
        } else {
            bundle.putSerializable("maintaincarinfo", null);
        }
        bundle.putInt("maintiancarinfo", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the edit screen without data is ignored.
        if (data == null)
            return;
        switch (requestCode) {
            case CAR_TYPE_REQUEST_CODE:
                if (resultCode == CAR_TYPE_RESULT_CODE) {
                    Bundle bundle = data.getExtras();
                    // The edited record arrives as the child object and is wrapped in a parent,
                    // created if none was loaded yet. That lets the header and modelNum update
                    // before the reload.
                    CarChildMaintainInfo maintainInfo = (CarChildMaintainInfo) bundle.getSerializable("maintainedit");
                    if (mCarParentMaintainInfoResult == null) {
                        mCarParentMaintainInfoResult = new CarParentMaintainInfo();
                    }
                    mCarParentMaintainInfoResult.setData(maintainInfo);
                    updateMainCareMiles(mCarParentMaintainInfoResult);
                    // Marks that finish must report the change to the caller.
                    refreshWithBack = true;
                    prlRefresh.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The presenter takes these arguments in a different order, with itemIds inserted. Keep both
     * lists matched when editing either one.
     */
    public void getMetalShopList(String vModelNum, String vCity,String vRegion, String vGps, String vCate, String vOrder, String vLevel, String vCertifiefst, int page,int pageSize) {
        mvpPresenter.metalBusinessList(vModelNum, itemIds, vCity, vGps, vRegion, vLevel,
                vCate, vCertifiefst, vOrder, page,pageSize);
    }

    private void updateMainCareMiles(CarParentMaintainInfo carParentMaintainInfo) {
        // Null input or null data is ignored, so the cached or previous header stays. Otherwise
        // the record becomes current, fills the header, sets modelNum for shop queries, and saves
        // the model name and number to preferences.
        if (carParentMaintainInfo != null&&carParentMaintainInfo.getData()!=null) {
            mCarParentMaintainInfoResult = carParentMaintainInfo;
            tvCarNumMS.setText(carParentMaintainInfo.getData().getVehicleNum());
            modelNum = carParentMaintainInfo.getData().getModelNum();
            tvCarTypeMS.setText(carParentMaintainInfo.getData().getModelName());
            mSharedFileUtils.setCarVehicle(carParentMaintainInfo.getData().getModelName());
            mSharedFileUtils.setCarVehicleId(carParentMaintainInfo.getData().getModelNum());
            tvMilesMS.setText(carParentMaintainInfo.getData().getMileage() + context.getString(R.string.unit_km1));
            // The brand image is looked up from the first three characters of the model number, so
            // ABC1234 gives ABC. A shorter or null number skips the image.
            if (carParentMaintainInfo.getData().getModelNum() != null && carParentMaintainInfo.getData().getModelNum().length() >= 3) {
                String number = carParentMaintainInfo.getData().getModelNum().substring(0, 3);
                iconName = "http://api.vehicle-brands.example/v1/?method=ims.vehicle.brand.image.get&number=" + number;
                Picasso.with(context).load(iconName).into(ivCarType);
            }
        }
    }

    @Override
    public void finish() {
        // Every exit through finish carries this result once an edit was applied, including the
        // payment event and the redirect to car editing.
        if (refreshWithBack) {
            // 调用setResult返回结果码
            setResult(CAR_TYPE_RESULT_CODE);
        }
        super.finish();
    }

    @Override
    protected SprayShopPresenter createPresenter() {
        // lifecycleSubject comes from the base activity and is handed to the presenter along with
        // this view.
        return new SprayShopPresenter(this, lifecycleSubject);
    }

    public static void start(Context mContext, String itemId) {
        Intent intent = new Intent(mContext, SprayShopActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("itemIds", itemId);
        mContext.startActivity(intent);
    }

    @Override
    public void onCarInfoSuccess(CarParentMaintainInfo model) {
        // Both indicators are stopped because this callback may end either a refresh or a load.
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        // Only result 10000 is cached and shown. A record then missing data, buying time, model
        // number or mileage redirects to car editing instead of loading shops.
        if ("10000".equals(model.getResult())) {
            CacheUtils.getInstance().saveGson(context, TAG, model);
            updateMainCareMiles(model);
            //车辆信息不全时跳转编辑车辆，否则请求店铺列表
            if (model.getData() == null || model.getData().getBuyingTime() == null || model.getData().getModelNum() == null || model.getData().getMileage() == null) {
                hideLoading();
                ToastView.setToast(context, getString(R.string.toast_maintain_service_edit));
                gotoMaintainServiceFirstCarEdit();
            } else {
                // page is 1 here after onRefresh, so this fetches the first page with the current
                // filters.
                getMetalShopList(modelNum, city,region, gps, category, ording, level, certifief_state, page,pageSize);
            }
        } else if ("24001".equals(model.getResult())) {
            hideLoading();
            ToastView.setToast(context, getString(R.string.toast_maintain_service_edit));
            gotoMaintainServiceFirstCarEdit();
        }
    }

    @Override
    public void onCarInfoError(String error) {
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        hideLoading();
    }

    @Override
    protected void initUI() {
        //快速下拉刷新
        prlRefresh.setRefreshHeader(new ClassicsHeader(activity));
        prlRefresh.setHeaderHeight(60);
        //占位TitleBar
        tvMainTainTitle.setText("店铺列表");
        ivMaintainBack.setImageResource(R.drawable.back_new_maintain);
        ivMaintainBack.setVisibility(View.VISIBLE);
        ivMaintainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //顶部车辆信息布局
        headerCarNum = LayoutInflater.from(this).inflate(R.layout.include_carnum_maintain_service, null);
        tvCarNumMS = (TextView) headerCarNum.findViewById(R.id.tvCarNumMS);
        tvCarTypeMS = (TextView) headerCarNum.findViewById(R.id.tvCarTypeMS);
        tvMilesMS = (TextView) headerCarNum.findViewById(R.id.tvMilesMS);
        ivCarType = (ImageView) headerCarNum.findViewById(R.id.ivCarType);
        smoothListView.addHeaderView(headerCarNum, null, true);
        //3个筛选框
        headerFilterView = new HeaderFilterView(SprayShopActivity.this);
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        filterData = new FilterData();
        // The sticky bar's options come from listCity and the category and sort string arrays, so
        // initCity must have run before this.
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));
        realFilterView.setFilterData(SprayShopActivity.this, filterData);
        // Hidden at start; onScroll later switches it between visible and invisible.
        realFilterView.setVisibility(View.GONE);
        smoothListView.setOnItemClickListener(this);
        //adapter viewPosition
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        //adapter
        mMainTainServiceAdapter = new SprayShopAdapter(context, mCarChildMaintainShopsList);
        // filterViewPosition, set just above, is read after both header setup calls, so it is the
        // index of the last header row, for example 1 with two headers.
        smoothListView.setAdapter(mMainTainServiceAdapter);
    }

    @Override
    public void onMetalShopRefresh(MetalBusinessListResp model) {
        // A refresh response resets paging and replaces the list contents.
        page = 1;
        onMetalShopSuccess(model, true);
    }

    @Override
    public void onMetalShopMore(MetalBusinessListResp model) {
        // A load-more response advances page and appends to the list.
        page ++;
        onMetalShopSuccess(model, false);
    }

    public void onMetalShopSuccess(MetalBusinessListResp metalBusinessListResp, boolean isNew) {
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        hideLoading();
        // Any arrived response restores the list and hides the network-error layout.
        smoothListView.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
        if (isNew) {
            mCarChildMaintainShopsList.clear();
        }
        // Only results 10000 and 24001 add rows; other codes leave the list as cleared or as it
        // was.
        if ("10000".equals(metalBusinessListResp.getResult()) ||
                "24001".equals(metalBusinessListResp.getResult())) {
            List<MetalBusinessListResp.SprayShop> data = metalBusinessListResp.getData();
            if (data != null) {
                mCarChildMaintainShopsList.addAll(data);
                // A short page ends paging. With pageSize 20, a reply of 13 rows sets no more
                // data, while 20 rows keeps load-more on.
                if (data.size() < pageSize) {
                    prlRefresh.setNoMoreData(true);
                }else {
                    prlRefresh.setNoMoreData(false);
                }
            } else {
                prlRefresh.setNoMoreData(true);
            }
        }
        // An empty list gets one entry with id -1 before the adapter check.
        if (mCarChildMaintainShopsList.size()==0){
            MetalBusinessListResp.SprayShop emptyBean = new MetalBusinessListResp.SprayShop();
            emptyBean.setId("-1");
            mCarChildMaintainShopsList.add(emptyBean);
        }
        mMainTainServiceAdapter.checkEmptyData();
    }

    @Override
    public void onMetalShopError(String error) {
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        hideLoading();
        // On error the existing rows stay; only an empty list gets the id -1 entry and the adapter
        // check.
        if (mCarChildMaintainShopsList.size()==0){
            MetalBusinessListResp.SprayShop emptyBean = new MetalBusinessListResp.SprayShop();
            emptyBean.setId("-1");
            mCarChildMaintainShopsList.add(emptyBean);
            mMainTainServiceAdapter.checkEmptyData();
        }
    }

    @Override
    public void gotoSprayOrderConfirm(MetalBusinessListResp.SprayShop sprayShop, String itemId, CarChildMaintainInfo carInfo) {
        // Reached from onBuyClick only after the car record was found.
        SprayOrderConfirmActivity.start(this, sprayShop, itemId, carInfo);
    }

    /**
     * Called by EventBus for EvenTag events while this activity is registered. A payment success
     * closes the screen through finish, so any pending car-edit result is still reported.
     */
    public void onEvent(EvenTag event) {
        //处理事件处理逻辑
        String tag = event.getTag();
        if ("sprayPaySuccess".equals(tag)) {
            Object val = event.getVal();
            if ("actionSuccess".equals(val)) {
                finish();
            }
        }
    }
}
