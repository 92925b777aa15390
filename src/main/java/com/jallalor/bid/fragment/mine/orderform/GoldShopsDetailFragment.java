/*
 * Shows a service shop's details: name, certification, address, distance, hours, grade, category,
 * service way, scope tags, brand logos and a photo carousel. initView reads the "detailinfo"
 * argument and binds the views, and initData then picks the data source by that value. Cases 0 and
 * 2 take a serialized order from the activity's intent, while case 1 requests the shop over the
 * network and, in onSuccess, wraps the reply into the same order type. Each path ends in
 * initCurrentView, which fills the views and sets up the image loader and carousel when photos
 * exist. Clicks on the phone and distance views dial, or open a map-app chooser, using the stored
 * shop data.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.IconVehicleGridAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.ViewFactory;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.CycleViewPager;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectNavPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormShopsInfoResponseChild;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class GoldShopsDetailFragment extends BaseFragment implements NetResponseCallBack{

    private ImageView ivBackDetail, ivIconDetailMSD;
    /**
     * Selects the data source in initData. With 0 or 2 the order comes from the activity intent,
     * with 1 it is fetched over the network, and any other value leaves the fields unfilled.
     */
    private int switchActivity;
    private FlowLayout flGSD;
    private TextView tvAuthenGSD, tvGradeItemMSD, tvRateValueItemMSD, tvAgeItemMDS, tvCategoryItemMDS,
            tvAgeExplainItemMDS, tvTimeMDS, tvPhoneMSD, tvDistanceMSD, tvAddressMSD, tvShopsNameGSD,
            tvShopsAgeGSD, tvShopsGradeGSD, tvShopsTypeGSD, tvShopsCategoryGSD, tvShopsServiceGSD, tvShopsAuthGSD;
    private View viewFragment;

    private IconGridView gvIconShowGoldShops;
    IconVehicleGridAdapter mAdapter;

    private CycleViewPager cvpMSD;
    /**
     * Carousel pages rebuilt by initialize. With more than one photo, the list holds two extra
     * copies at the ends.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    /**
     * Photo URLs from the shop's shop_style list. initView creates it empty and initCurrentView
     * appends to it.
     */
    private List<String> imageUrls;
    /**
     * Text shown before the distance unit string. Its source depends on switchActivity.
     */
    private String distance;
    /**
     * Order whose business info feeds every displayed field. It stays null until initData (cases 0
     * and 2) or onSuccess (case 1) sets it, which is why the click handlers check for null.
     */
    private OrderFormListResponseChild mOrderFormListResponseChild;
    /**
     * Navigation chooser opened by the distance click. It is kept as a field so MyOnClickListener
     * can dismiss it.
     */
    private SelectNavPopupWindow menuWindow;

    @Override
    public View initView(LayoutInflater inflater,ViewGroup container) {
        //加载viewpager内容
        viewFragment = inflater.inflate(R.layout.fragment_gold_shops_detail, null);

        // 获取切换页面的值
        switchActivity = getArguments().getInt("detailinfo");

        //初始化控件
        initView(viewFragment);

        return viewFragment;
    }

    /**
     * Only binds views and creates the empty URL list. Filling waits for initCurrentView, once the
     * order is known.
     */
    private void initView(View view) {

        imageUrls = new ArrayList<String>();
        // The carousel is found through the activity's FragmentManager, not inside this layout.
        // initialize later configures this reference.
        cvpMSD = (CycleViewPager)getActivity().getFragmentManager().findFragmentById(R.id.cvpMSD);
        ivIconDetailMSD = (ImageView)view.findViewById(R.id.ivIconDetailMSD);
        tvShopsNameGSD = (TextView)view.findViewById(R.id.tvShopsNameGSD);
        tvAuthenGSD = (TextView)view.findViewById(R.id.tvAuthenGSD);
        tvGradeItemMSD = (TextView)view.findViewById(R.id.tvGradeItemMSD);
        tvRateValueItemMSD = (TextView)view.findViewById(R.id.tvRateValueItemMSD);
        tvPhoneMSD = (TextView)view.findViewById(R.id.tvPhoneMSD);
        tvAddressMSD = (TextView)view.findViewById(R.id.tvAddressMSD);
        tvDistanceMSD = (TextView)view.findViewById(R.id.tvDistanceMSD);
        ivBackDetail = (ImageView) view.findViewById(R.id.ivBackDetail);
        tvAgeItemMDS = (TextView) view.findViewById(R.id.tvAgeItemMDS);
        tvCategoryItemMDS = (TextView)view.findViewById(R.id.tvCategoryItemMDS);
        tvAgeExplainItemMDS = (TextView)view.findViewById(R.id.tvAgeExplainItemMDS);
        gvIconShowGoldShops = (IconGridView)view.findViewById(R.id.gvIconShowGoldShops);
        tvTimeMDS = (TextView)view.findViewById(R.id.tvTimeMDS);
        tvShopsAgeGSD = (TextView)view.findViewById(R.id.tvShopsAgeGSD);
        tvShopsGradeGSD = (TextView)view.findViewById(R.id.tvShopsGradeGSD);
        tvShopsTypeGSD = (TextView)view.findViewById(R.id.tvShopsTypeGSD);
        tvShopsCategoryGSD = (TextView)view.findViewById(R.id.tvShopsCategoryGSD);
        tvShopsServiceGSD = (TextView)view.findViewById(R.id.tvShopsServiceGSD);
        tvShopsAuthGSD = (TextView)view.findViewById(R.id.tvShopsAuthGSD);
    }

    /**
     * Rebuilds the carousel pages from imageUrls. With N greater than 1 URLs, the list holds the
     * last image, all N in order, then the first, and cycling and wheel are enabled. For A, B, C
     * the pages are C, A, B, C, A, five in all. With one URL only that page is added and cycling
     * is off. initCurrentView calls this only after appending at least one URL.
     */
    @SuppressLint("NewApi")
    private void initialize() {

        // Clearing first stops repeated calls from stacking pages.
        if (views!=null) {
            views.clear();
        }

        //在前面添加最后一张图
        if (imageUrls.size()!=1) {
            views.add(ViewFactory.getImageView(getActivity(), context, imageUrls.get(imageUrls.size() - 1)));
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            //循环加入图片
            views.add(ViewFactory.getImageView(getActivity(), context, imageUrls.get(i)));
        }

        //在后面追加第一张图
        if (imageUrls.size()!=1) {
            views.add(ViewFactory.getImageView(getActivity(), context, imageUrls.get(0)));
            cvpMSD.setCycle(true);
            cvpMSD.setWheel(true);
        } else {
            cvpMSD.setCycle(false);
        }
        cvpMSD.setMaintain(true);
        //设置图片资源,url集合,和所有图片的点击回调监听
        cvpMSD.setData(views, imageUrls, null);
        cvpMSD.setTime(4000);
        cvpMSD.setIndicatorCenter(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); //设置指示器在底部居中
    }

    /**
     * Initializes the global ImageLoader singleton. It uses the shop placeholder drawable while
     * loading, for empty URLs and on failure, with memory and disk caching, MD5-named disk files
     * and last-in-first-out task order. It is called just before initialize whenever the shop has
     * photos.
     */
    private void configImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.auto_detail_shops)
                .showImageForEmptyUri(R.drawable.auto_detail_shops)
                .showImageOnFail(R.drawable.auto_detail_shops)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // 这个类就是ImageLoader的配置类
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity()
                .getApplicationContext()).defaultDisplayImageOptions(options)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Fills every view from mOrderFormListResponseChild's business info, so it must not run before
     * that field is set. LogicUtils and CommonUtils turn the age, shop level, level, category and
     * repair mode into text. The same age, shop level and level values each feed two views.
     */
    private void initCurrentView(View view) {

        List<String> list = new ArrayList<String>();
        if(mOrderFormListResponseChild.getBusinessInfo().getBrand()!= null){
            // Brand is a comma list, and each name becomes one logo URL, appended URL-encoded.
            // "A,B" yields two URLs.
            String[] data = mOrderFormListResponseChild.getBusinessInfo().getBrand().split(",");
            if (data != null && data.length != 0) {
                for(int i=0;i<data.length;i++) {
                    list.add("http://api.vehicle-data.example/v1/?method=ims.vehicle.brand.image.byName.get&brandName="+Uri.encode(data[i]));
                }
            }
        }
        // A null brand still yields an adapter over an empty list, so the grid is reset on each
        // call.
        mAdapter = new IconVehicleGridAdapter(context, list);
        gvIconShowGoldShops.setAdapter(mAdapter);

        flGSD = (FlowLayout)view.findViewById(R.id.flGSD);
        // Scope is split on commas into tags, so "oil,tyre" adds two. A null or empty scope adds
        // none.
        if(!TextUtils.isEmpty(mOrderFormListResponseChild.getBusinessInfo().getScope())){
            String[] stringMajortype = mOrderFormListResponseChild.getBusinessInfo().getScope().split(",");
            if(stringMajortype!=null&&stringMajortype.length!=0) {
                flGSD.addData(stringMajortype, true);
            }
        }

        tvShopsNameGSD.setText(mOrderFormListResponseChild.getBusinessInfo().getCompany());

        // LogicUtils decides the certified or uncertified label from certified_state. The same
        // check drives tvShopsAuthGSD below.
        if (LogicUtils.isCertificateShopsD(mOrderFormListResponseChild.getBusinessInfo().getCertified_state())) {
            tvAuthenGSD.setText("已认证");
        } else {
            tvAuthenGSD.setText("未认证");
        }

        tvAddressMSD.setText(mOrderFormListResponseChild.getBusinessInfo().getAddress());
        tvDistanceMSD.setText(distance+context.getString(R.string.unit_km1));
        tvTimeMDS.setText(mOrderFormListResponseChild.getBusinessInfo().getShop_hours());
        // An empty fans_age counts as 0. Otherwise the value is parsed as an integer, formatted,
        // and followed by the age unit string.
        tvShopsAgeGSD.setText(CommonUtils.formatInteger(
                TextUtils.isEmpty(mOrderFormListResponseChild.getBusinessInfo().getFans_age()) ? 0 : Integer.parseInt(mOrderFormListResponseChild.getBusinessInfo().getFans_age())) +context.getString(R.string.tv_age_unit));
        tvShopsGradeGSD.setText(LogicUtils.getShopsCategoryStateGoldShopsDetail(context, mOrderFormListResponseChild.getBusinessInfo().getShop_level()));
        tvShopsTypeGSD.setText(LogicUtils.getCategoryGoldShops(context, mOrderFormListResponseChild.getBusinessInfo().getLevel()));

        tvAgeItemMDS.setText(CommonUtils.formatInteger(
                TextUtils.isEmpty(mOrderFormListResponseChild.getBusinessInfo().getFans_age()) ? 0 : Integer.parseInt(mOrderFormListResponseChild.getBusinessInfo().getFans_age()))+context.getString(R.string.tv_age_unit));
        tvAgeExplainItemMDS.setText(LogicUtils.getShopsCategoryStateGoldShopsDetail(context, mOrderFormListResponseChild.getBusinessInfo().getShop_level()));
        tvCategoryItemMDS.setText(LogicUtils.getCategoryGoldShops(context, mOrderFormListResponseChild.getBusinessInfo().getLevel()));
        tvShopsServiceGSD.setText(LogicUtils.getServiceWayGoldShops(context, mOrderFormListResponseChild.getBusinessInfo().getRepair_mode()));
        tvShopsCategoryGSD.setText(LogicUtils.getShopsGoldShops(context, mOrderFormListResponseChild.getBusinessInfo().getCategory()));
        if (LogicUtils.isCertificateShopsD(mOrderFormListResponseChild.getBusinessInfo().getCertified_state())) {
            tvShopsAuthGSD.setText("已认证");
        } else {
            tvShopsAuthGSD.setText("未认证");
        }
        // With no shop_style photos, the static icon is shown and the carousel is left
        // unconfigured. Otherwise the URLs are appended, then the loader and the carousel are set
        // up in that order.
        if (mOrderFormListResponseChild.getBusinessInfo().getShop_style() ==null || mOrderFormListResponseChild.getBusinessInfo().getShop_style().size() ==0) {
            ivIconDetailMSD.setVisibility(View.VISIBLE);
        } else {
            imageUrls.addAll(mOrderFormListResponseChild.getBusinessInfo().getShop_style());
            configImageLoader();
            initialize();
        }
        tvGradeItemMSD.setText(mOrderFormListResponseChild.getBusinessInfo().getFraction());
        tvRateValueItemMSD.setText(mOrderFormListResponseChild.getBusinessInfo().getCount());
    }

    /**
     * Runs after initView, so switchActivity and the bound views are ready.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        switch (switchActivity) {
            // Order and distance both come from the intent's orderInfo extra. The back icon is
            // shown and the views are filled at once.
            case 0:
                ivBackDetail.setVisibility(View.VISIBLE);
                ivBackDetail.setOnClickListener(this);
                mOrderFormListResponseChild = (OrderFormListResponseChild) getActivity().getIntent().getExtras().getSerializable("orderInfo");
                distance = mOrderFormListResponseChild.getBusinessInfo().getDistance();
                initCurrentView(viewFragment);
                break;
            // Distance comes from the fragment arguments, and the shop is requested with the
            // techname argument. The views are filled later in onSuccess. Without a network only a
            // toast appears and the fields stay empty. The back icon is not made visible on this
            // path.
            case 1:
                distance = getArguments().getString("distance");
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    String techname = getArguments().getString("techname");
                    HttpClientHelper.getNetContent(ParamsPostData.paramsBiddingShopsInfo("31",mSharedFileUtils.getGuid(), techname), true, this, 0);
                } else {
                    ToastView.setToast(context, getString(com.jallalor.ui.R.string.no_network));
                }
                break;
            // Same as case 0, except the distance is the intent's own distance extra instead of
            // the order's.
            case 2:
                ivBackDetail.setVisibility(View.VISIBLE);
                ivBackDetail.setOnClickListener(this);
                mOrderFormListResponseChild = (OrderFormListResponseChild)getActivity().getIntent().getExtras().getSerializable("orderInfo");
                distance = getActivity().getIntent().getExtras().getString("distance");
                initCurrentView(viewFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener() {
        // The handlers check for a null order because case 1 sets it only once the response
        // arrives.
        tvPhoneMSD.setOnClickListener(this);
        tvDistanceMSD.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBackDetail:
                getActivity().finish();
                break;
            case R.id.tvPhoneMSD:
                if (mOrderFormListResponseChild != null) {
                    CommonUtils.phoneRelate(context,mOrderFormListResponseChild.getBusinessInfo().getTel());
                }
                break;
            case R.id.tvDistanceMSD:
                // gps must split on a comma into exactly two parts. For example, "30.5,114.3"
                // passes 30.5 as lat and 114.3 as lon. Any other shape, or no order yet, does
                // nothing.
                String gps = mOrderFormListResponseChild == null ? null : mOrderFormListResponseChild.getBusinessInfo().getGps();
                if (!TextUtils.isEmpty(gps)) {
                    if (gps.split(",").length == 2) {
                        menuWindow = new SelectNavPopupWindow(context, new MyOnClickListener(gps.split(",")[0], gps.split(",")[1]));
                        menuWindow.showAtLocation(viewFragment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    //添加监听器
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Coordinates taken from the shop's gps text, with the first part as lat.
         */
        String lat, lon;
        public MyOnClickListener(String lat, String lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public void onClick(View v) {
            // The chooser is dismissed before the button id is checked. Each map branch launches
            // only when both coordinates are non-empty, and otherwise shows a toast.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.bnBaiduMap: //百度地图
                    if(!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)) {
                        startBaiduMap(lat, lon);
                    } else {
                        ToastView.setToast(context, "终点坐标不明确，请确认");
                    }
                    break;
                case R.id.bnGaodeMap:  //高德地图
                    if(!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)) {
                        // The URI carries lat and lon, and setPackage ties the intent to the
                        // package checked just below. That install check comes before
                        // startActivity, so a missing app yields a toast instead.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=税源地图&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));
                        intent.setPackage("com.autonavi.minimap");
                        if (CommonUtils.isInstallByread("com.autonavi.minimap")) {
                            context.startActivity(intent);
                        } else {
                            ToastView.setToast(context, "没有安装该客户端");
                        }
                    } else {
                        ToastView.setToast(context, "终点坐标不明确，请确认");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses an intent: URI that names the map app's package and a navi location of lat,lng. The
     * app starts only if that package is installed; otherwise a toast is shown.
     */
    private void startBaiduMap(String mEndLat, String mEndLng) {
        Intent intent = null;
        try {
            //强制使用百度地图客户端导航
            intent = Intent.getIntent("intent://map/navi?location=" + mEndLat + "," + mEndLng + "&type=TIME"
                    + "&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
            context.startActivity(intent); //启动调用
        } else {
            ToastView.setToast(context, "没有安装百度地图客户端");
        }
    }

    /**
     * Handles the case 1 reply. JsonHelper reads the result code. On "0000", the listed keys are
     * read from "data" into a GoldShopsModel, copied into a new business-info object wrapped in an
     * order, stored, and rendered through initCurrentView. Other codes are looked up in Config's
     * code-to-message map and toasted. A code missing from the map shows nothing, and a
     * JSONException is only printed.
     */
    @Override
    public void onSuccess(String jsonString, int refresh) {
        try {
            String result = JsonHelper.getMapResultDtc(jsonString);
            if (result.equals("0000")) {
                GoldShopsModel goldShopsModel = JsonHelper.jsonStringToGoldShops(jsonString, new String[]{"abbreviation", "brand", "category", "certified_state", "company", "count", "evaluate_level", "fans_age", "fraction", "gps", "header_image", "level", "repair_mode", "scope", "shop_hours", "shop_level", "tel", "distance", "address", "id","shop_style"}, "data");
                // initCurrentView checks shop_style again and also shows this icon when the list
                // is empty.
                if (goldShopsModel.getListShopsIcon() == null || goldShopsModel.getListShopsIcon().size() == 0) {
                    ivIconDetailMSD.setVisibility(View.VISIBLE);
                }

                OrderFormListResponseChild orderFormListResponseChild = new OrderFormListResponseChild();
                OrderFormShopsInfoResponseChild orderFormShopsInfoResponseChild = new OrderFormShopsInfoResponseChild();

                // Distance and id are requested but not copied. The shown distance stays the value
                // from the arguments.
                orderFormShopsInfoResponseChild.setAddress(goldShopsModel.getAddress());
                orderFormShopsInfoResponseChild.setLevel(goldShopsModel.getLevel());
                orderFormShopsInfoResponseChild.setShop_style(goldShopsModel.getListShopsIcon());
                orderFormShopsInfoResponseChild.setCount(goldShopsModel.getCount());
                orderFormShopsInfoResponseChild.setFans_age(goldShopsModel.getFans_age());
                orderFormShopsInfoResponseChild.setGps(goldShopsModel.getGps());
                orderFormShopsInfoResponseChild.setRepair_mode(goldShopsModel.getRepair_mode());
                orderFormShopsInfoResponseChild.setFraction(goldShopsModel.getFraction());
                orderFormShopsInfoResponseChild.setShop_hours(goldShopsModel.getShop_hours());
                orderFormShopsInfoResponseChild.setScope(goldShopsModel.getScope());
                orderFormShopsInfoResponseChild.setCertified_state(goldShopsModel.getCertified_state());
                orderFormShopsInfoResponseChild.setCompany(goldShopsModel.getCompany());
                orderFormShopsInfoResponseChild.setTel(goldShopsModel.getTel());
                orderFormShopsInfoResponseChild.setCategory(goldShopsModel.getCategory());
                orderFormShopsInfoResponseChild.setBrand(goldShopsModel.getBrand());
                orderFormShopsInfoResponseChild.setShop_level(goldShopsModel.getShop_level());
                orderFormShopsInfoResponseChild.setHeader_image(goldShopsModel.getHeader_image());

                orderFormListResponseChild.setBusinessInfo(orderFormShopsInfoResponseChild);
                mOrderFormListResponseChild = orderFormListResponseChild;
                initCurrentView(viewFragment);
            } else {
                Map<String, String> map = Config.setNetReturnToastDtc();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    if (result.equals(key)) {
                        ToastView.setToast(context, map.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(boolean isShowLoading) {
        // Shows the progress dialog when the request starts. onFailure and onFinish both dismiss
        // it.
        CustomProgress.show(context, "", false, false, null);
    }

    @Override
    public void onFailure(boolean isShowLoading) {
        CustomProgress.dismissDialog();
    }

    @Override
    public void onFinish(boolean isShowLoading) {
        CustomProgress.dismissDialog();
    }
}
