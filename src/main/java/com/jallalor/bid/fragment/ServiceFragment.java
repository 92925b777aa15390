/*
 * Drives the service home screen: a refresh layout around a RecyclerView whose header holds the
 * car card, an ad banner and the service entries. Each refresh runs two requests, banner ads for
 * the stored shop city and coordinates and the main vehicle's maintenance info. initData, a city
 * change or a vehicle edit starts a refresh, and the vehicle callbacks both end the refresh and
 * fill the header. A location callback stores the device city and may offer, through a dialog, to
 * switch the shop city; confirming posts a handler message that refreshes. Header taps go through
 * the holder's click methods, and several of them require the cached vehicle result before opening
 * a service screen.
 */
package com.jallalor.bid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionHomeActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListActivity;
import com.jallalor.bid.activity.service.insurance.view.CarInsuranceActivity;
import com.jallalor.bid.activity.service.maintain.MainTainFragmentActivity;
import com.jallalor.bid.activity.service.maintain.MaintainServiceActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordNewActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintActivity;
import com.jallalor.bid.activity.service.technician.TechnicianHomeListActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;
import com.jallalor.bid.activity.set.carinfo.VehicleEditeActivity;
import com.jallalor.bid.adapter.ServiceActsAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.module.main.message.MessageActivity;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能提供
 */
@ContentView(R.layout.fragment_service)
public class ServiceFragment extends BaseFragment {

    /**
     * Request code for the vehicle edit and maintenance screens. onActivityResult refreshes only
     * when such a screen answers with CAR_TYPE_RESULT_CODE; RESULT_OK does not trigger it.
     */
    private static final int CAR_TYPE_REQUEST_CODE = 100;//车型修改
    private static final int CAR_TYPE_RESULT_CODE = 200;//车型修改返回
    /**
     * Request code for the city picker. A RESULT_OK reply that carries data updates the stored
     * city and refreshes the screen.
     */
    private static final int REQUEST_CODE = 300;

    @ViewInject(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_location)
    TextView tvLocation;
    @ViewInject(R.id.pull_refresh_list)
    RecyclerView mRecyclerView;//列表

    /**
     * Created once in initView and shared with the adapter. Every header update in this class
     * writes through this holder's bound views.
     */
    private HeaderViewHolder mHeaderViewHolder;//头布局
    private BdLocationHelper mBdLocationHelper;

    /**
     * Handed to the adapter when it is created; nothing in this class adds to it.
     */
    private List<String> mockActsDatas = new ArrayList<>();
    private ServiceActsAdapter mServiceActsAdapter;

    /**
     * Last vehicle response that had data. It stays null until a successful fetch, and several
     * click handlers treat null as having no car set.
     */
    private CarParentMaintainInfo mCarParentMaintainInfoResult;

