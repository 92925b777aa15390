/*
 * Shows a paged technician list that can be filtered, with a filter bar that sticks to the top
 * while scrolling. Two filter bars share one FilterData and the same listener objects: one lives
 * in a list header, and mRealFilterView is overlaid above the list and shown by onScroll once the
 * header scrolls away. Each filter choice updates one query field and calls refreshData, which
 * resets paging and posts a request whose reply clears or extends mGoldTechnicianModelList, the
 * adapter's backing list. setListener needs initUi to have run first, because it uses the adapter
 * and headerFilterView that initUi creates.
 */
package com.jallalor.bid.activity.service.technician;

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
import com.jallalor.bid.adapter.technician.TechnicianHomeListAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.TechnicianHomeListResponse;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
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

/*************************************************
 * 类功能描述：技师列表界面
 *************************************************/
public class TechnicianHomeListActivity extends BaseWashActivity
{

    /**
     * Its headers are the car-type row and the filter header; rows from the adapter follow them.
     */
    @BindView(R.id.lvShopList)
    ListView mLvTechnician;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    // 筛选View
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;

    @BindView(R.id.tvSearch)
    TextView mTvSearch;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Wraps the car-type header row; onActivityResult writes the chosen brand into its text view.
     */
    private CarTypeViewHolder mCarTypeViewHolder;
    private HeaderFilterView headerFilterView; // filterView 的头部View
    private FilterData filterData;
    private int filterViewPosition = 4; // 初始位置，initUi 中按头部数量重新计算
    /**
     * Index of the last tapped filter tab, -1 until a tab is tapped; onScroll reopens this tab on
     * the overlay bar.
     */
    private int filterPosition = -1;
    // 是否过渡滚动的标记
    private boolean isSmooth = false;
    // 是否置顶的标记
    private boolean isStickyTop = false;
    //城市
    private String city = "";
    // 区域
    private String region = "";
    // 认证状态
    private String certifiedState = "";
    // 排序
    private String ordering = "";
    // 维修模式
    private String repairMode = "";
    // 品牌
    private String brand = "";
    // 技师等级
    private String grade = "";
    /**
     * Next page number to request: reset to 1 by any refresh, and raised by one only when a reply
     * brings rows.
     */
    private int page = 1;
    /**
     * Set by whoever starts a request and read when its reply arrives; true makes that reply
     * replace the list instead of appending to it.
     */
    private boolean refresh = true;
    /**
     * Passed to the adapter and changed in place, so the adapter always shows these exact rows.
     */
    private List<GoldTechnicianModel> mGoldTechnicianModelList = new ArrayList<>();
    /**
     * Number of the latest technician list request. Responses to earlier requests are ignored.
     */
    private int mRequestSeq = 0;
    private TechnicianHomeListAdapter mTechnicianHomeListAdapter;
    // 上下拉刷新接口事件
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener()
    {

        // Pull-down starts over from page 1 and replaces the list.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout)
        {
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 1;
            getTechnicianListInBackground();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout)
        {
            // page is left alone because it already points one past the last page that brought
            // rows.
            super.onLoadMore(refreshLayout);
            refresh = false;
            getTechnicianListInBackground();
        }
    };

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener()
    {

        @Override
        public void onSmoothScrolling(View view)
        {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount)
        {

            // An exception here is printed and both flags keep the values they had before the
            // failing call.
            try
            {
                // Overlay is hidden only while the list is at its top: firstVisibleItem 0 with the
                // filter header not above the viewport. Once the list scrolls so that
                // firstVisibleItem is 1 or more, the overlay bar shows and isStickyTop becomes
                // true.
                int headerTop = headerFilterView.getTop();
                if (headerTop >= 0 && firstVisibleItem < 1)
                {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                }
                else
                {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            if (isSmooth && isStickyTop)
            {
                isSmooth = false;
                mRealFilterView.show(filterPosition);

            }
        }
    };

    private TechnicianHomeListAdapter.OnItemClickListener mOnItemClickListener = new TechnicianHomeListAdapter.OnItemClickListener()
    {
        @Override
        public void onClick(GoldTechnicianModel goldTechnicianModel)
        {
            // Opens the detail screen for the tapped technician's model.
            TechnicianHomeActivity.luanch(activity, goldTechnicianModel);
        }
    };
    // 城市、区域点击事件
    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener()
    {
        @Override
        public void onItemCityClick(String content, int type)
        {
            headerFilterView.getFilterView().setCityText(content);
            // Type 0 means a city was chosen, so the old region is cleared because it belonged to
            // the previous city; any other type picks a region inside the current city.
            if (type == 0)
            {
                city = content;
                region = "";
            }
            else
            {
                region = content;
            }
            refreshData();
        }
    };

    // 技师类型、等级单击事件
    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener()
    {
        @Override
        public void onItemTypeClick(String content, int index)
        {
            // Both values come from the same display text through TechnianGrade helpers; grade
            // goes into the request and the short text labels both bars.
            grade = TechnianGrade.GRADE_1.descToGrade(content);
            String shorDesc = TechnianGrade.GRADE_1.descToShortDesc(content);
            headerFilterView.getFilterView().setTypeText(shorDesc);
            mRealFilterView.setTypeText(shorDesc);
            refreshData();
        }
    };

    // 技师排序单击事件
    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener()
    {
        @Override
        public void onItemCompreClick(String content, int index)
        {
            headerFilterView.getFilterView().setCompreText(content);
            // Turns the chosen display text into the ordering value sent with the request.
            ordering = LogicUtils.getMaintainServiceCompre(context, content);
            refreshData();
        }
    };

    // 认证状态、维修模式单击事件
    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener()
    {

        @Override
        public void onItemFilterClick(HashMap<String, String> resultMap,
                                      int index)
        {
            // HashMap.get gives null for a missing key, and that null is passed unchanged into the
            // next request's parameters.
            certifiedState = resultMap.get("actionAuth");
            repairMode = resultMap.get("actionService");
            refreshData();
        }
    };

    // 筛选栏单击事件
    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener()
    {
        @Override
        public void onFilterClick(int index)
        {
            // Records the tab and opens it on the overlay bar, then scrolls the list so the filter
            // header sits at the top with a 0 dp offset.
            filterPosition = index;
            mRealFilterView.show(index);
            int titleViewHeight = 0;
            mLvTechnician.smoothScrollToPositionFromTop(filterViewPosition,
                    DensityUtil.dip2px(context, titleViewHeight));
        }
    };

    /**
     * Opens this screen through the app's activity manager.
     */
    public static void launch(BaseActivity activity)
    {
        AppActivityManager.getInstance().goTo(activity, TechnicianHomeListActivity.class);
    }

    //------------------------------------------[初始化]--------------------------------------------------

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.act_gold_home_list);
        // Binding must follow setContentView so the views exist; initUi then uses the bound
        // fields.
        ButterKnife.bind(this);

        initUi();

        // Both permission callbacks are empty, so the result has no effect on anything in this
        // class.
        PermissionUtils.getRequestGpsLocationPermission(context,
                mSharedFileUtils, new IGetPermissionResult()
                {
                    @Override
                    public void getPermissionError()
                    {
                    }

                    @Override
                    public void getPermissionSuccess()
                    {
                    }

                });
    }

