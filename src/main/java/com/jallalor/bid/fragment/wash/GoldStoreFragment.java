/*
 * Shows one shop's detail page: banner images, opening hours, rating, order count, address with
 * distance, brand icons, scope tags and several descriptive fields. Arguments read in onGetBundle
 * set the shop id and which sections are visible. initData applies that visibility, shows the
 * loading view and calls getBusinessInfo, which sends the request through GoldStorePresenter.
 * getBusinessInfoResult then stores the returned BusinessInfo and calls refreshUi, or shows an
 * error view. Pull-to-refresh repeats the same request, and ButterKnife wires the back, distance
 * and phone clicks.
 */
package com.jallalor.bid.fragment.wash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreView;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStorePresenter;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberChangeToChinese;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Des:金牌商铺详情
 */
public class GoldStoreFragment extends BaseMVPFragment<GoldStorePresenter> implements GoldStoreView, SmartLayout.OnRefreshListener {


    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;

    @BindView(R.id.layoutBanner)
    FrameLayout layoutBanner;

    @BindView(R.id.layoutScope)
    LinearLayout layoutScope;

    @BindView(R.id.layoutCarType)
    LinearLayout layoutCarType;

    @BindView(R.id.layoutGoldShopMessage)
    LinearLayout layoutGoldShopMessage;

    @BindView(R.id.ivBanner)
    ConvenientBanner<String> mIvBanner;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;

