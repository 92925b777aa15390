/*
 * Shows one of four kinds of items on a map with a swipeable card pager below it: shops,
 * technicians, free-check shops, or self-check piles, chosen by the action code in the launching
 * Intent. onGetBundle copies the items into a working list and into a total list that is never
 * cleared. initView then creates the matching adapter, places one marker per item with the item's
 * id or serial as its title, and hands the adapter and the marker list to the pager adapter and
 * page listener. Tapping a marker selects its page, and after the map stops moving, updateMapData
 * rebuilds the working and marker lists from the markers left in view by matching titles back to
 * the total list. mHandler, given to the free-check adapter, opens the bidding record screen when
 * it receives the shop or technician code.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jallalor.bid.activity.service.goldstore.GoldStoreListSearchActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.service.technician.TechnicianListSearchActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.map.FreeCheckMapAdapter;
import com.jallalor.bid.adapter.map.GoldShopMapAdapter;
import com.jallalor.bid.adapter.map.GoldTechnicianMapAdapter;
import com.jallalor.bid.adapter.map.GoldViewPagerAdapter;
import com.jallalor.bid.adapter.map.MyPageChangeListener;
import com.jallalor.bid.adapter.map.SelfCheckMapAdapter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *  金粉店，金粉技师地图
 */
public class GoldMapActivity extends BaseWashActivity {

    // Intent 中任务码的键
    private static final String ACTION_CODE = "actionCode";
    // 请求金粉店任务码
    public static final int ACTION_CODE_GOLDSHOP = 1000;
    // 请求金粉技师任务码
    public static final int ACTION_CODE_TECHNICIAN = 2000;
    // 免费查勘任务码
    public static final int ACTION_CODE_FREECHECK = 3000;
    // 免费查勘--重开标任务码
    public static final int ACTIOIN_CODE_FREECHECK_REAPOINT = 3002;
    // 免费查勘--创建竞标任务码
    public static final int ACTION_CODE_FREECHECK_CREATEBID = 3001;
    // 免费查勘--无竞标任务码
    public static final int ACTION_CODE_FREECHCK_NODATA = 3003;
    // 自助检测桩任务码
    public static final int ACTION_CODE_SELFCHECK = 4000;
    // 地图操作类
    BaiduMap baiduMap;
    @BindView(R.id.ibLocationGoldMap)
    ImageButton ibLocationGoldMap;
    /**
     * Bound to the ivMaintainBack id; the binder also routes its clicks to ivMaintainBackClick.
     */
    @BindView(R.id.ivMaintainBack)
    ImageView ivBackGoldMap;
    /**
     * Only the shop and technician modes set its text; the free-check and self-check modes hide
     * it.
     */
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    /**
     * Made visible in the free-check and self-check modes; only self-check sets its text here.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    // 地图控件
    @BindView(R.id.mapViewGoldMap)
    MapView mapViewGoldMap;
    //底部管理类
    @BindView(R.id.vpGoldMap)
    ViewPager vpGoldMap;
    // viewpager页面切换监听
    private MyPageChangeListener myPageChangeListener;
    // 金粉店数据适配器
    private GoldShopMapAdapter mGoldShopMapAdapter;
    //底部基础适配器
    private GoldViewPagerAdapter goldViewPagerAdapter;
    // 金粉店数据集合
    private List<GoldShopsModel> listGoldShops = new ArrayList<>();
    // 金粉店数据集合，数据永不清空,主要用于数据更新地图，零时存储数据用
    private List<GoldShopsModel> listGoldShopsTotal = new ArrayList<>();
    // 所有地图上的标注集合
    private List<Marker> listMarkerTotal;
    // 金粉技师数据集合
    private List<GoldTechnicianModel> listGoldTechnician = new ArrayList<>();
    // 金粉技师数据集合，数据永不清空,主要用于数据更新地图，零时存储数据用
    private List<GoldTechnicianModel> listGoldTechnicianTotal = new ArrayList<>();
    // 金粉技术适配器
    private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;

    private SelectNavPopupWindow2 menuWindow;

    /**
     * Read from the Intent only in the free-check modes and passed on to the free-check adapter.
     */
    private String oldBusinessId;
    // 免费查勘数据适配器
    private FreeCheckMapAdapter mFreeCheckMapAdapter;
    // 免费查勘对象
    private RepairFreeCheck repairFreeCheck;
    // 故障Id
    private String faultId;
    // 判定是从哪个模块进入此地图
    private int actionCode;
    // 自助检测柱数据适配器
    private SelfCheckMapAdapter mSelfCheckMapAdapter;