    @SuppressLint("InflateParams")
    private void initUi()
    {
        mTvSearch.setText("搜索金粉技师");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
        // Inflated with no parent because the ListView takes it as a header view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_view_goldstorelist, null);
        mCarTypeViewHolder = new CarTypeViewHolder(headerView);
        // Headers are added before setAdapter, which older Android versions require for ListView
        // header views.
        mLvTechnician.addHeaderView(headerView);
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), mLvTechnician);
        mRealFilterView.isShowService(true);
        mRealFilterView.isShowTechnianSelect(true);
        mRealFilterView.hideShopCategory(true);
        // 隐藏标题下拉菜单
        mRealFilterView.setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().hideSelectItemLine();
        // 隐藏标题下拉菜单
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        // 显示技师筛选
        headerFilterView.getFilterView().isShowTechnianSelect(true);
        headerFilterView.getFilterView().hideShopCategory(true);
        // 显示维修模式筛选
        headerFilterView.getFilterView().isShowService(true);
        // One FilterData instance is shared by both bars, so options set later in initData appear
        // in both.
        filterData = new FilterData();
        mRealFilterView.setFilterData(this, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);
        // Points at the last header, the filter header: with the car-type header plus one header
        // added by fillView, the count is 2 and this gives 1.
        filterViewPosition = mLvTechnician.getHeaderViewsCount() - 1;

        mTechnicianHomeListAdapter = new TechnicianHomeListAdapter(this, mGoldTechnicianModelList);
        mLvTechnician.setAdapter(mTechnicianHomeListAdapter);
    }

    @Override
    public void setListener()
    {
        // Lets load-more fire on its own when the list is scrolled to the bottom.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mLvTechnician.setOnScrollListener(mOnSmoothScrollListener);
        mTechnicianHomeListAdapter.setOnItemClickListener(mOnItemClickListener);
        // The same listener objects go on both bars, so a choice on either bar changes the same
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
    public void initData()
    {
        city = mSharedFileUtils.getShopsCity();
        mSharedFileUtils.getMineAddressLatLon();
        DBManager dbManager = new DBManager(this);

        // 城市区域
        List<String> listCity = new ArrayList<>();
        // The current city comes first in the option list; its regions follow only when the
        // database finds the city and it has a region sort key. Example: if locationCity returns
        // null, the list holds just the city.
        listCity.add(city);
        City selectCity = dbManager.locationCity(city);
        if (selectCity != null
                && !TextUtils.isEmpty(selectCity.getCitysortregion()))
        {
            List<String> listArea = dbManager.getPartRegion(selectCity.getCitysortregion());
            listCity.addAll(listArea);
        }

        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);

        // 城市列表
        filterData.setCity(listCity);

        // Grade and sorting options come from string array resources; the chosen text is converted
        // back in the matching listeners.
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.technian_list)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite_technician)));

        // The dialog is dismissed by either the success or the failure handler of the request.
        showProgressDialog(null, "加载中");

        // autoRefresh runs the onRefresh listener set in setListener, which sends the first
        // request for page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Same reset as pull-to-refresh, plus the progress dialog; used after every filter change.
     */
    private void refreshData()
    {
        refresh = true;
        page = 1;
        showProgressDialog(null, "加载中");
        getTechnicianListInBackground();

    }

    //-----------------------------------------[网络请求]---------------------------------------------
    private void getTechnicianListInBackground()
    {
        // Sends every current filter value with the page number as text; empty filter strings are
        // passed as they are.
        RequestParams params = ParamsPostData.paramsGoldTechnichian("ims.bid.technicianList", city,
                page + "", "", region, ordering, mSharedFileUtils.getMineAddressLatLon(),
                grade, certifiedState, brand, repairMode);

        getNetContent(params);

    }

    public void getNetContent(RequestParams params)
    {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30);
        client.addHeader("Content-Type", "text/html");
        client.addHeader("charset", "UTF-8");
        // Example: a refresh gets number 3, then a filter change gets 4 before reply 3 arrives;
        // reply 3 is dropped and only reply 4 updates the list.
        final int requestSeq = ++mRequestSeq;
        client.post(com.jallalor.okhttp.HttpConfig.resolve("http://api.carservice.example/v1/"), params,
                new AsyncHttpResponseHandler()
                {
                    @Override
                    public void onStart()
                    {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
                    {
                        // A stale reply returns before finishing the refresh or dismissing the
                        // dialog, so both wait for the current request.
                        if (requestSeq != mRequestSeq)
                        {
                            return;
                        }
                        // Both finish calls run on every current response, because the handler
                        // does not know whether a refresh or a load-more started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        dismissProgressDialog();
                        // new String(byte[]) decodes with the platform's default charset.
                        String response = new String(responseBody);
                        TechnicianHomeListResponse contentData = new Gson().fromJson(response, TechnicianHomeListResponse.class);
                        // refresh is read when the reply arrives, so it reflects the most recent
                        // refreshData or onRefresh call.
                        if (refresh)
                        {
                            mGoldTechnicianModelList.clear();
                        }
                        // A null or empty page turns on no-more-data and leaves page unchanged.
                        // Example: page 1 returns 20 rows, so they are added and page becomes 2
                        // for the next load-more.
                        if (contentData == null || contentData.getData() == null
                                || contentData.getData().size() <= 0)
                        {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        else
                        {
                            page += 1;
                            mGoldTechnicianModelList.addAll(contentData.getData());
                        }
                        // 无数据时放入占位项
                        if (mGoldTechnicianModelList.size() == 0)
                        {
                            // The list is never left empty after a success; the placeholder row is
                            // marked only by its nickname "-1".
                            GoldTechnicianModel goldTechnicianModel = new GoldTechnicianModel();
                            goldTechnicianModel.setNickName("-1");
                            mGoldTechnicianModelList.add(goldTechnicianModel);
                        }
                        mTechnicianHomeListAdapter.checkEmptyData();
                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error)
                    {
                        // On failure the list and page stay unchanged; only the loading indicators
                        // are closed and a no-network toast is shown.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        dismissProgressDialog();
                        mTechnicianHomeListAdapter.checkEmptyData();
                        ToastUtils.show(context, getString(R.string.no_network));
                    }
                });
    }

    //-----------------------------------------[点击事件]--------------------------------------------------

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result carrying data from the vehicle picker is used; its "carType"
        // extra becomes the brand filter.
        if (requestCode == CarVehicleMaintainServiceActivity.REQUEST_CODE
                && resultCode == RESULT_OK
                && data != null)
        {
            brand = data.getStringExtra("carType");
            // The header shows the chosen brand, and refreshData then reloads from page 1 with it.
            mCarTypeViewHolder.mTvCarType.setText("精修车型:" + brand);
            refreshData();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback()
    {
        finish();
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick()
    {
        TechnicianListSearchActivity.launch(activity);
    }

    @OnClick(R.id.tv_right)
    public void mapClick()
    {

        //	地图模式跳转
        GoldModel goldModel = new GoldModel();
        List<GoldTechnicianModel> goldTechnicianModelList = new ArrayList<>();
        for (GoldTechnicianModel goldTechnicianModel : mGoldTechnicianModelList)
        {
            // The map gets only rows with a non-empty id that is neither "-1" nor "0".
            if (!TextUtils.isEmpty(goldTechnicianModel.getId()) &&
                    !"-1".equals(goldTechnicianModel.getId()) &&
                    !"0".equals(goldTechnicianModel.getId()))
            {
                goldTechnicianModelList.add(goldTechnicianModel);
            }
        }
        goldModel.setListGoldTechnician(goldTechnicianModelList);
        // The filtered rows are handed to the map screen in a GoldModel along with the technician
        // action code.
        GoldMapActivity.launch(activity, goldModel, GoldMapActivity.ACTION_CODE_TECHNICIAN);
    }

    //--------------------------------------------------Adapter HeaderView-----------------------------------------------------------------

    class CarTypeViewHolder
    {
        /**
         * The car type header row. Tapping it opens the vehicle picker with action code 1002 (car type).
         */
        @BindView(R.id.tvCarType)
        TextView mTvCarType;

        CarTypeViewHolder(View view)
        {
            // Binds against the header view, not the activity, because this row is inflated apart
            // from the content view.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tvCarType)
        public void tvCarTypeClick()
        {
            // The picker's result returns to the outer activity's onActivityResult, which handles
            // it when the request code matches.
            CarVehicleMaintainServiceActivity.launch(activity, CarVehicleMaintainServiceActivity.ACTION_CODE_CARTYPE);
        }
    }
}
