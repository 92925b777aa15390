/*
 * Shows the detail screen for one second-round bid repair item. It lists the item's MainProject
 * rows under a header that carries two prices and the repair item text. The public initView takes
 * the GoldTechnicianModel from the hosting activity's intent and keeps its project list. The
 * private initView then builds the title bar, the header and the adapter from that model. The back
 * control finishes the activity.
 */
package com.jallalor.bid.fragment.service.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.service.MainProjectAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.MainProject;

import java.util.List;

/**
 * Des:二级竞价维修项目详情
 */

public class MainProjectDetailFragment extends BaseFragment {


    private TextView tvHeadViewDesD, tvRealPriceValueD, tvProjectNameValueD;
    private ListView listView_every;

    /**
     * Set once in the public initView and read by the private one; every header text depends on
     * it.
     */
    GoldTechnicianModel goldTechnicianModel;
    private List<MainProject> list;
    private MainProjectAdapter mMainProjectAdapter;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_detail_bidding, null);
        // The model is read from the activity intent's extras, not from fragment arguments, under
        // the key "detailproject". It has to be assigned before the private initView runs.
        goldTechnicianModel = (GoldTechnicianModel) getActivity().getIntent().getExtras().get("detailproject");
        list = goldTechnicianModel.getListMainProject();
        initView(view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    private void initView(View view) {
        setBFBack(R.drawable.back_new, view);
        setBFBackClickListener(view);
        setBFTitle(getResources().getString(R.string.title_detail_report_sprice), view);
        listView_every = (ListView) view.findViewById(R.id.lvDetail);
        View headView = LayoutInflater.from(context).inflate(R.layout.headview_lv_detail_bidding, null);
        tvProjectNameValueD = (TextView) headView.findViewById(R.id.tvProjectNameValueD);
        tvRealPriceValueD = (TextView) headView.findViewById(R.id.tvRealPriceValueD);
        tvHeadViewDesD = (TextView) headView.findViewById(R.id.tvHeadViewDesD);
        listView_every.setFooterDividersEnabled(true);
        // When the discount type is exactly "0", the first price view shows the price field;
        // otherwise it shows the original price. For example, type "0" with price "120" makes both
        // price views read the money unit followed by "120".
        if (goldTechnicianModel.getDiscount_type() != null && goldTechnicianModel.getDiscount_type().equals("0")) {
            tvProjectNameValueD.setText(context.getResources().getString(R.string.unit_money_en) + (goldTechnicianModel.getPrice() == null ? "" : goldTechnicianModel.getPrice()));
        }else {
            tvProjectNameValueD.setText(context.getResources().getString(R.string.unit_money_en) + (goldTechnicianModel.getOriginal_price() == null ? "" : goldTechnicianModel.getOriginal_price()));
        }
        // Null prices become an empty string, so the view shows only the money unit instead of
        // "null".
        tvRealPriceValueD.setText(context.getString(R.string.unit_money_en) + (goldTechnicianModel.getPrice() == null ? "" : goldTechnicianModel.getPrice()));
        tvHeadViewDesD.setText(goldTechnicianModel.getRepairs_item());
        // The header is added before setAdapter, which older ListView versions require.
        listView_every.addHeaderView(headView);
        mMainProjectAdapter = new MainProjectAdapter(context, list);
        listView_every.setAdapter(mMainProjectAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the back control is handled; any other id falls through the switch with no
            // effect.
            case R.id.linearBack:
                getActivity().finish();
                break;
        }
    }
}
