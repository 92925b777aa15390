/*
 * Insurance-application screen that holds two form fragments, personal and business, in a pager
 * switched by two tab labels, and then moves on to order confirmation. The order number and
 * bidding id arrive as intent extras, are read in onGetBundle, and are only passed on to
 * InsuranceOrderConfirmActivity. On next, the form on the current page supplies an InsureInfoBean,
 * which is serialized to JSON and stored under orderInfo in GuiglobalService before navigating.
 * The activity stays registered with EventBus while it lives and finishes itself when an
 * insuranceBidAgree event arrives.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceInfoPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceInfoAdapter;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

public class InsuranceInfoActivity extends BaseMVPActivity<InsuranceInfoPresenter> implements InsuranceInfoView {

    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    private InsuranceInfoPersonalFragment mInsuranceInfoPersonalFragment;
    private InsuranceInfoBusinessFragment mInsuranceInfoBusinessFragment;
    private static final String ORDER_NUM = "orderNumber";
    private static final String BID_ID = "biddingId";
    private String orderNumber;
    private String biddingId;

    /**
     * These extras are the only way orderNumber and biddingId reach this screen, so their keys
     * must match the ones read in onGetBundle.
     */
    public static void launch(Activity activity,String orderNumber,String biddingId){
        Intent intent = new Intent(activity,InsuranceInfoActivity.class);
        intent.putExtra(ORDER_NUM,orderNumber);
        intent.putExtra(BID_ID,biddingId);
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Read from getIntent(), not from the bundle argument. getStringExtra gives null for an
        // extra that was never put.
        this.orderNumber = getIntent().getStringExtra(ORDER_NUM);
        this.biddingId = getIntent().getStringExtra(BID_ID);
    }

    @Override
    protected InsuranceInfoPresenter createPresenter() {
        return new InsuranceInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insurance_info);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent stops being delivered once the
        // activity is destroyed.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("投保信息");
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mInsuranceInfoPersonalFragment = new InsuranceInfoPersonalFragment();
        mInsuranceInfoBusinessFragment = new InsuranceInfoBusinessFragment();

        // Array order fixes the page indices, 0 for personal and 1 for business, which tvNextClick
        // and switchTabs rely on.
        BaseFragment[] fragments = new BaseFragment[]{mInsuranceInfoPersonalFragment,mInsuranceInfoBusinessFragment};
        InsuranceInfoAdapter insuranceInfoAdapter = new InsuranceInfoAdapter(getSupportFragmentManager(),fragments);
        mScrollView.setAdapter(insuranceInfoAdapter);
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }

    @OnClick(R.id.tvNext)
    public void tvNextClick(){
        showLoading("");
        GetSureOrderInfosResponse.DataBean.InsureInfoBean insureInfoBean;
        // Page 0 gives the personal form; any other page gives the business form.
        if (mScrollView.getCurrentItem() == 0) {
            insureInfoBean = mInsuranceInfoPersonalFragment.getParams();
        }else{
            insureInfoBean = mInsuranceInfoBusinessFragment.getParams();
        }
        // The JSON is stored before the availability check, so orderInfo holds whatever the
        // current form returned, even when navigation does not follow.
        GuiglobalService.setGlobalGuiService("orderInfo",new Gson().toJson(insureInfoBean));
        hideLoading();
        // Navigation happens only for a non-null bean whose isFormAvailable is true; otherwise the
        // user stays on the form.
        if (insureInfoBean != null && insureInfoBean.isFormAvailable()){
            InsuranceOrderConfirmActivity.launch(activity,orderNumber,biddingId);
        }
    }

    /**
     * Resets both labels to the plain colour, then highlights the chosen one with orange bold
     * text, shows its indicator view and moves the pager without animation to its page (0 for
     * detail, 1 for shops info). Any other id leaves both labels plain.
     */
    private void switchTabs(int id) {
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));

        switch (id) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // setCurrentItem is called only when the pager is on a different page.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0,false);
                }

                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);

                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1,false);
                }
                break;
        }
    }


    /**
     * EventBus calls this by its method name. Any tag other than insuranceBidAgree is ignored.
     */
    public void onEvent(EvenTag onEvent){
        if ("insuranceBidAgree".equals(onEvent.getTag())){
            finish();
        }
    }
}
