/*
 * Shows the basic insurance info screen, with renewal and new-car pages in a non-scrolling pager
 * that is switched by two tab labels. It is launched either plainly or for a result, carrying a
 * re-push flag and an insurance item bean. onGetBundle reads these from the intent, and initData
 * hands the same values to both fragments before building the pager adapter. switchTabs restyles
 * the tabs, moves the pager and records the chosen tab code in tabString. tvNextClick then uses
 * tabString to decide which fragment's action runs.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicInfoPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceInfoAdapter;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

public class InsuranceBasicInfoActivity extends BaseMVPActivity<InsuranceBasicInfoPresenter> implements InsuranceBasicInfoView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvRenewalIB)
    TextView tvRenewalIB;
    @BindView(R.id.viewRenewalIB)
    View mViewRenewalIB;
    @BindView(R.id.tvNewCarIB)
    TextView tvNewCarIB;
    @BindView(R.id.viewNewCarIB)
    View mViewNewCarIB;
    @BindView(R.id.viewPagerIB)
    NoScrollViewPager mViewPagerIB;

    public static final String ACTION_CODE = "actionCode";    //是否是重推
    public static final String INSURANCE_ITEMS = "insuranceItems";    //重推 险种信息

    public static final String ORDER_NO = "orderNumber";
    /**
     * 续保 10
     */
    public static final String INSURANCE_RENEWAL = "10";
    /**
     * 新车 20
     */
    public static final String INSURANCE_NEW_CAR = "20";

    private String orderNumber;
    private boolean isActionRePush;
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;
    /**
     * Starts as the renewal code, so pressing next before any tab is tapped runs the renewal
     * fragment's action.
     */
    private String tabString = INSURANCE_RENEWAL;
    /**
     * The request code used by the result-returning launch overload.
     */
    private static final int REQUEST_CODE = 10011;
    private InsuranceBasicRenewalFragment mInsuranceBasicRenewalFragment;
    private InsuranceBasicNewCarFragment mInsuranceBasicNewCarFragment;

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, InsuranceBasicInfoActivity.class);
    }

    /**
     * Unlike launch(Activity), this starts the screen for a result under REQUEST_CODE and attaches
     * the re-push flag and item bean as extras.
     */
    public static void launch(Activity activity, boolean isActionPush, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean) {
        Intent intent = new Intent(activity, InsuranceBasicInfoActivity.class);
        intent.putExtra(ACTION_CODE, isActionPush);
        intent.putExtra(INSURANCE_ITEMS, insuranceItemsBean);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing extra reads as false, and the bean is read only when the flag is true;
        // otherwise insuranceItemsBean stays null.
        isActionRePush = getIntent().getBooleanExtra(ACTION_CODE, false);
        if (isActionRePush) {
            insuranceItemsBean = (GetInsuranceItemsResponse.InsuranceItemsBean) getIntent().getSerializableExtra(INSURANCE_ITEMS);
        }
    }

    @Override
    protected InsuranceBasicInfoPresenter createPresenter() {
        return new InsuranceBasicInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_basic_info);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void initUI() {

        mTvTitle.setText(getString(R.string.title_insurance_basic_info));
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mInsuranceBasicRenewalFragment = new InsuranceBasicRenewalFragment();
        mInsuranceBasicNewCarFragment = new InsuranceBasicNewCarFragment();
        // A single Bundle is shared by both fragments and passed through their onGetBundle
        // directly, so both see the same flag and bean, which may be null.
        Bundle insuranceBundle = new Bundle();
        insuranceBundle.putBoolean(ACTION_CODE, isActionRePush);
        insuranceBundle.putSerializable(INSURANCE_ITEMS, insuranceItemsBean);
        mInsuranceBasicRenewalFragment.onGetBundle(insuranceBundle);
        mInsuranceBasicNewCarFragment.onGetBundle(insuranceBundle);

        // The array order fixes the page indices, with 0 for renewal and 1 for new car; switchTabs
        // relies on these same indices in setCurrentItem.
        BaseFragment[] fragments = {mInsuranceBasicRenewalFragment, mInsuranceBasicNewCarFragment
        };
        InsuranceInfoAdapter insuranceInfoAdapter = new InsuranceInfoAdapter(getSupportFragmentManager(), fragments);
        mViewPagerIB.setAdapter(insuranceInfoAdapter);
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public boolean getIsActionRepush() {
        return isActionRePush;
    }

    public GetInsuranceItemsResponse.InsuranceItemsBean getInsuranceItemsBean() {
        return insuranceItemsBean;
    }    //需要获取上个界面传过来的 重推 险种数据

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * Both labels are first reset to the default colour, and then only the matching case
     * highlights one label. An id that matches neither case leaves both labels unhighlighted and
     * the pager unchanged.
     */
    private void switchTabs(int resId) {
        tvRenewalIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        tvNewCarIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));

        switch (resId) {
            case R.id.tvNewCarIB:
                tabString = INSURANCE_NEW_CAR;
                tvNewCarIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewRenewalIB.setVisibility(View.INVISIBLE);
                mViewNewCarIB.setVisibility(View.VISIBLE);
                tvRenewalIB.getPaint().setFakeBoldText(false);
                tvNewCarIB.getPaint().setFakeBoldText(true);
                // The page changes without animation, and only when it differs from the current
                // item.
                if (mViewPagerIB.getCurrentItem() != 1) {
                    mViewPagerIB.setCurrentItem(1, false);
                }
                break;
            case R.id.tvRenewalIB:
                tabString = INSURANCE_RENEWAL;
                tvRenewalIB.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewRenewalIB.setVisibility(View.VISIBLE);
                mViewNewCarIB.setVisibility(View.INVISIBLE);
                tvRenewalIB.getPaint().setFakeBoldText(true);
                tvNewCarIB.getPaint().setFakeBoldText(false);
                if (mViewPagerIB.getCurrentItem() != 0) {
                    mViewPagerIB.setCurrentItem(0, false);
                }
                break;
        }
    }

    /**
     * Click entry point for both tab labels; it passes the view id to the private int overload.
     */
    @OnClick(value = {R.id.tvRenewalIB, R.id.tvNewCarIB})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }

    @OnClick(R.id.tvNext)
    public void tvNextClick() {
        // The tab code decides which fragment acts. Renewal ("10") requests a price quote, and new
        // car ("20") passes the tab code on to addBaseNewCarInfos.
        if (INSURANCE_RENEWAL.equals(tabString)) {
            mInsuranceBasicRenewalFragment.quotePriceRequest();
        } else if (INSURANCE_NEW_CAR.equals(tabString)) {
            mInsuranceBasicNewCarFragment.addBaseNewCarInfos(tabString);
        }

    }


}
