/*
 * Shows a paged, pull-to-refresh list of shops offering free vehicle checks, filtered by city or
 * region, category, ordering, level and certification, and lets the user navigate to, call, open
 * or book a shop. A refresh first fetches the user's vehicle info, and only a "10000" result goes
 * on to request shop page one; load-more requests the page held in statusPage. Two filter bars
 * share one FilterData and one set of listeners: one sits in the list header, the other sticks at
 * the top, and onScroll toggles the sticky one. Each filter pick stores a query field and calls
 * autoRefresh.
 */
package com.jallalor.bid.fragment.freedetection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.set.carinfo.VehicleEditeActivity;
import com.jallalor.bid.adapter.detection.GoldStoreDetectionAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoldStoreDetectionFragment extends BaseFragment {
    @BindView(R.id.pull_refresh_list)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;

    /**
     * The adapter is built on this same list object, so it is changed in place: cleared, appended
     * to, or given a placeholder whose id is "-1" to mark the empty state.
     */
    private List<GoldShopsModel> mGoldShopsModels = new ArrayList<>();
    /**
     * Set only by the valid branch of initAppointTime; every other path leaves the values from an
     * earlier shop.
     */
    private int startMinute, endMinute;
    private GoldStoreDetectionAdapter mGoldStoreDetectionAdapter;
    /**
     * Never assigned after its 0 initializer here, so every smoothScrollToPositionFromTop call
     * below uses an offset of 0 px.
     */
    private int titleViewHeight = 0;
    private FilterData filterData;

    /**
     * 标记列表顶部筛选是否吸顶
     */
    private boolean isStickyTop = false;
    /**
     * 标记滑到位置
     */
    private boolean isSmooth = false;
    /**
     * Tab index to open from onFilterClick; filterViewPosition is recomputed in initUi as the list
     * position of the last header.
     */
    private int filterPosition = -1;
    private int filterViewPosition = 4;
    /**
     * Next page to request: reset to 1 on refresh and raised only when a page comes back with
     * rows, so an empty or failed page is asked for again on the next load-more.
     */
    private int statusPage = 1;
    /**
     * Query values passed unchanged to getGoldShops; all but city stay null until the user picks
     * the matching filter.
     */
    private String city, region, ording, level, category, certifiefState;
    /**
     * Both hours being 0 is read by onDateTimePicker as "no opening-hours limit".
     */
    private int startHour = 0, endHour = 0;
    private DBManager dbManager;
    private HeaderFilterView headerFilterView;

    private SelectNavPopupWindow2 menuWindow;
    /**
     * Saved on a successful vehicle lookup; the booking request reads the vehicle model name from
     * it, so booking depends on an earlier successful refresh.
     */
    private CarParentMaintainInfo mCarParentMaintainInfoResult;
    private List<String> listCity;

    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null root, so the root's layout params in the XML are not applied; the
        // lint warning is suppressed for this.
        View view = inflater.inflate(R.layout.frag_gold_store_detection, null);
        // Binding must come before initUi, which reads the bound list, refresh layout and sticky
        // filter view.
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @SuppressLint("InflateParams")
    private void initUi() {
        //针对刷新控件做的处理
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        //设置下拉刷新
        mJbtRefreshLayout.setHeaderHeight(60f);

        // The description header is added only while the stored flag is still true, and the flag
        // is written false at once, so later visits show the list without it.
        if (mSharedFileUtils.getBoolean("IS_FIRST_FREECHECK", true)) {
            mSharedFileUtils.putBoolean("IS_FIRST_FREECHECK", false);
            View mainMaintainView = LayoutInflater.from(activity).inflate(R.layout.header_view_detection, null);
            AlignTextView tvDesc = mainMaintainView.findViewById(R.id.tvDesc);
            tvDesc.setText(activity.getResources().getString(R.string.goldstore_detection_desc));
            mListView.addHeaderView(mainMaintainView);
        }

        headerFilterView = new HeaderFilterView(activity);
        // The header filter is set up after the optional description header, so it follows it in
        // the list.
        headerFilterView.fillView(new Object(), mListView);
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().hideSelectItemLine();

        // One FilterData feeds both bars, so the lists filled in initData show in both.
        filterData = new FilterData();
        realFilterView.setFilterData(activity, filterData);
        realFilterView.setVisibility(View.VISIBLE);
        realFilterView.setTitleDropMenuVisable(false);

        headerFilterView.getFilterView().setFilterData(activity, filterData);
        // Index of the last header view, used to scroll the header filter to the top; two headers
        // give a count of 2 and a position of 1.
        filterViewPosition = mListView.getHeaderViewsCount() - 1;

        // The adapter gets the field list itself, so later changes to it need only a notify or
        // checkEmptyData call.
        mGoldStoreDetectionAdapter = new GoldStoreDetectionAdapter(activity, mGoldShopsModels);
        mListView.setAdapter(mGoldStoreDetectionAdapter);
    }

    @Override
    public void setListener() {
        // Both bars get the same listeners, so a pick in either one changes the same query fields;
        // only the sticky bar gets the hide listener.
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        mGoldStoreDetectionAdapter.setOnItemClickListener(mOnItemClickListener);
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);
        headerFilterView.getFilterView().setOnItemTypeClickListener(mOnItemTypeClickListener);
        headerFilterView.getFilterView().setOnItemCompreClickListener(mOnItemCompreClickListener);
        headerFilterView.getFilterView().setOnItemFilterClickListener(mOnItemFilterClickListener);

        realFilterView.setOnFilterClickListener(mOnFilterClickListener);
        realFilterView.setOnItemCityClickListener(mOnItemCityClickListener);
        realFilterView.setOnItemTypeClickListener(mOnItemTypeClickListener);
        realFilterView.setOnItemCompreClickListener(mOnItemCompreClickListener);
        realFilterView.setOnItemFilterClickListener(mOnItemFilterClickListener);
        realFilterView.setOnSelectViewHideListener(mOnSelectViewHideListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds the city filter list with the saved city first, then its regions; onItemCityClick
        // relies on index 0 being the city.
        city = mSharedFileUtils.getShopsCity();
        mSharedFileUtils.getMineAddressLatLon();
        List<String> listCity = new ArrayList<>();
        listCity.add(city);
        DBManager dbManager = new DBManager(activity);
        City cityBean = dbManager.locationCity(city);
        // Regions are added only when the city lookup finds a record with a non-empty sort-region
        // key; otherwise the list holds just the city.
        if (cityBean != null && !TextUtils.isEmpty(cityBean.getCitysortregion())) {
            listCity.addAll(dbManager.getPartRegion(cityBean.getCitysortregion()));
        }
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));

        // Starts the first load: autoRefresh leads to onRefresh, which runs the vehicle check and
        // then the page-one shop request.
        mJbtRefreshLayout.autoRefresh();
    }

    /**
     * 加载缓存数据
     */
    private void initDataCurrentMaintian() {
        // Appends any cached shop list without clearing the current one; the cache key is the
        // class name of FreeCheckServiceShopsActivity, not this fragment.
        GoldShopsModelParent goldShopsModelParent = CacheUtils.getInstance().readGson(getContext(),
                FreeCheckServiceShopsActivity.class.getName(), GoldShopsModelParent.class);
        if (goldShopsModelParent != null && goldShopsModelParent.getData() != null && goldShopsModelParent.getData().size() > 0) {
            mGoldShopsModels.addAll(goldShopsModelParent.getData());
            mGoldStoreDetectionAdapter.notifyDataSetChanged();
        }
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Page is reset before the vehicle check so the chained getGoldShops asks for page 1
            // with isRefresh true.
            statusPage = 1;
            getMaintainServiceMiles(user);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Uses the current page and isRefresh false, so new rows are appended and the vehicle
            // check is skipped.
            getGoldShops(city, region, ording, mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState, statusPage + "", false);
        }
    };

    private void getMaintainServiceMiles(String userName) {
        getModel().getMaintainServiceCarnum(userName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CarParentMaintainInfo>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        // On a failed vehicle lookup both loading indicators are closed and the
                        // user is sent to the vehicle edit screen for the free-check service type.
                        super.onError(e);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        showToast("请先设置车辆信息");
                        VehicleEditeActivity.luanch(activity, ServiceType.FREECHECK.getType(), null);
                    }

                    @Override
                    public void onNext(CarParentMaintainInfo data) {
                        super.onNext(data);
                        if ("10000".equals(data.getResult())) {
                            mCarParentMaintainInfoResult = data;
                            // This is the only path that requests shops with isRefresh true, so
                            // the list is cleared only after the vehicle check has passed.
                            getGoldShops(city, region, ording, mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState, statusPage + "", true);
                        } else {
                            showToast(data.getMessage());
                            VehicleEditeActivity.luanch(activity, ServiceType.FREECHECK.getType(), null);
                        }
                    }
                });
    }

    /**
     * Loads one page of shops. On success both indicators close; a refresh clears the list; a
     * non-empty "10000" page is appended and raises the page; anything else sets no-more-data. An
     * empty list then gets the "-1" placeholder. For example, a refresh returning 10 rows leaves
     * 10 rows and page 2; an empty load-more after that sets no-more-data and keeps the 10 rows.
     */
    public void getGoldShops(String city, String region, String ordering, String gps, String level, String category, String certifiedState, String status, final boolean isRefresh) {
        getModel().getGoldShops(city, null,
                region, ordering, gps, level, category, null, certifiedState, null, true, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoldShopsModelParent>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        // A failed request adds the placeholder only when the list is empty, so a
                        // failed load-more keeps the rows already shown.
                        if (mGoldShopsModels.size() == 0) {
                            GoldShopsModel goldShopsModel = new GoldShopsModel();
                            goldShopsModel.setId("-1");//自定义空数据数据
                            mGoldShopsModels.add(goldShopsModel);
                            mGoldStoreDetectionAdapter.checkEmptyData();
                        }
                    }

                    @Override
                    public void onNext(GoldShopsModelParent data) {
                        super.onNext(data);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        if (isRefresh) {
                            //若是下拉刷新，则清除之前集合数据
                            mGoldShopsModels.clear();
                        }

                        // A null body, a result other than "10000", null data and an empty page
                        // all take the no-more-data branch, and the page is not advanced.
                        if (data != null && "10000".equals(data.getResult()) && data.getData() != null && data.getData().size() > 0) {
                            //页数加一，下次加载更多时请求下一页
                            statusPage++;
                            mGoldShopsModels.addAll(data.getData());
                        } else {
                            mJbtRefreshLayout.setNoMoreData(true);
                        }
                        // Reached with an empty list after a refresh that returned no rows, or
                        // before any rows loaded; the placeholder lets the adapter show its empty
                        // state.
                        if (mGoldShopsModels.size() == 0) {
                            GoldShopsModel goldShopsModel = new GoldShopsModel();
                            //自定义空数据数据
                            goldShopsModel.setId("-1");
                            mGoldShopsModels.add(goldShopsModel);
                        }
                        mGoldStoreDetectionAdapter.checkEmptyData();
                    }
                });
    }

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {

        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 吸顶监听
            try {
                // The sticky bar is hidden only while the header filter's top is still at or below
                // the list top and the first item is visible; in every other case it is shown.
                int top = headerFilterView.getTop();
                if (top >= 0 && firstVisibleItem < 1) {
                    // 置顶悬停控件隐藏
                    realFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                } else {
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opens the stored tab once the bar has become sticky, then clears isSmooth so it
            // opens only once.
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                realFilterView.show(filterPosition);
            }
        }
    };

    private FilterView.OnItemCityClickListener mOnItemCityClickListener = new FilterView.OnItemCityClickListener() {
        @Override
        public void onItemCityClick(String content, int cityPosition) {
            headerFilterView.getFilterView().setCityText(content);
            // Position 0 is the city itself (first in the list built in initData), so the region
            // is cleared; any other position keeps the city and sets a region.
            if (cityPosition == 0) {
                city = content;
                region = "";
            } else {
                region = content;
            }
            // Scrolls back to the first row before refreshing; autoRefresh resets the page to 1
            // and reloads with the new filter.
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }
    };

    private FilterView.OnItemTypeClickListener mOnItemTypeClickListener = new FilterView.OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String content, int position) {
            headerFilterView.getFilterView().setTypeText(content);
            // The shown label is mapped to the query value by LogicUtils before it is stored.
            category = LogicUtils.getMaintainServiceCategory(context, content);
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }
    };

    private FilterView.OnItemCompreClickListener mOnItemCompreClickListener = new FilterView.OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(String content, int position) {
            headerFilterView.getFilterView().setCompreText(content);
            ording = LogicUtils.getMaintainServiceCompre(context, content);
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }
    };

    //筛选点击
    private FilterView.OnItemFilterClickListener mOnItemFilterClickListener = new FilterView.OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> filterResult, int filterPosition) {
            // Missing keys in the result map give null, which leaves that filter unset in the next
            // request.
            level = filterResult.get("actionCategory");
            certifiefState = filterResult.get("actionAuth");
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }
    };

    private FilterView.OnSelectViewHideListener mOnSelectViewHideListener = new FilterView.OnSelectViewHideListener() {
        @Override
        public void onHide() {
            // Hiding the drop-down also hides the sticky bar; onScroll shows it again on the next
            // scroll event if the header filter is off screen.
            realFilterView.setVisibility(View.INVISIBLE);
        }
    };

    private FilterView.OnFilterClickListener mOnFilterClickListener = new FilterView.OnFilterClickListener() {
        @Override
        public void onFilterClick(int position) {
            // Reads the same first-visit flag that initUi sets; when it is true the tab is
            // remembered, opened in the sticky bar and the list scrolls the header filter to the
            // top, otherwise the sticky bar is forced visible and the tab opens at once with no
            // scroll.
            boolean isFisrt = mSharedFileUtils.getBoolean("IS_FIRST_FREECHECK"
                    , true);
            if (isFisrt) {
                filterPosition = position;
                realFilterView.show(position);
                mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            } else {
                isStickyTop = true;
                realFilterView.setVisibility(View.VISIBLE);
                isSmooth = false;
                realFilterView.show(position);
            }
        }
    };

    private GoldStoreDetectionAdapter.OnItemClickListener mOnItemClickListener = new GoldStoreDetectionAdapter.OnItemClickListener() {
        @Override
        public void onNavigationClick(GoldShopsModel goldShopsModel) {
            // 每次按所点店铺的坐标创建导航弹窗
            String[] gps = goldShopsModel.getGps().split(",");
            // The first two comma-separated parts of the shop's gps string are passed in that
            // order to the navigation popup, which opens at the bottom centre of the refresh
            // layout.
            menuWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
            menuWindow.showAtLocation(mJbtRefreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onPhoneClick(GoldShopsModel goldShopsModel) {
            CommonUtils.phoneRelate(context, goldShopsModel.getTel());
        }

        @Override
        public void onPointmentClick(GoldShopsModel goldShopsModel) {
            // initAppointTime must run first, because the picker reads the hour and minute fields
            // it sets from this shop's opening hours.
            initAppointTime(goldShopsModel.getShop_hours());
            onDateTimePicker(goldShopsModel);
        }

        @Override
        public void onAllItemClick(GoldShopsModel goldShopsModel) {
            GoldStoreActivity.launch(activity, goldShopsModel.getId());
        }
    };

    /**
     * Sends the booking; the progress dialog opened in onDateTimePicked is dismissed on both
     * success and error, and a non-"10000" result shows the server's message.
     */
    private void goldStoreFreeChck(HashMap<String, Object> map) {
        getModel().goldStoreFreeChck(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        super.onNext(data);
                        dismissProgressDialog();
                        if ("10000".equals(data.getResult())) {
                            showToast("您已预约成功");
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns a new list without placeholder rows and rows with empty ids, so callers get only
     * real shops and changes to it don't touch the adapter's list.
     */
    public List<GoldShopsModel> getGoldShopsModelList() {
        List<GoldShopsModel> goldShopsModels = new ArrayList<>();
        for (GoldShopsModel goldShopsModel : mGoldShopsModels) {
            if (!"-1".equals(goldShopsModel.getId()) && !TextUtils.isEmpty(goldShopsModel.getId())) {
                goldShopsModels.add(goldShopsModel);
            }
        }
        return goldShopsModels;
    }

    /**
     * Parses opening hours of the form "HH:MM-HH:MM". For example, "08:30-18:00" gives 8:30 to
     * 18:00; "18:00-08:00" gives both hours 0, meaning no limit. Null, empty or other shapes
     * change nothing, so values from the last shop remain. A non-numeric part makes parseInt throw
     * NumberFormatException.
     */
    private void initAppointTime(String shopsTime) {
        if (!TextUtils.isEmpty(shopsTime)) {
            String[] shopsTimes = shopsTime.split("-");
            if (shopsTimes.length == 2) {
                String[] shopsStartTime = shopsTimes[0].split(":");
                String[] shopsEndTime = shopsTimes[1].split(":");
                if (shopsStartTime.length == 2 && shopsEndTime.length == 2) {
                    // Only the hours are compared, so "09:00-09:30" has equal hours and is treated
                    // as having no limit; in that branch the minutes keep their old values.
                    if (Integer.parseInt(shopsStartTime[0]) >= Integer.parseInt(shopsEndTime[0])) {
                        //如果开始时间大于或者等于结束时间，则无效
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(shopsStartTime[0]);
                        endHour = Integer.parseInt(shopsEndTime[0]);
                        startMinute = Integer.parseInt(shopsStartTime[1]);
                        endMinute = Integer.parseInt(shopsEndTime[1]);
                    }
                }
            }
        }
    }

    /**
     * Builds a picker with a range from the current year to the next, limited to the shop's hours
     * unless both hours are 0. The chosen date and time, with the user, shop and vehicle details,
     * is then sent through goldStoreFreeChck.
     */
    public void onDateTimePicker(final GoldShopsModel goldShopsModel) {
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
        // Both branches set the same range; only the limit flag differs, and it is set before the
        // range here but after it in the other branch.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);//开始时间和结束时间均为0，则无限制
            picker.setRange(Calendar
                    .getInstance().get(Calendar.YEAR)
                    , Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
        } else {
            picker.setRange(Calendar
                    .getInstance().get(Calendar.YEAR)
                    , Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        CommonUtils.showShopsTimeLitmit(picker, startHour, startMinute, endHour, endMinute);
        picker.setTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_little_black), getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(final String year, final String month, final String day, final String hour, final String minute) {
                // Joined as "year-month-day hour:minute" from the picker's strings; no padding or
                // reformatting is done here.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(activity);

                // The phone number comes from a fresh SharedFileUtils instance, while the guid
                // comes from the fragment's mSharedFileUtils; the vehicle model comes from the
                // last successful vehicle lookup.
                final HashMap<String, Object> map = new HashMap<>(8);
                map.put("guid", mSharedFileUtils.getGuid());
                map.put("businessId", goldShopsModel.getId());
                map.put("userName", user);
                map.put("appointment", time);
                map.put("tel", sharedFileUtils.getTel());
                map.put("vehicle", mCarParentMaintainInfoResult.getData().getModelName());
                // The dialog is shown before the request starts and closed only in the
                // goldStoreFreeChck callbacks.
                showProgressDialog(null, "正在预约");
                goldStoreFreeChck(map);
            }
        });
        picker.show();
    }

}