    @BindView(R.id.tvCertifiedState)
    TextView tvCertifiedState;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.tv_score)
    TextView mTvScore;

    @BindView(R.id.tv_adress)
    TextView mTvAdress;

    @BindView(R.id.tv_order)
    TextView mTvOrder;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.gvIconShowGoldShops)
    IconGridView mGvIconShowGoldShops;

    @BindView(R.id.flGSD)
    FlowLayout mFlGSD;

    @BindView(R.id.tv_age)
    TextView mTvAge;

    @BindView(R.id.tv_rank)
    TextView mTvRank;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.tv_service)
    TextView mTvService;

    @BindView(R.id.tv_category)
    TextView mTvCategory;

    @BindView(R.id.tv_authen)
    TextView mTvAuthen;

    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    @BindView(R.id.tv_shop_attris)
    TextView tvShopAttris;

    /**
     * Null until the first successful load; each later success replaces it. refreshUi and the
     * distance and phone click handlers read it.
     */
    private BusinessInfo mBusinessInfo;
    /**
     * Backing list shared with the brand adapter. refreshUi changes this same instance in place so
     * the adapter keeps seeing it.
     */
    private List<String> carTypeLogs = new ArrayList<>();
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;
    //店铺id
    private String shopId;
    //是否显示返回，默认不显示
    private boolean isShowBackView;
    //是否显示汽车品牌信息，默认显示
    private boolean isShowCarType;
    //是否显示基本信息，默认显示
    private boolean isShowGoldMessage;
    //是否是订单确认，默认不是
    private boolean isOrderConfirm;

    /**
     * Created on the first distance tap and reused for later taps.
     */
    private SelectNavPopupWindow2 menuWindow;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // With no bundle, shopId stays null and all four flags keep Java's false. That differs
        // from the true defaults used for the two section flags when a bundle exists.
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            isShowBackView = bundle.getBoolean("isShowBackView", false);
            isShowCarType = bundle.getBoolean("isShowCarTypeMessage", true);
            // The gold-message flag is read under the key "isAllMessage", the value of
            // IS_SHOW_GOLD_MESSAGE, not a key matching its own name.
            isShowGoldMessage = bundle.getBoolean("isAllMessage", true);
            isOrderConfirm = bundle.getBoolean("isOrderConfirm", false);
        }
    }

    @Override
    protected GoldStorePresenter createPresenter() {
        // The presenter gets this fragment as its view, so results come back through
        // getBusinessInfoResult.
        return new GoldStorePresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_gold_store;
    }

    @Override
    public void initUI() {
        // Binds against contentView, so the layout from setLayout must already be inflated here.
        ButterKnife.bind(this, contentView);
    }


    @Override
    public void setListener() {
        layoutSmart.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The adapter is created once, around carTypeLogs; later loads only change that list.
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
        // The loading view stays until getBusinessInfoResult switches to the normal or error view.
        layoutSmart.showLoadingView();
        if(isShowBackView){
            ivBack.setVisibility(View.VISIBLE);
        }else{
            ivBack.setVisibility(View.GONE);
        }
        if (!isShowCarType) {
            layoutCarType.setVisibility(View.GONE);
        }
        if (!isShowGoldMessage) {
            layoutGoldShopMessage.setVisibility(View.GONE);
        }
        // Order-confirm mode hides all four sections whatever the other flags say. For example,
        // isShowCarType true with isOrderConfirm true still hides the car types.
        if (isOrderConfirm) {
            layoutBanner.setVisibility(View.GONE);
            layoutScope.setVisibility(View.GONE);
            layoutCarType.setVisibility(View.GONE);
            layoutGoldShopMessage.setVisibility(View.GONE);
        }
        getBusinessInfo();
    }

    @Override
    public void getBusinessInfo() {
        // The request names the remote method and passes shopId as businessId; the presenter sends
        // whatever map it gets.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.getBusinessInfo");
        params.put("businessId", shopId);
        mvpPresenter.getBusinessInfo(params);
    }

    @Override
    public void getBusinessInfoResult(boolean success, String msg, BusinessInfo businessInfo) {
        // The pull-to-refresh indicator is stopped for both success and failure.
        layoutSmart.setRefreshing(false);
        if (success) {
            mBusinessInfo = businessInfo;
            refreshUi();
            layoutSmart.showNormal();
        } else {
            showToast("数据加载失败");
            layoutSmart.showErrorView();
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshUi() {
        if (mBusinessInfo != null) {
            // The cast requires getShopStyle to return an ArrayList at runtime; any other List
            // type throws ClassCastException.
            BannerCreator.setDefault(mIvBanner, (ArrayList<String>) mBusinessInfo.getShopStyle(), null);
            mTvTime.setText("营业时间 " + mBusinessInfo.getShopHours());
            String attris = mBusinessInfo.getFansAge() + "岁" + getResources().getString(R.string.empty_half) + mBusinessInfo.getLevelDesc() + LogicUtils.getShopsCategoryStateGoldShops(getContext(), mBusinessInfo.getShopLevel());
            tvShopAttris.setText(attris);
            mTvStoreName.setText(mBusinessInfo.getCompany());
            // Certified state 3 hides the label with INVISIBLE, which keeps its space in the
            // layout; any other state shows its description.
            if (mBusinessInfo.getCertifiedState() == 3) {
                tvCertifiedState.setVisibility(View.INVISIBLE);
            } else {
                tvCertifiedState.setVisibility(View.VISIBLE);
                tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());
            }
            String score = mBusinessInfo.getEvaluateLevel();
            ratingBar.setStarCount(5);
            // The score text is shown as is and also parsed as a fractional star value out of
            // five. For example, "4.5" fills four and a half stars; an empty score fills none.
            ratingBar.setStar(TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score));
            mTvScore.setText(score);
            // Html.fromHtml renders the font tag, so only the order count is shown in the given
            // color.
            String orderCount = "总订单" + getString(R.string.empty_one) + "<font color='#40b693'>" + mBusinessInfo.getCount() + "</font>";
            mTvOrder.setText(Html.fromHtml(orderCount));
            mTvAdress.setText(mBusinessInfo.getAddress());

            // Both points are read as "latitude,longitude", index 0 then index 1. For example,
            // "30.5,114.3" gives latitude 30.5 and longitude 114.3.
            String startPoint = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
            String endPoint = mBusinessInfo.getGps();

            if (!TextUtils.isEmpty(startPoint) && !TextUtils.isEmpty(endPoint)) {
                double longitude1 = Double.parseDouble(startPoint.split(",")[1]);
                double latitude1 = Double.parseDouble(startPoint.split(",")[0]);
                double longitude2 = Double.parseDouble(endPoint.split(",")[1]);
                double latitude2 = Double.parseDouble(endPoint.split(",")[0]);
                double distance = BDMapUtils.getDistance(longitude1, latitude1, longitude2, latitude2);
                mTvDistance.setText(NumberUtils.formatNumberofDistance(distance));
                mTvDistance.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the distance view's space when either point is
                // missing.
                mTvDistance.setVisibility(View.INVISIBLE);
            }
            // 刷新时先清空，避免重复
            carTypeLogs.clear();
            carTypeLogs.addAll(mBusinessInfo.getBrandImages());
            mGoldStoreCarTypesAdapter.notifyDataSetChanged();

            // Scope is a comma-separated list; for example, "A,B" produces two tags.
            String[] scope = mBusinessInfo.getScope().split(",");

            // Old tags are removed first, so a refresh replaces the tags instead of appending to
            // them.
            mFlGSD.removeAllViews();
            for (String aScope : scope) {
                // Inflating with the parent but without attaching gives each tag the FlowLayout's
                // layout params; addView then attaches it.
                TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flowlayout, mFlGSD, false);
                tv.setText(aScope);
                mFlGSD.addView(tv);
            }
            NumberChangeToChinese numberChangeToChinese = new NumberChangeToChinese();

            mTvAge.setText(mBusinessInfo.getFansAge() + "岁");
            // This overload returns a number for the rank text. For example, 2 gives "2级亲善".
            int shopLevel = LogicUtils.getShopsCategoryStateGoldShops(mBusinessInfo.getShopLevel());
            mTvRank.setText(shopLevel + "级亲善");
            mTvType.setText(mBusinessInfo.getLevelDesc());
            mTvService.setText(mBusinessInfo.getRepairModeDesc());
            mTvCategory.setText(mBusinessInfo.getCategoryDesc());
            mTvAuthen.setText(mBusinessInfo.getCertifiedStateDesc());
        }
    }

    @Override
    public void onRefresh() {
        // Refresh sends the same request as the first load; the result callback stops the
        // indicator.
        getBusinessInfo();
    }

    @OnClick(R.id.ivBack)
    public void reback() {
        activity.finish();
    }

    @OnClick(R.id.tv_distance)
    public void navigationClick() {
        if (menuWindow == null) {
            // Passes the shop's GPS parts in stored order, index 0 first, the same order refreshUi
            // reads as latitude then longitude.
            String[] points = mBusinessInfo.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, points[0], points[1]);
        }
        menuWindow.showAtLocation(mIvBanner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        // Hands the shop's stored phone number to CommonUtils.phoneRelate.
        CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
    }

    /**
     * Keys for the arguments read in onGetBundle; each value matches the literal string used
     * there.
     */
    public static final String SHOP_ID = "shopId";
    public static final String IS_SHOW_BACK_VIEW = "isShowBackView";
    public static final String IS_SHOW_CAR_TYPE_MESSAGE = "isShowCarTypeMessage";
    /**
     * The key's value is "isAllMessage" even though the constant is named for the gold-message
     * flag.
     */
    public static final String IS_SHOW_GOLD_MESSAGE = "isAllMessage";
    public static final String IS_ORDER_CONFIRM = "isOrderConfirm";
}
