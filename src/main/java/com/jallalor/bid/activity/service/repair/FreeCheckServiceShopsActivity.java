/*
 * Lists the repair shops a user can book a free check at, with filters, paging and a map view, and
 * sends the chosen shop and appointment time. What the screen does depends on the "freecheckshop"
 * intent extra. Mode 0 carries a RepairFreeCheck that is either submitted as is or sent with a
 * picked shop and time. Modes 1 and 2 carry a fault id and an old business id and re-book the
 * fault at another shop. Filter choices write the shared query fields (city, region, ording,
 * level, category, certifiefState) and then call autoRefresh, whose listener reloads page 1 from
 * those fields. Each successful submission posts OnBiddingSuccessEvent, then finishes with
 * RESULT_OK.
 */
package com.jallalor.bid.activity.service.repair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.repair.FreeCheckAdapter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Passes itself to FreeCheckAdapter as the DtcEnterOnclickToBiddingRecord callback, so a row tap
 * reaches onclickDtcBiddingRecord with that row's index into mGoldShopsModels.
 */
public class FreeCheckServiceShopsActivity extends BaseWashActivity implements DtcEnterOnclickToBiddingRecord {
    @ViewInject(R.id.bnCommitFreeCheck)
    private Button bnCommitFreeCheck;
    private DBManager dbManager;
    /**
     * Index 0 holds the current city and later entries hold its regions. The city click handlers
     * depend on this order to tell a city pick from a region pick.
     */
    private List<String> listCity;
    private String city;
    /**
     * Passed to the shop query as its ordering. initView sets "fans_age desc", and the sort filter
     * replaces it.
     */
    private String ording;
    private String region;
    private String certifiefState;
    private String category;

    @ViewInject(R.id.pullRefreshMainTainService)
    ListView smoothListView;
    @ViewInject(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;
    private RepairFreeCheck mRepairFreeCheck;
    /**
     * Holds 0, 1 or 2 from the intent extra (default 0). It decides whether the commit button
     * shows, what the map screen gets and which request the time picker sends.
     */
    private int switchActivity;
    private String faultId;
    private String oldBusinessId;

    private String level;
    private String modelNum;
    private Activity mActivity;
    /**
     * The same list object is handed to FreeCheckAdapter, so changes here show after
     * notifyDataSetChanged or checkEmptyData. When the list would otherwise be empty, it holds one
     * placeholder whose id is "-1".
     */
    List<GoldShopsModel> mGoldShopsModels = new ArrayList<>();
    /**
     * List position of the filter header, used as the smooth-scroll target. initView recomputes it
     * from the header count.
     */
    private int filterViewPosition = 4;
    /**
     * Next page to ask for. A refresh resets it to 1, and each response that has rows moves it up
     * by one.
     */
    private int statusPage = 1;
    private FreeCheckAdapter mFreeCheckAdapter;
    private HeaderFilterView headerFilterView;
    @ViewInject(R.id.real_filterView)
    FilterView realFilterView;
    /**
     * Nothing in this class sets this above 0, so every scroll offset below is dip2px of 0.
     */
    private int titleViewHeight = 0;
    /**
     * True while the inline filter header has scrolled up far enough that the pinned
     * realFilterView is shown.
     */
    private boolean isStickyTop = false;
    /**
     * Set when the inline filter is tapped and a scroll starts. The scroll listener clears it and
     * opens the dropdown once the pinned filter appears.
     */
    private boolean isSmooth = false;
    private int filterPosition = -1;
    private FilterData filterData;

    @ViewInject(R.id.tvMainTainTitle)
    private TextView tvMainTainTitle;
    @ViewInject(R.id.linearMaintainRight)
    private LinearLayout linearMaintainRight;
    /**
     * Opening hours of the tapped shop, set by initAppointTime. Both hours at 0 mean no limit on
     * the picker.
     */
    private int startHour = 0;
    private int endHour = 0;
    private int startMinute;
    private int endMinute;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1000:
                    PromptDialog.dismissDialog();
                    gotoBiddingRepair();
                    break;
                case 2000:
                    gotoBiddingRepair();
                    break;
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintain_service);
        dbManager = new DBManager(this);
        x.view().inject(this);