    /**
     * Current banner ads. Each response clears and refills this same list, and the banner click
     * listener is built over it, so click positions map to the latest ads.
     */
    private List<AdvertisementResponse.DataBean> data = new ArrayList<>(5);

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // With no stored coordinates, the banner request sends "0" for both latitude and
            // longitude. Otherwise the stored "lat,lon" string is split at the comma, so
            // "31.2,121.4" gives latitude "31.2" and longitude "121.4".
            if (TextUtils.isEmpty(mSharedFileUtils.getMineAddressLatLon())) {
                getMainBanner(mSharedFileUtils.getShopsCity(), "0", "0");
            } else {
                getMainBanner(mSharedFileUtils.getShopsCity(), mSharedFileUtils.getMineAddressLatLon().split(",")[0], mSharedFileUtils.getMineAddressLatLon().split(",")[1]);
            }
            // Only the vehicle request's callbacks finish the refresh animation; the banner
            // request never touches refresh state.
            getMaintainServiceMiles(mSharedFileUtils.getUserName());
        }
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more has no data source. After 2000 ms it ends both animations and marks the
            // list as having no more data, so later pull-ups load nothing.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);//刷新结果：没有新数据
                }
            }, 2000);
        }
    };

    /**
     * 功能：百度定位回调
     */
    private BdLocationHelper.OnReceiveLocationCallBack mOnReceiveLocationCallBack = new BdLocationHelper.OnReceiveLocationCallBack() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Any exception while storing the location is printed and swallowed, so it does not
            // leave this callback.
            try {
                //更新当前位置
                if (location == null || location.getCity() == null) {
                    // A fix with no city is ignored, which leaves the stored coordinates and city
                    // unchanged.
                    return;
                }
                // Stored as "latitude,longitude", the same format onRefresh later splits at the
                // comma.
                mSharedFileUtils.setMineAddressLatLon(location.getLatitude() + "," + location.getLongitude());
                mSharedFileUtils.setMineCity(location.getCity());
                // Runs after the city is saved, because isSwitchCity compares the stored device
                // city with the stored shop city.
                isSwitchCity();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields and @Event
        // handlers of this fragment before returning the root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on the injected refreshLayout, mRecyclerView and tvLocation already being set.
        initView();
        initState(view, getResources().getColor(R.color.bn_company_color));

        // Registered here and unregistered in onDestroyView, so onEvent receives events only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the location helper when it has been built.
        if (mBdLocationHelper != null)
            mBdLocationHelper.onResume();

        // Re-reads the shop city on every resume, so a city changed on another screen shows when
        // the user comes back.
        tvLocation.setText(mSharedFileUtils.getShopsCity());
    }

    @Override
    public void onPause() {
        // Pauses the location helper before the base class pause runs.
        if (mBdLocationHelper != null)
            mBdLocationHelper.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no event reaches onEvent after the header
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //初始化 UI
    @SuppressLint("InflateParams")
    private void initView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);

        //头布局
        View viewHeadView = LayoutInflater.from(context).inflate(R.layout.headview_listview_service, null);
        // The header view is inflated with no parent and handed to the holder, whose constructor
        // binds its fields and clicks. The adapter receives the holder itself rather than the raw
        // view.
        mHeaderViewHolder = new ServiceFragment.HeaderViewHolder(viewHeadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mServiceActsAdapter = new ServiceActsAdapter(activity, mHeaderViewHolder, mockActsDatas);
        mRecyclerView.setAdapter(mServiceActsAdapter);

        /*百度定位**/
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(getActivity())
                .withOnReceiveLocationCallBack(mOnReceiveLocationCallBack)
                .build();

        // With no stored shop city, the city picker opens with the "placeismust" extra set to
        // true, and its reply comes back to onActivityResult under REQUEST_CODE.
        if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCity()))
            tvLocation.setText(mSharedFileUtils.getShopsCity());
        else {
            Intent intent = new Intent(getActivity(), CityPickerActivity.class);
            intent.putExtra("placeismust", true);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void setListener() {
        // Auto load-more lets the load-more callback above fire when the list bottom is reached.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the first refresh, which calls onRefresh and so sends both network requests.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the request map from a fixed method name plus the city and coordinate strings. With
     * "0","0" the request still goes out, carrying those values.
     */
    public void getMainBanner(String city, String latitude, String longitude) {
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("method", "ims.bid.certified.getNearbyCertifiedBusiness");
        map.put("city", city);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        getBanner(map);
    }

    /**
     * The request runs on the io scheduler and its callbacks are delivered on the main thread, so
     * they can change views.
     */
    private void getMaintainServiceMiles(String tel) {
        getModel().getMaintainServiceCarnum(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CarParentMaintainInfo>(this, null, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the refresh indicators still stop, but the header keeps its
                        // previous content and the cached vehicle result is not cleared.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(CarParentMaintainInfo allParent) {
                        super.onNext(allParent);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Only result "10000" counts as success. On success the response is cached
                        // under the fragment's TAG, shown in the header, and the car card replaces
                        // the add-car card. Any other result leaves the header as it was.
                        if ("10000".equals(allParent.getResult())) {
                            CacheUtils.getInstance().saveGson(ServiceFragment.this.getContext(), ServiceFragment.this.TAG, allParent);
                            updateMainCareMiles(allParent);
                            mHeaderViewHolder.layoutCarType.setVisibility(View.VISIBLE);
                            mHeaderViewHolder.layoutCarTypeAdd.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void getBanner(HashMap<String, Object> map) {
        getModel().getMainBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AdvertisementResponse>(ServiceFragment.this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AdvertisementResponse data) {
                        super.onNext(data);
                        // A null ad list leaves the previous banner and ad list untouched.
                        if (data.getData() != null) {
                            ServiceFragment.this.data.clear();
                            ServiceFragment.this.data.addAll(data.getData());
                            List<String> mBannerList = new ArrayList<>();
                            // Image URLs are collected in the same order as the ads, so banner
                            // position i matches ad i in the click listener.
                            if (data.getData() != null && data.getData().size() != 0) {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    AdvertisementResponse.DataBean dataBean = data.getData().get(i);
                                    mBannerList.add(dataBean.getImageUrl());
                                }
                            }
                            // The banner is rebuilt on every successful response, each time with a
                            // new listener over the shared ad list.
                            BannerCreator.setDefault(mHeaderViewHolder.ivBanner, mBannerList, new BannerClickListener(ServiceFragment.this.data));
                        }
                    }
                });
    }

    private class BannerClickListener implements OnItemClickListener {
        private List<AdvertisementResponse.DataBean> dataBeans;

        public BannerClickListener(List<AdvertisementResponse.DataBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public void onItemClick(int position) {
            // Links starting with "jbtshop" open the store screen with the businessId value read
            // from the link. Every other link opens in the web view with code 1001 and the title
            // "其他".
            if (dataBeans.get(position).getLink().startsWith("jbtshop")) {
                GoldStoreActivity.launch(activity, CommonUtils.getValueByName(dataBeans.get(position).getLink(), "businessId"));
            } else {
                BaseWebViewActivity.launch(activity, 1001, "其他", dataBeans.get(position).getLink());
            }
        }
    }

    /**
     * 保养
     */
    @SuppressLint("SetTextI18n")
    private void updateMainCareMiles(CarParentMaintainInfo carParentMaintainInfo) {
        // A null response or null data skips the header update and leaves
        // mCarParentMaintainInfoResult unchanged, but the adapter is still notified below.
        if (carParentMaintainInfo != null && carParentMaintainInfo.getData() != null) {
            mCarParentMaintainInfoResult = carParentMaintainInfo;
            mHeaderViewHolder.tvCarType.setText(carParentMaintainInfo.getData().getVehicleNum());//车车牌号
            // The mileage is shown with the unit_km1 string appended, so mileage 12000 is
            // displayed as "12000" followed by that unit.
            mHeaderViewHolder.tvCarType2.setText(carParentMaintainInfo.getData().getMileage() + context.getString(R.string.unit_km1));//车里程
            mHeaderViewHolder.tvCarType3.setText(carParentMaintainInfo.getData().getModelName());

            // Saves the model name, model number and plate, so other screens can read the main car
            // without a new request.
            mSharedFileUtils.setCarVehicle(carParentMaintainInfo.getData().getModelName());
            mSharedFileUtils.setCarVehicleId(carParentMaintainInfo.getData().getModelNum());
            mSharedFileUtils.setMainCarNum(carParentMaintainInfo.getData().getVehicleNum());//记录主车返回的车牌号

            //Logo
            String vehicleNumber;
            // The logo is requested by the first three characters of the model number, so "ABC123"
            // queries "ABC". A null or shorter number keeps the image already shown.
            if (carParentMaintainInfo.getData().getModelNum() != null && carParentMaintainInfo.getData().getModelNum().length() >= 3) {
                vehicleNumber = carParentMaintainInfo.getData().getModelNum().substring(0, 3);
                String iconName = "http://api.carservice.example/v1/?method=ims.vehicle.brand.image.get&number=" + vehicleNumber;
                ImageLoader.build().load(iconName).context(context).placeholder(com.jallalor.ui.R.drawable.icon_car_logo).into(mHeaderViewHolder.imgCarLogo);
            }
        }
        // Rebinds the list so the header changes made above are redrawn.
        mServiceActsAdapter.notifyDataSetChanged();
    }

    //进入车辆编辑界面
    private void gotoMaintainServiceCarEdit() {
        Intent cartypeIntent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bundle = new Bundle();
        // With no vehicle result yet, the extra is still put, as null, so the edit screen gets the
        // key without any car data.
        if (mCarParentMaintainInfoResult != null) {
            bundle.putSerializable("maintaincarinfo", mCarParentMaintainInfoResult.getData());
        } else {
            bundle.putSerializable("maintaincarinfo", null);
        }
        bundle.putInt("maintiancarinfo", 1);    //保养
        cartypeIntent.putExtras(bundle);
        // Started for a result so that a CAR_TYPE_RESULT_CODE reply refreshes the screen.
        startActivityForResult(cartypeIntent, CAR_TYPE_REQUEST_CODE);
    }

    private void isSwitchCity() {
        // The dialog appears only when both cities are stored, they differ and the first-location
        // flag is still set.
        if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCity()) && !TextUtils.isEmpty(mSharedFileUtils.getMineCity())
                && !mSharedFileUtils.getShopsCity().equals(mSharedFileUtils.getMineCity()) && mSharedFileUtils.getFirstLoction()) {
            String noticeWords = "当前定位您在" + mSharedFileUtils.getMineCity() + "，是否切换?";
            CommDialogHelper.builder()
                    .withNoticeWords(noticeWords)
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            DBManager dbManager = new DBManager(getActivity());
                            City city = dbManager.locationCity(mSharedFileUtils.getMineCity());
                            // A city missing from the picker's database leaves every setting
                            // unchanged and sends no message.
                            if (city != null) {
                                mSharedFileUtils.setShopsCity(mSharedFileUtils.getMineCity());
                                mSharedFileUtils.setRegion("");
                                mSharedFileUtils.setShopsCityIdToRegion(city.getCitysortregion());
                                // Posts message 1000 with zero delay, so the label update and
                                // refresh run on a later pass of the main loop, after the dialog
                                // callback returns.
                                handler.sendEmptyMessageDelayed(1000, 0);
                            }
                        }
                    })
                    .build().showDialog(activity);
        }
        // The flag is cleared whether or not the dialog was shown, so only the first fix after the
        // flag was set can offer a switch.
        mSharedFileUtils.setFirstLoction(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RESULT_OK reply that has data; a cancelled picker changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String cityName = data.getStringExtra("picked_city");
                String cityid = data.getStringExtra("picked_city_id");
                tvLocation.setText(cityName);
                mSharedFileUtils.setShopsCity(cityName);
                mSharedFileUtils.setRegion("");
                mSharedFileUtils.setShopsCityIdToRegion(cityid);
                refreshLayout.autoRefresh();
            }
        } else if (requestCode == CAR_TYPE_REQUEST_CODE && resultCode == CAR_TYPE_RESULT_CODE) {
            //重新请求数据
            refreshLayout.autoRefresh();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1000 is handled: it shows the device city, which is now also the shop
            // city, and refreshes.
            switch (msg.what) {
                case 1000:
                    tvLocation.setText(mSharedFileUtils.getMineCity());
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    };

    /*事件回调********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/
    public void onEvent(EvenTag event) {
        // A null event is ignored.
        if (event == null) return;
        // Only the "vehicleUpdate" tag refetches the vehicle info; the banner is not reloaded.
        if ("vehicleUpdate".equals(event.getTag())) {
            getMaintainServiceMiles(mSharedFileUtils.getUserName());
        }
    }
    /*头布局ViewHolder********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    /**
     * RecyclerView header
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        //Banner
        @BindView(R.id.ivBanner)
        ConvenientBanner<String> ivBanner;
        //车辆信息
        @BindView(R.id.layout_car_type)
        RelativeLayout layoutCarType;
        /**
         * The add-car card is shown until a successful vehicle fetch hides it and shows
         * layoutCarType instead.
         */
        @BindView(R.id.layout_car_type_add)
        RelativeLayout layoutCarTypeAdd;
        @BindView(R.id.img_car_logo)
        ImageView imgCarLogo;//logo
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_car_type2)
        TextView tvCarType2;
        @BindView(R.id.tv_car_type3)
        TextView tvCarType3;

        @OnClick({R.id.layout_car_type, R.id.layout_car_type_add})
        public void gotSetCarType() {
            gotoMaintainServiceCarEdit();
        }

        @OnClick({R.id.tv_car_maintain, R.id.layoutNewMaintain})
        public void carMaintainClick() {
            // Acts only when more than 1000 ms have passed since Config.LastClick. If that time
            // has not passed, the tap does nothing at all.
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                // With a cached vehicle, the maintenance screen opens for a result. Without one, a
                // toast appears and the vehicle edit screen opens with the MAINTAIN type.
                if (mCarParentMaintainInfoResult != null) {
                    Intent intentMaintain = new Intent(getActivity(), MaintainServiceActivity.class);
                    startActivityForResult(intentMaintain, CAR_TYPE_REQUEST_CODE);
                } else {
                    showToast("请先设置车信息信息！");
                    VehicleEditeActivity.luanch(activity, ServiceType.MAINTAIN.getType(), null);
                }
            }
        }

        @OnClick({R.id.tv_car_repair})
        public void carRepairClick() {
            // Shows the shared toast_build_service message and opens no screen; the other
            // toast-only handlers below behave the same way.
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.tv_car_replace_battery})
        public void carReplaceBatteryClick() {
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.tv_car_wash, R.id.layoutNewWash})
        public void carWashClick() {
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                if (mCarParentMaintainInfoResult != null) {
                    // The wash screen is given the fragment itself. Without a vehicle, the edit
                    // screen opens with the WASH type.
                    WashServiceActivity.luanch(ServiceFragment.this);
                } else {
                    showToast("请设置车型信息！");
                    VehicleEditeActivity.luanch(activity, ServiceType.WASH.getType(), null);
                }
            }
        }

        @OnClick({R.id.tv_car_tyre})
        public void carTyreClick() {
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.tv_car_oil})
        public void carOilClick() {
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.tv_car_help})
        public void carHelpClick() {
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.tv_car_paint, R.id.layoutSpray})
        public void carPainClick() {
            // Has no time check, unlike the maintenance and wash handlers, and passes the cached
            // vehicle data straight to the paint screen.
            if (mCarParentMaintainInfoResult != null) {
                SprayPaintActivity.start(getContext(), mCarParentMaintainInfoResult.getData());
            } else {
                showToast("请先设置车信息信息！");
                VehicleEditeActivity.luanch(activity, ServiceType.MAINTAIN.getType(), null);
            }
        }

        /**
         * Opens the insurance screen without checking for a vehicle.
         */
        @OnClick({R.id.tv_car_refit})
        public void carRefitClick() {
            /*车险跳转*/
            CarInsuranceActivity.launch(activity);
        }

        @OnClick({R.id.tv_car_part})
        public void carPartClick() {
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.layout_compare_price})
        public void comparePriceClick() {

            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                if (mCarParentMaintainInfoResult != null) {
                    // Both bidding entries need a cached vehicle. Without one, each opens the edit
                    // screen with the BID type.
                    BiddingRecordNewActivity.launch(activity);
                } else {
                    showToast("请设置车型信息！");
                    VehicleEditeActivity.luanch(activity, ServiceType.BID.getType(), null);
                }
            }
        }

        @OnClick({R.id.layout_price})
        public void priceClick() {
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                if (mCarParentMaintainInfoResult != null) {
                    Intent intentRecoad = new Intent(context, BiddingRecordActivity.class);
                    Bundle bundleRecoad = new Bundle();
                    // Sets the iconFunctionActivity extra to 1 before opening the record screen.
                    bundleRecoad.putInt("iconFunctionActivity", 1);
                    intentRecoad.putExtras(bundleRecoad);
                    startActivity(intentRecoad);
                } else {
                    showToast("请设置车型信息！");
                    VehicleEditeActivity.luanch(activity, ServiceType.BID.getType(), null);
                }
            }
        }

        @OnClick({R.id.layout_gold_store})
        public void goldStoreClick() {
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                // The store and technician lists only need the time check; no vehicle is required.
                GoldStoreHomeListActivity.launch(activity);
            }
        }

        @OnClick({R.id.layout_gold_technician})
        public void goldTechnicianClick() {
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                TechnicianHomeListActivity.launch(activity);
            }
        }

        @OnClick({R.id.tv_function_navigation})
        public void navigationClick() {
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                FreeDetectionHomeActivity.launch(activity);
            }
        }

        @OnClick({R.id.tv_function_repair_manager})
        public void repairManagerClick() {
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                // assertCarmodel runs the callback only on success. The callback opens the
                // fragment host screen with FOUND_MAINTAIN passed as foundFragment.
                BindUtils.assertCarmodel(ServiceFragment.this, new BindUtils.OnAssertSuccessListener() {
                    @Override
                    public void onAssertSuccess() {
                        Intent intent = new Intent(getActivity(), FragmentSaveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("foundFragment", FragmentSaveActivity.FOUND_MAINTAIN);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }

        @OnClick({R.id.tv_function_findcar})
        public void findCarClick() {
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.tv_function_select_iolation})
        public void selectIolationClick() {
            showToast(getString(R.string.toast_build_service));
        }

        @OnClick({R.id.tv_function_select_navigation})
        public void roadNavication() {
            // Opens the navigation screen behind the same 1000 ms check.
            if (System.currentTimeMillis() - Config.LastClick > 1000L) {
                Intent intent = new Intent(context, NaviActivity.class);
                startActivity(intent);
            }
        }

        @OnClick({R.id.tv_function_select_car_speed_test})
        public void carSpeedTest() {
            // Opens the speed test screen without any time check.
            Intent intent = new Intent(context, SpeedTestActivity.class);
            startActivity(intent);
        }

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binding goes through the ViewBinder in this package, so the fields above and every
            // click listener are set once construction returns.
            ButterKnife.bind(this, itemView);
        }
    }



    /*点击事件********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    @Event(value = {R.id.tv_location}, type = View.OnClickListener.class)
    private void locationClick(View view) {
        // Unlike the first-run picker, this request leaves out "placeismust". The reply is handled
        // under the same REQUEST_CODE.
        startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), REQUEST_CODE);
    }

    /**
     * 点击搜索
     */
    @Event(value = {R.id.ll_search})
    private void searchClick(View view) {
        // Search opens nothing and shows the shared toast_build_service message.
        showToast(getString(R.string.toast_build_service));
    }

    @Event(value = {R.id.img_msg})
    private void msgClick(View view) {
        // assertSn guards the message screen, which opens only from the success callback.
        BindUtils.assertSn(ServiceFragment.this, new BindUtils.OnAssertSuccessListener() {
            @Override
            public void onAssertSuccess() {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });
    }
}
