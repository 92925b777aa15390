/*
 * Screen that loads the insurance companies from the server into a refreshable list, lets the user
 * select one, and returns its name and number to the caller. Opening the screen starts an
 * automatic refresh. The refresh listener asks the presenter for data, and the presenter answers
 * through the success or error callback, which ends the refresh. The adapter, the item-click
 * handler and getChooseBean all share mList, so it is cleared and refilled in place rather than
 * replaced. Tapping the right-hand text sets the result and finishes.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceCompanyPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceCompanyAdapter;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class InsuranceCompanyActivity extends BaseMVPActivity<InsuranceCompanyPresenter> implements InsuranceCompanyView {

    /**
     * Callers start this screen with REQUEST_CODE and should check for RRESULT_CODE (200) before
     * reading the companyName and companyNum extras.
     */
    public static final int REQUEST_CODE = 1001;
    public static final int RRESULT_CODE = 200;

    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;

    private InsuranceCompanyAdapter mAdapter;
    private List<GetAllInsuranceCompanyResponse.DataBean> mList;

    @Override
    protected InsuranceCompanyPresenter createPresenter() {
        return new InsuranceCompanyPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity){
        AppActivityManager.getInstance().goFoResult(activity,InsuranceCompanyActivity.class,REQUEST_CODE);
    }

    /**
     * Starting from the fragment, not its activity, sends the result to that fragment's
     * onActivityResult.
     */
    public static void launch(Fragment fragment){
        Intent intent = new Intent(fragment.getActivity(),InsuranceCompanyActivity.class);
        fragment.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_company);
        // Must run after setContentView and before initUI, because initUI dereferences the bound
        // views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText(getString(R.string.title_insurance_company));
        mTvRight.setText(getString(R.string.dialog_yes));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Load-more is off, and onLoadMore below also closes at once with no more data, since the
        // whole list arrives in one response.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The adapter holds this same list instance, so every later update mutates it in place.
        mList = new ArrayList<>();
        //初始化Adapter
        mAdapter = new InsuranceCompanyAdapter(mList,this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps the selection single.
                // For example, tapping position 2 while position 0 is selected leaves only 2
                // selected.
                for (GetAllInsuranceCompanyResponse.DataBean bean: mList){
                    bean.setSelect(false);
                }
                mList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Only starts the refresh. The listener's onRefresh then calls getAllInsuranceCompany, so
        // no request is made directly here.
        mRefreshLayout.autoRefresh();
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void getAllInsuranceCompany() {
        // The method entry selects the server operation; the presenter sends the map.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method","ims.carInsurance.getAllInsuranceCompany");
        mvpPresenter.getAllInsuranceCompany(params);
    }

    @Override
    public void getAllInsuranceCompanySuccess(List<GetAllInsuranceCompanyResponse.DataBean> list) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setNoMoreData(true);
        // Preselects the first company so that confirming without a tap still returns a result. An
        // empty list leaves nothing selected, and confirming then shows a toast.
        if (list.size() > 0){
            list.get(0).setSelect(true);
        }
        // Clear and addAll keep the list instance the adapter holds, so notifyDataSetChanged shows
        // the new rows.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAllInsuranceCompanyError(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setNoMoreData(true);
        // Only the refresh state and the empty-view layout change here; mList keeps whatever rows
        // it already had.
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when initUI
     * registers it.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener(){

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getAllInsuranceCompany();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    };

    @OnClick(R.id.tv_right)
    public void goChoooseCompany(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        GetAllInsuranceCompanyResponse.DataBean dataBean = getChooseBean();
        // Given the selection rules in the success callback and the click handler, a null here
        // means mList is empty.
        if (dataBean == null){
            showToast(getString(R.string.insurance_basic_company));
            return;
        }
        bundle.putString("companyName",dataBean.getName());
        bundle.putString("companyNum",dataBean.getNumber());
        intent.putExtras(bundle);
        setResult(RRESULT_CODE,intent);
        finish();
    }

    public GetAllInsuranceCompanyResponse.DataBean getChooseBean(){
        GetAllInsuranceCompanyResponse.DataBean chosenBean = null;
        // Linear scan that returns the first item whose select flag is set, or null when none is.
        for (GetAllInsuranceCompanyResponse.DataBean dataBean:mList){
            if(dataBean.isSelect()){
                chosenBean = dataBean;
                break;
            }
        }
        return chosenBean;
    }

}