        // Modes 1 and 2 read the same extras and hide the commit button. Only mode 0 reads a
        // RepairFreeCheck, so mRepairFreeCheck stays null in the other modes.
        switchActivity = getIntent().getIntExtra("freecheckshop", 0);
        if (switchActivity == 0) {
            mRepairFreeCheck = (RepairFreeCheck) getIntent().getSerializableExtra("freecheck");
            bnCommitFreeCheck.setVisibility(View.VISIBLE);
        } else if (switchActivity == 1) {
            bnCommitFreeCheck.setVisibility(View.GONE);
            faultId = getIntent().getStringExtra("fault_id");
            oldBusinessId = getIntent().getStringExtra("old_business_id");
        } else if (switchActivity == 2) {
            bnCommitFreeCheck.setVisibility(View.GONE);
            faultId = getIntent().getStringExtra("fault_id");
            oldBusinessId = getIntent().getStringExtra("old_business_id");
        }
        // These calls must run in this order. initDataCurrent fills filterData from listCity,
        // initView hands filterData to realFilterView and creates the adapter, initListener
        // attaches to that adapter, and the cache load notifies it.
        initCity();
        initDataCurrent();
        initView();
        initListener();
        initDataCurrentMaintian();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60f);
        mActivity = this;
        ording = "fans_age desc";
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBAMainTainRight(R.drawable.map_icon);
        setBARightMaintainListener();
        setBALeftMaintainListener();
        tvMainTainTitle.setText(context.getString(R.string.title_free_check_shops));
        // The intro header is added only on the first visit. After that the shared-preferences
        // flag is false, so the header count and filterViewPosition are one lower.
        if (mSharedFileUtils.getBoolean("IS_FIRST_FreeCheckServiceShopsActivity", true)) {
            View view_header = LayoutInflater.from(this).inflate(R.layout.headview_listview_free_check, null);
            smoothListView.addHeaderView(view_header, null, true);
            mSharedFileUtils.putBoolean("IS_FIRST_FreeCheckServiceShopsActivity", false);
        }

        //筛选
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        realFilterView.setFilterData(mActivity, filterData);
        //隐藏地点
        realFilterView.setTitleDropMenuVisable(false);
        //滑动状态
        realFilterView.setVisibility(View.GONE);
        // The filter header is taken to be the last header view. With a single header this is 0,
        // and tapping the inline filter then opens the dropdown in place instead of scrolling.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        // Shares mGoldShopsModels with the adapter, so later list changes need no new adapter.
        mFreeCheckAdapter = new FreeCheckAdapter(context, mGoldShopsModels, this);
        //设置适配器
        smoothListView.setAdapter(mFreeCheckAdapter);
    }

    @Override
    public void setListener() {
        mJbtRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // The listener below runs the shop request on pull-to-refresh and on load-more, so it must
        // be registered before autoRefresh fires.
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        linearMaintainRight.setOnClickListener(this);
        bnCommitFreeCheck.setOnClickListener(this);
        realFilterView.setOnSelectViewHideListener(mOnSelectViewHideListener);
    }

    @Override
    public void initData() {
        // Starts the refresh animation, which reaches mSimpleMultiPurposeListener.onRefresh and
        // loads page 1.
        mJbtRefreshLayout.autoRefresh();
    }

    private void initCity() {
        city = mSharedFileUtils.getShopsCity();
        // Calls getMineAddressLatLon and drops its result. The refresh listener reads the
        // coordinates again for each request.
        mSharedFileUtils.getMineAddressLatLon();
        listCity = new ArrayList<>();
        // The city goes first, so picking index 0 in the city menu means "whole city". Regions are
        // appended only when the city is found in the local database and has a non-empty
        // sort-region key.
        listCity.add(city);

        City mCurrentCity = dbManager.locationCity(city);
        if (mCurrentCity != null && !TextUtils.isEmpty(mCurrentCity.getCitysortregion())) {
            List<String> regions = dbManager.getPartRegion(mCurrentCity.getCitysortregion());
            listCity.addAll(regions);
        }
    }

    private void initDataCurrent() {
        mActivity = this;

        filterData = new FilterData();
        filterData.setCity(listCity);
        // The category and sort labels come from string arrays. LogicUtils maps the picked label
        // to the value sent to the server.
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));
    }

    //筛选
    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        realFilterView.setCityText(city);

        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                // If the filter header is not at position 0, the list scrolls so that it reaches
                // the top. The scroll listener then pins realFilterView and opens the dropdown
                // stored in filterPosition. Otherwise the pinned filter is shown and opened at
                // once.
                if (filterViewPosition > 0) {
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
                } else {
                    isSmooth = false;
                    realFilterView.setVisibility(View.VISIBLE);
                    realFilterView.show(position);
                }
            }
        });

        headerFilterView.getFilterView().setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String content, int position) {
                headerFilterView.getFilterView().setCityText(content);

                // Index 0 is the city itself (see listCity), so the region is cleared. Any other
                // index keeps the city and narrows to that region.
                if (position == 0) {
                    city = content;
                    region = "";
                } else {
                    region = content;
                }
                // Each filter change reloads from page 1, since onRefresh resets statusPage.
                mJbtRefreshLayout.autoRefresh();
            }
        });

        headerFilterView.getFilterView().setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                category = LogicUtils.getMaintainServiceCategory(context, content);
                mJbtRefreshLayout.autoRefresh();
            }
        });

        headerFilterView.getFilterView().setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(String content, int position) {
                headerFilterView.getFilterView().setCompreText(content);
                ording = LogicUtils.getMaintainServiceCompre(context, content);
                mJbtRefreshLayout.autoRefresh();
            }
        });

        headerFilterView.getFilterView().setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> selectMap, int position) {
                // Both values come from the map under fixed keys. A key that is absent gives null,
                // which is passed to the query unchanged.
                level = selectMap.get("actionCategory");
                certifiefState = selectMap.get("actionAuth");
                mJbtRefreshLayout.autoRefresh();
            }
        });

        //筛选
        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position);
                // Only the header filter's labels are updated here and in the item handlers below.
                // realFilterView keeps its own text apart from setCityText in initListener.
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });

        realFilterView.setOnItemCityClickListener(new FilterView.OnItemCityClickListener() {
            @Override
            public void onItemCityClick(String content, int position) {
                headerFilterView.getFilterView().setCityText(content);
                if (position == 0) {
                    city = content;
                    region = "";
                } else {
                    region = content;
                }
                // After a pick in the pinned filter, the list scrolls back to the top before
                // reloading, so the new first page is in view.
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }
        });

        realFilterView.setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String content, int position) {
                headerFilterView.getFilterView().setTypeText(content);
                category = LogicUtils.getMaintainServiceCategory(context, content);
                //顶部
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }
        });

        realFilterView.setOnItemCompreClickListener(new FilterView.OnItemCompreClickListener() {
            @Override
            public void onItemCompreClick(String content, int position) {
                headerFilterView.getFilterView().setCompreText(content);
                ording = LogicUtils.getMaintainServiceCompre(context, content);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }
        });

        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(HashMap<String, String> selectMap, int position) {
                level = selectMap.get("actionCategory");
                certifiefState = selectMap.get("actionAuth");
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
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
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 判断吸顶
                try {
                    int headerTop = headerFilterView.getTop();
                    // The pinned filter shows once the inline header's top is above the list top
                    // or the first visible row is past position 0. Otherwise it is made INVISIBLE,
                    // not GONE.
                    if (headerTop < 0 || firstVisibleItem >= 1) {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    } else {
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishes a tap started on the inline filter. Once the scroll has pinned the
                // filter, the stored dropdown opens a single time.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }
        });

        mFreeCheckAdapter.setOnItemClickListener(new FreeCheckAdapter.OnItemClickListener() {
            @Override
            public void onClick(GoldShopsModel goldShopsModel) {
                gotoGoldShopsDetail(goldShopsModel);
            }
        });
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resetting to 1 before the call makes a refresh ask for page 1. onNext then clears
            // the old rows because isRefresh is true.
            statusPage = 1;
            getGoldShops(city, region, ording, mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState, statusPage + "", true);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Asks for the current statusPage. After a page 1 with rows, statusPage is 2, so the
            // first load-more asks for "2".
            getGoldShops(city, region, ording, mSharedFileUtils.getMineAddressLatLon(), level, category, certifiefState, statusPage + "", false);
        }
    };

    private FilterView.OnSelectViewHideListener mOnSelectViewHideListener = new FilterView.OnSelectViewHideListener() {
        @Override
        public void onHide() {
            // Closing the dropdown hides the pinned filter. The next scroll event decides again
            // whether it shows.
            realFilterView.setVisibility(View.INVISIBLE);
        }
    };

    private void initDataCurrentMaintian() {
        // Before the network answers, shows any cached response that has at least one shop. The
        // first refresh later clears and replaces these rows.
        GoldShopsModelParent goldShopsModelParent = CacheUtils.getInstance().readGson(getContext(), FreeCheckServiceShopsActivity.class.getName(), GoldShopsModelParent.class);
        if (goldShopsModelParent != null && goldShopsModelParent.getData() != null && goldShopsModelParent.getData().size() > 0) {
            mGoldShopsModels.addAll(goldShopsModelParent.getData());
            mFreeCheckAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 获取店铺列表
     *
     * @param cities   城市
     * @param region   区域
     * @param ordering 排序
     * @param gpsValue 定位
     */
    public void getGoldShops(String cities, String region, String ordering, String gpsValue,
                             String level, String category, String certifiedState, String status, final boolean isRefresh) {
        // Sends the filter fields, with several fixed nulls and true, on an IO thread and handles
        // the answer on the main thread. status is the page number as a string.
        getModel().getGoldShops(cities, null, region, ordering, gpsValue, level, category, null, certifiedState, null, true, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoldShopsModelParent>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        // A failed request adds the "-1" placeholder only if nothing is shown yet,
                        // so rows already loaded stay on screen.
                        if (mGoldShopsModels.size() == 0) {
                            GoldShopsModel emptyData = new GoldShopsModel();
                            emptyData.setId("-1");
                            mGoldShopsModels.add(emptyData);
                            mFreeCheckAdapter.checkEmptyData();
                        }

                    }

                    @Override
                    public void onNext(GoldShopsModelParent goldShopsModelParent) {
                        super.onNext(goldShopsModelParent);
                        mJbtRefreshLayout.finishRefresh();
                        mJbtRefreshLayout.finishLoadMore();
                        // Rows are cleared only on refresh, and only once a response arrives, so
                        // the old list stays visible while loading. Load-more appends.
                        if (isRefresh) {
                            mGoldShopsModels.clear();
                        }

                        CacheUtils.getInstance().saveGson(getContext(), TAG, goldShopsModelParent);
                        // Only result "10000" with a non-empty data list counts as a page. An
                        // empty page or any other result stops further load-more through
                        // setNoMoreData.
                        if (goldShopsModelParent != null && "10000".equals(goldShopsModelParent.getResult())) {
                            if (goldShopsModelParent.getData() != null && goldShopsModelParent.getData().size() > 0) {
                                statusPage++;
                                mGoldShopsModels.addAll(goldShopsModelParent.getData());
                            } else {
                                mJbtRefreshLayout.setNoMoreData(true);
                            }
                        } else {
                            mJbtRefreshLayout.setNoMoreData(true);
                        }

                        // If nothing is left after merging, the "-1" placeholder is added.
                        // checkEmptyData runs in every case so the adapter redraws.
                        if (mGoldShopsModels.size() == 0) {
                            GoldShopsModel emptyData = new GoldShopsModel();
                            emptyData.setId("-1");
                            mGoldShopsModels.add(emptyData);
                        }
                        mFreeCheckAdapter.checkEmptyData();
                    }
                });
    }

    /**
     * 闲置竞价
     *
     * @param mapParms
     */
    private void getNetContent(Map<String, Object> mapParms, final boolean isFreeCheck) {
        try {
            // Sends mapParms and mRepairFreeCheck.getDrr() through uploadImg. mRepairFreeCheck is
            // set only in mode 0, which is the only mode that reaches this method. The progress
            // dialog opens in onRequestBefore and closes in onFailure or onRequestComplete.
            OkHttpHelper.getInstance().uploadImg("http://info.example:8080/bid/Service/", mRepairFreeCheck.getDrr(), mapParms, new BaseCallback<String>() {
                @Override
                public void onRequestBefore(Request request) {
                    CustomProgress.show(context, "正在加载....", false, false, null);
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    CustomProgress.dismissDialog();
                    ToastView.setToast(context, getString(R.string.fail_commit));
                }

                @Override
                public void onSuccess(Response response, String data) {
                    // The reply's result code is taken out by JsonHelper. "0000" means success,
                    // and any other code is looked up in the message map from Config.
                    String result = JsonHelper.getMapResultDtc(data);
                    Log.d("TAG", result + "");
                    if (result.equals("0000")) {//提交成功并给予提示
                        EventBus.getDefault().post(new OnBiddingSuccessEvent());
                        if (isFreeCheck) {
                            setFreeCheckOrderFinishDialog();
                            // After a free-check booking, the success dialog stays up for 1500 ms
                            // before message 1000 closes it and finishes. A plain commit shows a
                            // toast and finishes at once with 2000.
                            mHandler.sendEmptyMessageDelayed(1000, 1500);
                        } else {
                            ToastView.setToast(context, getString(R.string.success_sp));
                            mHandler.sendEmptyMessage(2000);
                        }
                        System.out.println("###" + "OnBiddingSuccess");
                    } else {
                        // A code with no entry in the map shows no message.
                        Map<String, String> toastMap = Config.setNetReturnToastDtc();
                        Set<String> set = toastMap.keySet();
                        for (String key : set) {
                            if (result.equals(key)) {
                                ToastView.setToast(getApplicationContext(), toastMap.get(result));
                            }
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    ToastView.setToast(context, getString(R.string.fail_commit));
                }

                @Override
                public void onRequestComplete(Response response) {
                    // Closes the progress dialog opened in onRequestBefore.
                    CustomProgress.dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFreeCheckOrderFinishDialog() {
        PromptDialog.showFreeCheckOrderFinish(context, context.getString(R.string.free_check_shops_appoint_success));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnCommitFreeCheck:
                // Submits the RepairFreeCheck parameters as they are, with no shop or time added.
                // isFreeCheck is false, so success shows a toast, not the booking dialog.
                getNetContent(mRepairFreeCheck.getStringObjectMap(), false);
                break;

            case R.id.linearMaintainBack:
                onBackPressed();
                break;

            case R.id.linearMaintainRight:
                gotoMapFreeCheck();
                break;
        }
    }

    /**
     * 地图模式
     */
    private void gotoMapFreeCheck() {
        GoldModel goldModel = new GoldModel();
        List<GoldShopsModel> goldShopsModelList = new ArrayList<>();
        for (GoldShopsModel shopsModel : mGoldShopsModels) {
            // Placeholder rows (id "-1") and rows with no id are left out, so the map gets only
            // real shops.
            if (!TextUtils.isEmpty(shopsModel.getId()) && !"-1".equals(shopsModel.getId())) {
                goldShopsModelList.add(shopsModel);
            }
        }
        goldModel.setListGoldShops(goldShopsModelList);
        // Mode 0 opens the map to create a bid. Modes 1 and 2 both open it to re-book. All three
        // pass the same fields, some of which are null in that mode.
        if (switchActivity == 0) {
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId, oldBusinessId, GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID);
        } else if (switchActivity == 1) {
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId, oldBusinessId, GoldMapActivity.ACTIOIN_CODE_FREECHECK_REAPOINT);
        } else if (switchActivity == 2) {
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId, oldBusinessId, GoldMapActivity.ACTIOIN_CODE_FREECHECK_REAPOINT);
        }
    }

    private void gotoGoldShopsDetail(GoldShopsModel goldShopsModel) {
        GoldStoreActivity.launch(activity, goldShopsModel.getId());
    }

    @Override
    public void onclickDtcBiddingRecord(int position, int switchState) {
        if (switchState == 0) {
            // Only switchState 0 opens the picker. The tapped shop's hours are parsed first,
            // because onDateTimePicker reads the hour fields that initAppointTime sets.
            initAppointTime(mGoldShopsModels.get(position).getShop_hours());
            onDateTimePicker(position);
        }
    }

    public void onDateTimePicker(final int position) {
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(this, 3);
        // With no opening hours, the time limit is off and the range runs from this year to next
        // year. Otherwise the same range is used with the limit turned on.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.YEAR) + 1), startHour, startMinute, endHour, endMinute);
        } else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.YEAR) + 1), startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }

        // The default selection depends on the current hour against the opening hours. If there
        // are no hours or it is strictly inside them, the selection is now. At or before the
        // opening hour, it is today's opening time. At or after the closing hour, it is tomorrow.
        if ((startHour == 0 && endHour == 0) || ((startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) && (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour))) {
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.MONTH) + 1), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
            // Minute is startMinute, or the current minute once the start hour has passed it, e.g.
            // start 08:30 at 07:50 or 08:10 gives 08:30, and at 08:50 gives 08:50.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == startHour && startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.MONTH) + 1), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, Calendar.getInstance().get(Calendar.MINUTE));
            } else {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.MONTH) + 1), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, startMinute);
            }
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            // Minute is endMinute, or the current minute while still before it in the end hour,
            // e.g. end 18:30 at 19:10 gives 18:30, and at 18:10 gives 18:10.
            Calendar tomorrow = Calendar.getInstance();
            // Because of the >= test, reaching the closing hour (18 of 18:30) already moves the
            // default to tomorrow.
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > endHour || endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(tomorrow.get(Calendar.YEAR), (tomorrow.get(Calendar.MONTH) + 1), tomorrow.get(Calendar.DAY_OF_MONTH), endHour, endMinute);
            } else {
                picker.setSelectedItem(tomorrow.get(Calendar.YEAR), (tomorrow.get(Calendar.MONTH) + 1), tomorrow.get(Calendar.DAY_OF_MONTH), endHour, Calendar.getInstance().get(Calendar.MINUTE));
            }
        }

        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picker's strings are joined as "year-month-day hour:minute". For example, 2
                // and 30 on a given day give "... 2:30" unless the picker already pads them.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                if (switchActivity == 0) {
                    Map<String, Object> objectMap = mRepairFreeCheck.getStringObjectMap();
                    if (objectMap != null) {
                        objectMap.put("appointment_time", time);
                        // The picked shop's id goes in as business_id. If getStringObjectMap
                        // returns null, nothing is added and null is still sent.
                        objectMap.put("business_id", mGoldShopsModels.get(position).getId());
                    }
                    getNetContent(objectMap, true);
                } else if (switchActivity == 1 || switchActivity == 2) {
                    // Modes 1 and 2 send the stored fault and old shop with the picked shop as the
                    // new one, instead of the upload request.
                    getAgainFreeCheck(mSharedFileUtils.getGuid(), mSharedFileUtils.getUserName(), faultId, oldBusinessId, mGoldShopsModels.get(position).getId(), time);
                }
            }
        });
        picker.show();

    }

    //重新生成报价
    public void getAgainFreeCheck(String guid, String username, String faultId, String oldBusinessId, String newBusinessId, String appointmentTime) {
        getModel().getAgainFreeCheck(guid, username, faultId, oldBusinessId, newBusinessId, appointmentTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // A result_code of "0000" posts the success event and finishes with
                        // RESULT_OK. Any other code shows the server's message, where "" is added
                        // so that null prints as "null".
                        if ("0000".equals(baseBean.getResult_code())) {
                            EventBus.getDefault().post(new OnBiddingSuccessEvent());
                            gotoBiddingRepair();
                        } else {
                            ToastView.setToast(context, baseBean.getMessage() + "");
                        }

                    }
                });
    }

    //处理营业时间
    private void initAppointTime(String shopTime) {
        // All four fields are reset first, so a shop with missing or malformed hours leaves the
        // picker unlimited, not holding the previous shop's hours.
        startHour = 0;
        endHour = 0;
        startMinute = 0;
        endMinute = 0;
        if (!TextUtils.isEmpty(shopTime)) {
            String[] shopTimeList = shopTime.split("-");
            // The value must be exactly "HH:mm-HH:mm". For example, "08:30-18:00" splits into 8,
            // 30, 18 and 0. Parts that are not digits make Integer.parseInt throw
            // NumberFormatException.
            if (shopTimeList.length == 2) {
                String[] startTime = shopTimeList[0].split(":");
                String[] endTime = shopTimeList[1].split(":");
                if (startTime.length == 2 && endTime.length == 2) {
                    // Only the hours are compared. "22:00-06:00" and "08:00-08:30" both count as
                    // no limit, leaving 0 and 0, which onDateTimePicker treats as open all day.
                    if (Integer.parseInt(startTime[0]) >= Integer.parseInt(endTime[0])) {
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(startTime[0]);
                        endHour = Integer.parseInt(endTime[0]);
                        startMinute = Integer.parseInt(startTime[1]);
                        endMinute = Integer.parseInt(endTime[1]);


                    }

                }

            }

        }

    }

    private void gotoBiddingRepair() {
        // Sets RESULT_OK before finish so the calling screen sees it. Every success path in this
        // class ends here.
        setResult(RESULT_OK);
        this.finish();
    }
}
