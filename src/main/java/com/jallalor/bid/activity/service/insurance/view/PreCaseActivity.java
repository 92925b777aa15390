/*
 * Shows an insurance order's pre-bid plan as a list of items, topped by a vehicle header when
 * vehicle details are returned. onCreate binds views and registers for events, then initUI builds
 * the adapter and header, setListener wires the refresh layout, and initData starts an auto
 * refresh. That refresh calls getInsuranceItems, the presenter sends the request, and
 * getInsuranceItemsResult fills the list. A modify button, shown only for order states 1, 5 and
 * 10, opens BiddingPushActivity. The screen closes on the "insuranceBidOrderListUpdate" event and
 * reloads when request 1009 returns RESULT_OK.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.PreCasePresenter;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.adapter.insurance.PreCaseAdapter;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class PreCaseActivity extends BaseMVPActivity<PreCasePresenter> implements PreCaseView {

    /**
     * Intent extra keys written by launch and read back in onGetBundle.
     */
    private static final String ORDER_NO = "orderNumber";

    private static final String ORDER_STATE = "orderState";


    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_right)
    TextView tvRight;


    @BindView(R.id.layoutSmart)
    JbtRefreshLayout layoutSmart;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;


    @BindView(R.id.tvModifyCase)
    TextView tvModifyCase;

    /**
     * Handed to the adapter and then cleared and refilled in place on each successful load.
     */
    private List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> data = new ArrayList<>();

    private View errorView;

    private View emptyView;

    private View headerView;

    private  HeaderViewHolder headerViewHolder;

    private PreCaseAdapter adapter;

    /**
     * Ensures the header view is added to the adapter at most once across refreshes.
     */
    private boolean hasHeaderView;

    private String orderNumber;

    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;

    /**
     * Defaults to 0 when the extra is missing, and 0 keeps the modify button hidden.
     */
    private int orderState;


    public static void launch(Activity activity, String orderNo, int state) {

        Intent intent = new Intent(activity, PreCaseActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(ORDER_STATE, state);
        AppActivityManager.getInstance().goTo(activity, intent);

    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);

        // Read from the launching intent, not from the bundle argument.
        orderNumber = getIntent().getStringExtra(ORDER_NO);

        orderState = getIntent().getIntExtra(ORDER_STATE, 0);

    }

    @Override
    protected PreCasePresenter createPresenter() {
        return new PreCasePresenter(this, lifecycleSubject);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_precase);
        // Must come before initUI, which uses the bound fields. setListener needs the error and
        // empty views that initUI inflates, and initData runs last.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        tvTitle.setText("预投方案");
        tvRight.setVisibility(View.GONE);

        // Inflated with no parent; setListener gives each one's tip view the retry listener.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        adapter = new PreCaseAdapter(data);
        headerView = getLayoutInflater().inflate(R.layout.header_recase, null);
        headerViewHolder=new HeaderViewHolder(headerView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        // Stays hidden until a successful load picks visibility from orderState.
        tvModifyCase.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Auto load more is enabled, but onLoadMore below ends at once and marks no more data.
        layoutSmart.setEnableAutoLoadMore(true);

        layoutSmart.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);

        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);

    }

    @Override
    protected void initData() {
        layoutSmart.autoRefresh();
    }

    @Override
    public void getInsuranceItems() {
        // Request parameters are the API method name and the order number; the presenter performs
        // the call and reports back through getInsuranceItemsResult.
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "ims.carInsurance.getInsuranceItems");
        params.put("orderNumber", orderNumber);
        mvpPresenter.getInsuranceItems(params);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getInsuranceItemsResult(boolean isSuccess, String tips, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean) {
        // Both indicators are stopped before the success check, so they also end on failure. On
        // failure or a null bean the list and header keep their previous contents.
        layoutSmart.finishLoadMore();
        layoutSmart.finishRefresh();
        if (isSuccess && insuranceItemsBean != null) {

            this.insuranceItemsBean=insuranceItemsBean;

            // For example, state 5 or 10 shows the modify button, while state 0 or 2 hides it.
            switch (orderState){
                case 1:
                case 5:
                case 10:
                    tvModifyCase.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvModifyCase.setVisibility(View.GONE);
                    break;
            }
            // The whole list arrives in this one response, so paging is switched off.
            layoutSmart.setNoMoreData(true);


            // Filled only the first time vehicle details are present; later refreshes leave the
            // header text as first set.
            if (insuranceItemsBean.getVehicleDetails() != null&&!hasHeaderView) {
                adapter.addHeaderView(headerView);
                hasHeaderView=true;

                ImageLoader.build()
                        .load(insuranceItemsBean.getVehicleDetails().getLogo() + "")
                        .placeholder(R.drawable.icon_car_logo)
                        .context(activity)
                        .into(headerViewHolder.imgCarLogo);

                // Type "20" shows the VIN with a label, and any other type shows the plate number.
                if ("20".equals(insuranceItemsBean.getType())){
                    headerViewHolder.tvCarNum.setText("VIN号码:"+insuranceItemsBean.getVin());
                }else {
                    headerViewHolder.tvCarNum.setText(insuranceItemsBean.getPlateNum() + "");
                }
                headerViewHolder.tvCarName.setText(insuranceItemsBean.getVehicleDetails().getBrandName());
                // Joined with no separator: series "A" and model "B" give "AB".
                String desc = insuranceItemsBean.getVehicleDetails().getSeriesName()+insuranceItemsBean.getVehicleDetails().getModelName();
                headerViewHolder.tvDesc.setText(desc);
            }
            data.clear();
            data.addAll(insuranceItemsBean.getItems());
            // The adapter is given the same list object that was refilled just above.
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * EventBus calls this on the main thread for each posted EvenTag; the list-update tag closes
     * this screen.
     */
    public void onEventMainThread(EvenTag even) {
        if (even != null && "insuranceBidOrderListUpdate".equals(even.getTag())) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1009 with RESULT_OK triggers a reload.
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            layoutSmart.autoRefresh();
        }

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();

    }

    @OnClick(R.id.tvModifyCase)
    public void tvModifyCaseClick() {
        switch (orderState) {
            case 10:
                BiddingPushActivity.launch(activity,BiddingPushActivity.ACTION_CODE_INSURANCE,orderNumber,insuranceItemsBean);
                break;
            default:
                BiddingPushActivity.launch(activity,BiddingPushActivity.ACTION_CODE_INSURANCE);
                break;
        }

    }

    /**
     * Shared retry action for the tip views in both the error and empty layouts.
     */
    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutSmart.autoRefresh();
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // getInsuranceItems is called only from here, so every load goes through a refresh.
            getInsuranceItems();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

            // Ends load-more at once and marks no more data, since one request returns every item.
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);

        }
    };
    /**
     * Looks up the header's child views once, so later loads can fill them directly.
     */
    class HeaderViewHolder{
        View view;
        ImageView imgCarLogo;
        TextView tvCarNum;
        TextView tvCarName;
        TextView tvDesc;
        public HeaderViewHolder(View view){
            this.view=view;
            imgCarLogo=view.findViewById(R.id.img_car_logo);
            tvCarNum=view.findViewById(R.id.tvCarNum);
            tvCarName=view.findViewById(R.id.tvCarName);
            tvDesc=view.findViewById(R.id.tvDesc);

        }

    }
}
