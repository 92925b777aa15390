package com.jallalor.bid.fragment.bidding;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.core.appui.BaseFragment;

/**
 * 竞价订单详情页（BiddingOrderDetailAdapter 的第0页）。页面本身是
 * fragment.service.repair.BiddingOrderDetailFragment（维修项目、价格、同意竞价、支付、导航、电话），
 * 这里把 "recordBean"/"technianBean" 两个参数按它的键交给它，作为子页面显示。
 */
public class BiddingOrderDetailFragment extends BaseFragment {

    private BiddingRecordModel biddingRecordModel;
    private GoldTechnicianModel goldTechnicianModel;

    /**
     * The adapter hands the bundle over before the fragment is added; the null bundle that
     * onCreate passes later (no arguments) keeps the models already read.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            biddingRecordModel = (BiddingRecordModel) bundle.getSerializable("recordBean");
            goldTechnicianModel = (GoldTechnicianModel) bundle.getSerializable("technianBean");
        }
    }

    @Override
    public Object setLayout() {
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.frameContainer);
        return container;
    }

    @Override
    public void initUI() {
        if (getChildFragmentManager().findFragmentById(R.id.frameContainer) == null) {
            com.jallalor.bid.fragment.service.repair.BiddingOrderDetailFragment detailFragment =
                    new com.jallalor.bid.fragment.service.repair.BiddingOrderDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("BiddingRecordModel", biddingRecordModel);
            bundle.putSerializable("GoldTechnicianModel", goldTechnicianModel);
            detailFragment.onGetBundle(bundle);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameContainer, detailFragment)
                    .commit();
        }
    }

    @Override
    public void initData() {

    }
}