    /**
     * Self-check piles currently shown in the pager; its contents are replaced by updateMapData
     * after each map move.
     */
    private List<SelfDetectPileBean> mSelfDetectPileBeanList = new ArrayList<>();

    /**
     * Every self-check pile from the Intent. It is never cleared, so updateMapData can still match
     * marker serials against piles that dropped out of the working list.
     */
    private List<SelfDetectPileBean> mSelfDetectPileBeanListTotal = new ArrayList<>();

    /**
     * Runs on the main thread, and its message codes reuse the shop and technician action
     * constants. The shop code also dismisses the prompt dialog before leaving; the technician
     * code does not.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_CODE_GOLDSHOP:
                    PromptDialog.dismissDialog();
                    gotoBiddingRepair();
                    break;
                case ACTION_CODE_TECHNICIAN:
                    gotoBiddingRepair();
                    break;
            }
        }
    };

    //启动
    public static void launch(BaseActivity activity, GoldModel goldModel, int actionCode) {
        // Passes only the model and the action code; the free-check and self-check extras are not
        // set.
        Intent intent = new Intent(activity, GoldMapActivity.class);
        intent.putExtra("goldinfo", goldModel);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(BaseActivity activity, GoldModel goldModel, RepairFreeCheck freecheck, String faultId, String oldBusinessId, int actionCode) {
        // Carries everything the free-check modes read in onGetBundle: the free-check object, the
        // fault id and the old business id.
        Intent intent = new Intent(activity, GoldMapActivity.class);
        intent.putExtra("goldinfo", goldModel);
        intent.putExtra("freecheck", freecheck);
        intent.putExtra("fault_id", faultId);
        intent.putExtra("old_business_id", oldBusinessId);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(BaseActivity activity, DetectPileListResponse detectPileListResponse, int actionCode) {
        // Self-check launch: the items come from the detection response under their own key, not
        // from a GoldModel.
        Intent intent = new Intent(activity, GoldMapActivity.class);
        intent.putExtra("selfDetection", detectPileListResponse);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing action code falls back to shop mode, and a code that matches no case leaves
        // every list empty.
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_GOLDSHOP);
        GoldModel goldModel = (GoldModel) getIntent().getSerializableExtra("goldinfo");

        DetectPileListResponse detectPileListResponse = (DetectPileListResponse) getIntent().getSerializableExtra("selfDetection");
        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP:
                if (goldModel != null && goldModel.getListGoldShops() != null) {
                    // Both lists get the same items. The first becomes the displayed subset and
                    // the second is kept whole for later filtering. A null model or list leaves
                    // both empty, and the map then shows no markers.
                    listGoldShops.addAll(goldModel.getListGoldShops());
                    listGoldShopsTotal.addAll(goldModel.getListGoldShops());
                }

                break;
            case ACTION_CODE_TECHNICIAN:
                if (goldModel != null && goldModel.getListGoldTechnician() != null) {
                    listGoldTechnician.addAll(goldModel.getListGoldTechnician());
                    listGoldTechnicianTotal.addAll(goldModel.getListGoldTechnician());
                }
                break;
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTIOIN_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                // Free-check modes show the same shop data as shop mode but also need the
                // free-check context for the cards' actions.
                repairFreeCheck = (RepairFreeCheck) getIntent().getSerializableExtra("freecheck");
                faultId = getIntent().getStringExtra("fault_id");
                oldBusinessId = getIntent().getStringExtra("old_business_id");
                if (goldModel != null && goldModel.getListGoldShops() != null) {
                    listGoldShops.addAll(goldModel.getListGoldShops());
                    listGoldShopsTotal.addAll(goldModel.getListGoldShops());
                }
                break;
            case ACTION_CODE_SELFCHECK:
                if (detectPileListResponse != null && detectPileListResponse.getDetectPileList() != null) {
                    mSelfDetectPileBeanList.addAll(detectPileListResponse.getDetectPileList());
                    mSelfDetectPileBeanListTotal.addAll(detectPileListResponse.getDetectPileList());
                }
                break;
        }


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The map library is initialised before setContentView inflates the layout that contains
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_gold_map);
        // Binding must precede initView, which reads the bound views and gets the map from
        // mapViewGoldMap.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        // Created before initView because initBizUiData fills it. The marker click handler,
        // updateMapData and the page listener all use this same list instance.
        listMarkerTotal = new ArrayList<>();
        initView();
    }

    private void initView() {
        // Order matters: initMapUiData sets baiduMap, which initBizUiData needs to place markers,
        // and initBizUiData builds the mode's adapter used by the next two lines. Only the adapter
        // for the current mode is non-null.
        initMapUiData();
        initBizUiData();
        goldViewPagerAdapter = new GoldViewPagerAdapter(activity, actionCode, mGoldShopMapAdapter, mGoldTechnicianMapAdapter, mFreeCheckMapAdapter, mSelfCheckMapAdapter, vpGoldMap);
        myPageChangeListener=new MyPageChangeListener(actionCode, mGoldShopMapAdapter, mGoldTechnicianMapAdapter, mFreeCheckMapAdapter, mSelfCheckMapAdapter, baiduMap, listMarkerTotal, vpGoldMap);
        vpGoldMap.setAdapter(goldViewPagerAdapter);
        vpGoldMap.setPageMargin(CommonUtils.dip2px(context, 10.0F));
        // Keeps up to three pages on each side of the current one alive, so nearby cards are not
        // rebuilt while swiping.
        vpGoldMap.setOffscreenPageLimit(3);
        // 手动触发一次页面改变时间，让地图显示第一个标注闪动。
        myPageChangeListener.setCurrentDataPosition(0);
        vpGoldMap.addOnPageChangeListener( myPageChangeListener);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        // 设置地图中心点是出入参数，在initView()调用完成之后
        setPosition(meLatLng);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The MapView's destroy, pause and resume are forwarded from the matching activity
        // callbacks so the map follows the activity's lifecycle.
        mapViewGoldMap.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapViewGoldMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapViewGoldMap.onResume();
        super.onResume();
    }

    // 初始化地图view视图
    private void initMapUiData() {
        baiduMap = mapViewGoldMap.getMap();
        BaiduInfo.zoomInAndOut(mapViewGoldMap);
        BaiduInfo.removeViewLogo(mapViewGoldMap);
        BaiduInfo.getStartCenter(baiduMap, context, 1);
        setLocation(baiduMap);
        // 覆盖物实现底部viewpager滑动。
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // listMarkerTotal is kept in page order, so a marker's index in it is the page to
                // scroll to, with animation.
                if (listMarkerTotal != null && listMarkerTotal.size() != 0) {
                    int position = listMarkerTotal.indexOf(marker);
                    vpGoldMap.setCurrentItem(position, true);
                }
                return false;
            }
        });
        // 拖动结束后，根据当前屏幕范围内的标注刷新数据。
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // A progress dialog covers the rebuild. Only markers inside the new visible bounds
                // are used; if none are in view, the pager keeps its previous items.
                showProgressDialog("", "");
                List<Marker> markers = baiduMap.getMarkersInBounds(mapStatus.bound);
                if (markers != null && markers.size() != 0) {
                    updateMapData(markers);
                }

                dismissProgressDialog();
            }
        });


    }

    // 地图数据更新。
    private void updateMapData(List<Marker> markers) {
        // Each mode filters its total list down to the items whose id, or serial for self-check,
        // equals the title of a visible marker. A marker and its item are appended together, so
        // index i in the working list and in listMarkerTotal refer to the same item. Example:
        // visible markers titled B, A with totals A, B, C give working list [B, A] and markers [B,
        // A], in marker order.
        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP:
                if (markers != null && markers.size() != 0) {

                    List<GoldShopsModel> listPart = new ArrayList<>();
                    List<Marker> listMarkPart = new ArrayList<>();
                    for (int i = 0; i < markers.size(); i++) {
                        for (int j = 0; j < listGoldShopsTotal.size(); j++) {
                            if (markers.get(i).getTitle().equals(listGoldShopsTotal.get(j).getId())) {
                                listPart.add(listGoldShopsTotal.get(j));
                                listMarkPart.add(markers.get(i));
                                // Stops at the first item with this id, so each visible marker
                                // yields at most one card.
                                break;
                            }
                        }

                    }
                    // Cleared and refilled in place, so the list object handed to the adapter and
                    // page listener at startup is the one that changes.
                    listGoldShops.clear();
                    listGoldShops.addAll(listPart);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(listMarkPart);
                    // 手动触发第一条数据的动画
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();

                }
                break;
            case ACTION_CODE_TECHNICIAN:
                if (markers != null && markers.size() != 0) {

                    List<GoldTechnicianModel> listPart = new ArrayList<>();
                    List<Marker> listMarkPart = new ArrayList<>();
                    for (int i = 0; i < markers.size(); i++) {
                        for (int j = 0; j < listGoldTechnicianTotal.size(); j++) {
                            // Technician markers carry the technician id as title, matching what
                            // initBizUiData set.
                            if (markers.get(i).getTitle().equals(listGoldTechnicianTotal.get(j).getId())) {
                                listPart.add(listGoldTechnicianTotal.get(j));
                                listMarkPart.add(markers.get(i));
                                break;
                            }
                        }

                    }
                    listGoldTechnician.clear();
                    listGoldTechnician.addAll(listPart);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(listMarkPart);
                    // 手动触发第一条数据的动画
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();

                }
                break;
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTIOIN_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                if (markers != null && markers.size() != 0) {

                    List<GoldShopsModel> listPart = new ArrayList<>();
                    List<Marker> listMarkPart = new ArrayList<>();
                    for (int i = 0; i < markers.size(); i++) {
                        for (int j = 0; j < listGoldShopsTotal.size(); j++) {
                            // Same matching as shop mode, because the free-check modes place shop
                            // markers.
                            if (markers.get(i).getTitle().equals(listGoldShopsTotal.get(j).getId())) {
                                listPart.add(listGoldShopsTotal.get(j));
                                listMarkPart.add(markers.get(i));
                                break;
                            }
                        }

                    }
                    listGoldShops.clear();
                    listGoldShops.addAll(listPart);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(listMarkPart);
                    // 手动触发第一条数据的动画
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();

                }
                break;
            case ACTION_CODE_SELFCHECK:
                if (markers != null && markers.size() != 0) {

                    List<SelfDetectPileBean> listPart = new ArrayList<>();
                    List<Marker> listMarkPart = new ArrayList<>();
                    for (int i = 0; i < markers.size(); i++) {
                        for (int j = 0; j < mSelfDetectPileBeanListTotal.size(); j++) {
                            // Self-check markers are titled with the pile's serial, not an id, as
                            // set in initBizUiData.
                            if (markers.get(i).getTitle().equals(mSelfDetectPileBeanListTotal.get(j).getSn())) {
                                listPart.add(mSelfDetectPileBeanListTotal.get(j));
                                listMarkPart.add(markers.get(i));
                                break;
                            }
                        }

                    }
                    mSelfDetectPileBeanList.clear();
                    mSelfDetectPileBeanList.addAll(listPart);
                    listMarkerTotal.clear();
                    listMarkerTotal.addAll(listMarkPart);
                    // 手动触发第一条数据的动画
                    myPageChangeListener.setCurrentDataPosition(0);
                    goldViewPagerAdapter.notifyDataSetChanged();

                }
                break;
        }


    }

    // 重新设置比例尺，实现在同一个屏幕内,展示很多标注。
    private void setCurrentZoom() {

        // 地图加载回调接口
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            //地图加载完成回调函数
            @Override
            public void onMapLoaded() {
                //建立地图边界范围对象，包含所有标注的位置
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // The fit to all markers runs in the map-loaded callback because it uses the
                // MapView's width and height. The bounds grow to include each marker that has a
                // position, and null markers are skipped.
                for (Marker marker : listMarkerTotal) {
                    //防止有marker空指针
                    if (marker != null && marker.getPosition() != null){
                        builder = builder.include(marker.getPosition());
                    }
                }

                //新建一个地图边界范围对象
                LatLngBounds latlngBounds = builder.build();
                //建立一个地图状态更新对象，通过边界范围和地图控件的宽高
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mapViewGoldMap.getWidth(), mapViewGoldMap.getHeight());
                // 以动画方式更新地图状态
                baiduMap.animateMapStatus(u);
            }
        });
    }

    // 创建标注数据
    private void initBizUiData() {
        // Builds only the adapter for the current mode and adds one marker per item to
        // listMarkerTotal in item order, so marker index matches page index. Each marker's title
        // is set to the item's id, or serial for self-check, so updateMapData can match it back. A
        // null marker is still added, keeping the indexes aligned.
        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP:
                tvSearch.setText("搜索金粉店");
                mGoldShopMapAdapter = GoldShopMapAdapter.build(activity, listGoldShops);
                for (int i = 0; i < listGoldShops.size(); i++) {
                    // The marker icon depends on the shop's category.
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i),
                            LogicUtils.getLocationMapGoldShops(listGoldShops.get(i).getCategory()), baiduMap, false);
                    if (marker != null) {
                        marker.setTitle(listGoldShops.get(i).getId());
                    }
                    listMarkerTotal.add(marker);
                }
                break;
            case ACTION_CODE_TECHNICIAN:
                tvSearch.setVisibility(View.VISIBLE);
                tvSearch.setText("搜索金粉技师");
                mGoldTechnicianMapAdapter = GoldTechnicianMapAdapter.build(activity, listGoldShops, listGoldTechnician);
                for (int i = 0; i < listGoldTechnician.size(); i++) {
                    // The marker icon depends on the technician's grade.
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i),
                            LogicUtils.getLocationMapGoldTechinician(listGoldTechnician.get(i).getGrade()), baiduMap, false);
                    if (marker != null) {
                        marker.setTitle(listGoldTechnician.get(i).getId());
                    }
                    listMarkerTotal.add(marker);
                }

                break;
            case ACTION_CODE_FREECHECK:
            case ACTION_CODE_FREECHECK_CREATEBID:
            case ACTIOIN_CODE_FREECHECK_REAPOINT:
            case ACTION_CODE_FREECHCK_NODATA:
                // Free-check modes hide the search entry and show the title instead. The adapter
                // gets mHandler so its actions can lead to the bidding record screen.
                tvSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                mFreeCheckMapAdapter = FreeCheckMapAdapter.build(activity, listGoldShops, actionCode, repairFreeCheck, mHandler, faultId, oldBusinessId);
                for (int i = 0; i < listGoldShops.size(); i++) {
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i),
                            LogicUtils.getLocationMapGoldShops(listGoldShops.get(i).getCategory()), baiduMap, false);
                    if (marker != null) {
                        marker.setTitle(listGoldShops.get(i).getId());
                    }
                    listMarkerTotal.add(marker);
                }

                break;
            case ACTION_CODE_SELFCHECK:
                tvSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("自助检测桩");
                mSelfCheckMapAdapter = SelfCheckMapAdapter.build(activity, mSelfDetectPileBeanList);
                for (int i = 0; i < mSelfDetectPileBeanList.size(); i++) {
                    Marker marker = BaiduInfo.setMapPoint(getLatLng(i),
                            R.drawable.location_self_check, baiduMap, false);
                    if (marker != null) {
                        marker.setTitle(mSelfDetectPileBeanList.get(i).getSn());
                    }
                    listMarkerTotal.add(marker);
                }

                break;
        }
        // Registers the zoom-to-fit to run once the map has loaded, after the markers above are in
        // listMarkerTotal.
        setCurrentZoom();
    }


    /**
     * Parses the item's gps text as "latitude,longitude" from the list for the current mode; for
     * example "30.5,114.3" gives LatLng(30.5, 114.3). Free-check modes fall into the shop branch.
     * On any parse or index failure the stack trace is printed and null is returned.
     */
    public LatLng getLatLng(int position) {
        LatLng latLng = null;
        try {
            if (actionCode == ACTION_CODE_TECHNICIAN) {
                latLng = new LatLng(Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[0]),
                        Double.parseDouble(listGoldTechnician.get(position).getGps().split(",")[1]));
            } else if (actionCode == ACTION_CODE_SELFCHECK) {
                latLng = new LatLng(Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[0]),
                        Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[1]));
            } else {
                latLng = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]),
                        Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    // 设置百度地图中心点
    public void setPosition(LatLng latLng) {
        // Builds a status with only a target centre and applies it at once, without animation.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new
                MapStatus.Builder().target(latLng).build());
        baiduMap.setMapStatus(statusUpdate);
    }

    //跳转到报价界面
    private void gotoBiddingRepair() {
        // Opens the bidding record screen in a new task with iconFunctionActivity set to 0, then
        // finishes this map so that going back does not return here.
        Intent intent = new Intent(context,
                BiddingRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("iconFunctionActivity", 0);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag != null) {
            // Only this tag is handled, and it just refreshes the pager so the cards redraw.
            if ("selfCheckCollectionUpDate".equals(evenTag.getTag())) {
                goldViewPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ibLocationGoldMap)
    public void ibLocationGoldMapClick() {
        // Re-centres on meLatLng, the same point initData centres on at startup.
        setPosition(meLatLng);
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        // Search exists only for the shop and technician modes. In the other modes the click does
        // nothing, and the free-check and self-check modes hide the view anyway.
        if (actionCode == ACTION_CODE_GOLDSHOP) {
            GoldStoreListSearchActivity.launch(activity);
        } else if (actionCode == ACTION_CODE_TECHNICIAN) {
            TechnicianListSearchActivity.launch(activity);
        }
    }

}
