/*
 * Shows a paged, filterable list of shops and reloads it with a POST request whenever a filter
 * changes or the user pulls to refresh or load more. Two FilterView instances share one FilterData
 * and the same listeners, so a choice in either one updates the shared filter fields and calls
 * refreshData. One sits inside a list header and one is pinned above the list. Each request is
 * built from those fields plus the page counter and the stored city and location. onSuccess then
 * either replaces or extends mGoldShopsModelList, depending on the refresh flag. initView must run
 * before setListener and initData, because both use the views and FilterData created in initUi.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.goldstore.GoldStoreHomeListAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.model.ShopListResponse;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class GoldStoreHomeListActivity extends BaseWashActivity {
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.lvShopList)
    ListView mLvShopList;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;
    private GoldStoreHomeListAdapter mGoldStoreHomeListAdapter;
    private View errorView;
    private View emptyView;
    /**
     * Overwritten in initUi with the index of the last list header. A filter tab click scrolls the
     * list to this position.
     */
    private int filterViewPosition = 4;
    /**
     * Index of the filter tab last clicked; it stays -1 until any tab is clicked.
     */
    private int filterPosition = -1;
    private boolean isSmooth = false;
    /**
     * True while the header filter row is out of view and the pinned copy is shown in its place.
     */
    private boolean isStickyTop = false;
    private HeaderFilterView headerFilterView;

    private String repairMode = "";  //维修保养方式
    private String brand = "";//汽车品牌
    private String city;//所属城市
    private String level;//商家等级
    private String category;//服务类别
    private String ordering;//排序方式
    private String certifiedState;//认证状态
    private String region;//区域
    private String modelNum;

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a response that
     * carried shops.
     */
    private int page = 1;
    /**
     * Set before each request: true makes onSuccess clear the list before adding results, false
     * appends them.
     */
    private boolean refresh = true;
    /**
     * Handed to the adapter in initUi, filled and cleared in place by onSuccess, and read by
     * mapClick.
     */
    private List<GoldShopsModel> mGoldShopsModelList = new ArrayList<>();
    /**
     * The same object is given to both filter views in initUi and filled with its city, type and
     * sort option lists in initData.
     */
    private FilterData filterData;
    /**
     * Number of the latest shop list request. Responses to earlier requests are ignored.
     */
    private int mRequestSeq = 0;


    /**
     * 下拉、上拉监听
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull-down starts again at page 1 and replaces the list.
            refresh = true;
            page = 1;
            getShopListInBackground();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more keeps the current page number, which the last successful response already
            // advanced.
            refresh = false;
            getShopListInBackground();
        }

    };

    /**
     * Content滑动监听
     */
    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // Top of the header filter row within the list. While that row is at or below the
                // top and the first item is still visible, the pinned copy is hidden; otherwise
                // the pinned copy is shown so the filter stays reachable.
                int deltaY = headerFilterView.getTop();

                if (deltaY >= 0 && firstVisibleItem < 1) {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                } else {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                // 重新展开关闭的filter
                mRealFilterView.show(filterPosition);
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onSmoothScrolling(View view) {

        }
    };

    /**
     * Item点击监听
     */
    private GoldStoreHomeListAdapter.OnItemClickListener mOnItemClickListener = new GoldStoreHomeListAdapter.OnItemClickListener() {

        @Override
        public void onClick(GoldShopsModel goldShopsModel) {
            // Opens the detail screen for the clicked shop's id.
            GoldStoreActivity.launch(activity, goldShopsModel.getId());
        }
    };

    /**
     * LocationFilter城市列表点击监听ItemCity
     */
    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String content, int position) {
            headerFilterView.getFilterView().setCityText(content);
            // Entry 0 of the city list is the city itself (see initData), so picking it sets the
            // city and clears any region. Any other entry sets only the region.
            if (position == 0) {
                city = content;
                region = "";
            } else {
                region = content;
            }
            refreshData();
        }
    };

    /**
     * LocationFilter类型列表点击监听ItemType
     */
    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener() {

        @Override
        public void onItemTypeClick(String content, int position) {
            headerFilterView.getFilterView().setTypeText(content);
            // category takes whatever LogicUtils returns for the chosen label, and that value is
            // what the request sends.
            category = LogicUtils.getMaintainServiceCategory(context, content);
            refreshData();
        }
    };

    /**
     * LocationFilter排序列表点击监听ItemCompre
     */
    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener() {

        @Override
        public void onItemCompreClick(String content, int position) {
            headerFilterView.getFilterView().setCompreText(content);
            ordering = LogicUtils.getMaintainServiceCompre(context, content);
            refreshData();
        }
    };

    /**
     * FilterView点击监听
     */
    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> map, int position) {
            // A key absent from the map makes HashMap.get return null, which sets that field to
            // null.
            level = map.get("actionCategory");
            certifiedState = map.get("actionAuth");
            repairMode = map.get("actionService");
            refreshData();
        }
    };

    /**
     * 顶部点击监听
     */
    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {
        @Override
        public void onFilterClick(int index) {
            // Remembered so the pinned view can reopen this tab. The list then scrolls so the
            // header filter row sits at the top with zero offset.
            filterPosition = index;
            mRealFilterView.show(index);
            mLvShopList.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, 0));
        }
    };
    /**
     * 错误界面刷新监听
     */
    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Starts a pull-down refresh, which reaches onRefresh in mSimpleMultiPurposeListener
            // and reloads page 1.
            mRefreshLayout.autoRefresh();
        }
    };

    private CarTypeViewHolder mCarTypeViewHolder;

    /**
     * Binds the car-type row inside the list header. Its click opens the car-type picker, and the
     * chosen brand comes back through onActivityResult.
     */
    class CarTypeViewHolder {
        @BindView(R.id.tvCarType)
        TextView mTvCarType;

        @OnClick(R.id.tvCarType)
        public void tvCarTypeClick() {
            CarVehicleMaintainServiceActivity.launch(activity, CarVehicleMaintainServiceActivity.ACTION_CODE_CARTYPE);
        }

        CarTypeViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }


    public static void launch(BaseActivity activity) {
        Intent intent = new Intent(activity, GoldStoreHomeListActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_gold_home_list);
        ButterKnife.bind(this);
        initUi();
        // Asks for GPS location permission. Both callbacks are empty, so neither outcome changes
        // this screen's flow.
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {
            }

            @Override
            public void getPermissionError() {
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
        // Inflated without a parent. emptyView is attached to the list only in onSuccess, when no
        // shops come back.
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView tvTip = errorView.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.load_again_dtc));
        View view = LayoutInflater.from(this).inflate(R.layout.header_view_goldstorelist, null);
        mCarTypeViewHolder = new CarTypeViewHolder(view);
        mLvShopList.addHeaderView(view);
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), mLvShopList);
        mRealFilterView.isShowService(true);
        mRealFilterView.setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().hideSelectItemLine();
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().isShowService(true);
        filterData = new FilterData();
        mRealFilterView.setFilterData(this, filterData);
        // Starts visible; the scroll listener hides it while the header filter row is in view.
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);
        // Must run after both headers are added, since it counts them. With two headers, for
        // example, it is 1.
        filterViewPosition = mLvShopList.getHeaderViewsCount() - 1;
        mGoldStoreHomeListAdapter = new GoldStoreHomeListAdapter(this, mGoldShopsModelList);
        mLvShopList.setAdapter(mGoldStoreHomeListAdapter);
        TextView tvRefresh = errorView.findViewById(R.id.tv_tip);
        // The error view's tip text doubles as its retry control.
        tvRefresh.setOnClickListener(mRefreshClick);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mLvShopList.setOnScrollListener(mOnSmoothScrollListener);
        mGoldStoreHomeListAdapter.setOnItemClickListener(mOnItemClickListener);
        // Both filter views get identical listeners, so a choice in either one changes the same
        // fields and triggers the same reload.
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
        // The stored shop city becomes entry 0 of the city list. That city's regions follow it
        // only when the database finds the city and the city has a region key.
        city = mSharedFileUtils.getShopsCity();
        mSharedFileUtils.getMineAddressLatLon();
        List<String> listCity = new ArrayList<>();
        listCity.add(city);
        DBManager dbManager = new DBManager(this);
        City city1 = dbManager.locationCity(city);
        if (city1 != null) {
            if (!TextUtils.isEmpty(city1.getCitysortregion())) {
                List<String> listArea = dbManager.getPartRegion(city1.getCitysortregion());
                listCity.addAll(listArea);
            }
        }
        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));

        // autoRefresh reaches onRefresh, which requests page 1. The progress dialog shown here is
        // closed by the response handler.
        showProgressDialog(null, "加载中");
        mRefreshLayout.autoRefresh();

    }

    /**
     * Used by every filter change and by a new brand: it resets to page 1 in replace mode and
     * shows the progress dialog before sending.
     */
    private void refreshData() {
        refresh = true;
        page = 1;
        showProgressDialog(null, "加载中");
        getShopListInBackground();
    }

    private void getShopListInBackground() {
        // City and location are read from stored preferences on each call, and this local city
        // shadows the field. Example: after two successful non-empty loads page is 3, so a
        // load-more sends "3".
        String city = mSharedFileUtils.getShopsCity();
        String latAndLon = mSharedFileUtils.getMineAddressLatLon();
        RequestParams params = ParamsPostData.paramsGoldShops("ims.bid.businessList", city, page + "", "", region, ordering,
                latAndLon, level, category, repairMode, certifiedState, brand);
        getNetContent(params);
    }

    public void getNetContent(RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30);
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        // Each call takes a new sequence number, and onSuccess compares it with mRequestSeq so
        // only the newest request's success updates the list. Example: a filter change sends
        // request 4 while request 3 is pending; when 3 returns, 3 != 4 and it is dropped.
        final int requestSeq = ++mRequestSeq;
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://api.shopservice.example/v1/"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (mRefreshLayout != null) {
                    // Both finish calls are made because the same handler serves refresh and
                    // load-more, and only one of the two indicators is running.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                dismissProgressDialog();
                // new String(byte[]) decodes with the platform default charset.
                String result = new String(responseBody);
                ShopListResponse serviceShopResult = new Gson().fromJson(result, ShopListResponse.class);
                if (refresh) {
                    mGoldShopsModelList.clear();
                }
                // Only a non-empty page advances page. An empty or missing data list marks the
                // end, so no further load-more is offered.
                if (serviceShopResult != null && serviceShopResult.getData() != null && serviceShopResult.getData().size() > 0) {
                    page++;
                    mGoldShopsModelList.addAll(serviceShopResult.getData());
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }
                // When the list is still empty, a placeholder shop with id "-1" is added so the
                // adapter has a row; mapClick filters it back out.
                if (mGoldShopsModelList.size() == 0) {
                    GoldShopsModel emptyBean = new GoldShopsModel();
                    emptyBean.setId("-1");
                    mGoldShopsModelList.add(emptyBean);
                    mLvShopList.setEmptyView(emptyView);
                }
                mGoldStoreHomeListAdapter.checkEmptyData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The list and page are left as they were, so a retry asks for the same page
                // again.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                dismissProgressDialog();
                mGoldStoreHomeListAdapter.checkEmptyData();
                ToastUtils.show(context, getString(R.string.no_network));
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the car-type picker that carries data is handled. It stores the
        // brand, shows it in the header row and reloads from page 1.
        if (requestCode == CarVehicleMaintainServiceActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            brand = data.getStringExtra("carType");
            mCarTypeViewHolder.mTvCarType.setText("精修车型:" + brand);
            refreshData();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        GoldStoreListSearchActivity.launch(activity);
    }


    @OnClick(R.id.tv_right)
    public void mapClick() {
        // Only real shops go to the map: entries with an empty id, the "-1" placeholder and id "0"
        // are skipped.
        GoldModel goldModel = new GoldModel();
        List<GoldShopsModel> goldShopsModelList = new ArrayList<>();
        for (GoldShopsModel goldShopsModel : mGoldShopsModelList) {
            if (!TextUtils.isEmpty(goldShopsModel.getId()) && !"-1".equals(goldShopsModel.getId()) && !"0".equals(goldShopsModel.getId())) {
                goldShopsModelList.add(goldShopsModel);
            }
        }
        goldModel.setListGoldShops(goldShopsModelList);
        GoldMapActivity.launch(activity, goldModel, GoldMapActivity.ACTION_CODE_GOLDSHOP);
    }
}
