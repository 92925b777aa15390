/*
 * Screen for starting a bid of one of two kinds, each shown as a page of a pager: page 0 holds
 * BinddingRepairPushFragment and page 1 holds InsurancePushFragment. The intent extras read in
 * onGetBundle choose the starting page and, for the insurance page, whether it works on an
 * existing order. onCreate builds both fragments and the adapter in initUI, then initData switches
 * to the requested page. A list dialog changes the page afterwards, and the confirm button hands
 * off to whichever fragment is current.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.InsurancePushFragment;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.utils.DialogListItemSelectHelper;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BiddingPushActivity extends BaseMVPActivity {

    private static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_REPAIR = 0;
    public static final int ACTION_CODE_INSURANCE = 1;
    public static final String INSURANCE_ITEMS="insuranceItems";
    private static final String ORDER_NUMBER="ordrNumber";
    @BindView(R.id.tvBiddingType)
    TextView tvBiddingType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.viewDivider)
    View viewDivider;
    /**
     * Labels for the list dialog; their order matches the page indexes, so a chosen position is
     * passed straight to switchUiForBidType.
     */
    private String[] items = {"维修竞价", "车险竞价"};

    private int actionCode;

    /**
     * True only when both an order number and insurance items came in the intent, which only the
     * four-argument launch can supply.
     */
    private boolean isActionRePush;
    private String orderNumber;
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;

    public static void launch(Activity activity, int actionCode) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    public static void launch(Activity activity, int actionCode,String orderNumber, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean) {
        Intent intent = new Intent(activity, BiddingPushActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(ORDER_NUMBER,orderNumber);
        intent.putExtra(INSURANCE_ITEMS,insuranceItemsBean);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing extra defaults to 0, the first page.
        actionCode=getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_REPAIR);
        orderNumber=getIntent().getStringExtra(ORDER_NUMBER);
        insuranceItemsBean = (GetInsuranceItemsResponse.InsuranceItemsBean)getIntent().getSerializableExtra(INSURANCE_ITEMS);
        if(orderNumber != null && insuranceItemsBean != null)
            isActionRePush=true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private List<Fragment> fragments = new ArrayList<>();

    private BinddingRepairPushFragment binddingRepairPushFragment;
    private InsurancePushFragment insurancePushFragment;

    /**
     * Stays true until the notice is dismissed while the insurance page is showing; after that,
     * switching to that page no longer shows the notice.
     */
    private boolean isInsuranceNotice=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_push);
        ButterKnife.bind(this);

        initUI();
        initData();

    }

    @Override
    protected void initUI() {
        tvTitle.setText("发起竞价");
        tvRight.setVisibility(View.GONE);

        binddingRepairPushFragment = new BinddingRepairPushFragment();
        binddingRepairPushFragment.setViewModel(BinddingRepairPushFragment.ViewModel.NORMAL);

        insurancePushFragment = new InsurancePushFragment();
        Bundle bundle=new Bundle();
        // The re-push flag goes under the ACTION_CODE key as a boolean, next to the order number
        // and items; these fields are set in onGetBundle, so that must run before initUI for the
        // values to reach the fragment.
        bundle.putBoolean(ACTION_CODE,isActionRePush);
        bundle.putString("orderNumber",orderNumber);
        bundle.putSerializable(INSURANCE_ITEMS,insuranceItemsBean);
        insurancePushFragment.onGetBundle(bundle);


        // Insertion order sets the page index: 0 for repair and 1 for insurance, matching
        // ACTION_CODE_REPAIR, ACTION_CODE_INSURANCE and items.
        fragments.add(binddingRepairPushFragment);
        fragments.add(insurancePushFragment);

        viewPager.setAdapter(new BiddingPushFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initData() {
        //默认维修竞价；
        switchUiForBidType(actionCode);
    }

    /**
     * Does nothing when position is already the current page. Example: launched with
     * ACTION_CODE_INSURANCE (1) while the pager is at its first page 0, it sets the insurance icon
     * and label, shows the notice because isInsuranceNotice is still true, hides the divider and
     * moves to page 1.
     */
    private void switchUiForBidType(int position) {
        if (viewPager.getCurrentItem() != position) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_repair_bid);
            Drawable drawableRight = getResources().getDrawable(R.drawable.next);
            switch (position) {
                case 0:
                    tvBiddingType.setText("维修竞价");
                    drawableLeft = getResources().getDrawable(R.drawable.icon_repair_bid);
                    break;
                case 1:
                    drawableLeft = getResources().getDrawable(R.drawable.icon_insurance_bid);
                    if (isInsuranceNotice) {
                        layoutNotice.setVisibility(View.VISIBLE);
                        viewDivider.setVisibility(View.GONE);
                    }
                    tvBiddingType.setText("车险竞价");
                    break;
            }
            // Compound drawables need explicit bounds, so each is sized to its own minimum width
            // and height before being attached.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            tvBiddingType.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            viewPager.setCurrentItem(position);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    @OnClick(R.id.imgNoticeDelete)
    public void imgNoticeDeleteClick() {
        layoutNotice.setVisibility(View.GONE);
        viewDivider.setVisibility(View.VISIBLE);
        // The dismissal is remembered only when made on page 1; the notice and divider are toggled
        // either way.
        if (viewPager.getCurrentItem() == 1) {
            isInsuranceNotice = false;
        }
    }


    @OnClick(R.id.tvBiddingType)
    public void tvBiddingTypeClick() {
        // The confirm listener gets the row index, which is used directly as the page index.
        DialogListItemSelectHelper.builder().withActivity(activity).withTitle("").withTitle2("")
                .withItems(Arrays.asList(items))
                .withConfirmClickListener(new DialogListItemSelectHelper.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(int position, String item) {
                        switchUiForBidType(position);
                    }
                }).build().showBottonDialog();
    }


    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        // Forwards the confirm action to the fragment on the current page, so both fragments must
        // already exist, which initUI ensures.
        switch (viewPager.getCurrentItem()) {
            case 0:
                binddingRepairPushFragment.gotoFreeCheck();
                break;
            case 1:
                insurancePushFragment.checkForm();
                break;
        }

    }

    /**
     * Serves pages straight from the fragments list, so the page count and order follow that list.
     */
    private class BiddingPushFragmentAdapter extends FragmentPagerAdapter {

        private BiddingPushFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
