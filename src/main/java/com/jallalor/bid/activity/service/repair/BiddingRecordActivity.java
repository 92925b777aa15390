/*
 * Record screen that shows either repair bidding records or pricing records depending on the
 * "iconFunctionActivity" intent extra, with a button to start a new order of the matching kind.
 * initView(Bundle) sets the layout, injects view fields with xUtils and click handlers with
 * ButterKnife, then sets the title and content.
 */
package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.biddingprice.BinddingOrderCreateActivity;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.BiddingPriceRercordFragment;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.widget.DragButton;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BiddingRecordActivity extends BaseWashActivity {

    @ViewInject(R.id.tvCreateOrder)
    DragButton tvCreateOrder;

    @ViewInject(R.id.tv_title)
    TextView tvTittle;
    @ViewInject(R.id.tv_right)
    TextView tvRight;

    private BiddingRepairRercordFragment biddingRepairRercordFragment;
    private BiddingPriceRercordFragment biddingPriceRercordFragment;
    private int intentState;
    /**
     * Equals 10086 and is passed to both launch targets.
     */
    private static final int REQUEST_CODE=1000 * 10 + 86;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before both injections, since they look views up in it.
        setContentView(R.layout.activity_bidding_record);
        x.view().inject(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {

    }

    private void initView() {
        tvTittle.setText("竞价服务");
        tvRight.setVisibility(View.INVISIBLE);
        tvCreateOrder.setText("发起\n竞价");

        // A value of 0, also the default when the extra is missing, shows the repair record
        // fragment, and 1 shows the pricing one with its own title and button text. Any other
        // value adds no fragment and keeps the first title.
        intentState = getIntent().getIntExtra("iconFunctionActivity", 0);
        FragmentManager manager = getSupportFragmentManager();
        if (intentState == 0) {
            tvTittle.setText("竞价服务");
            if (biddingRepairRercordFragment == null) {
                biddingRepairRercordFragment = new BiddingRepairRercordFragment();
            }
            manager.beginTransaction().replace(R.id.lienarAddContentBr, biddingRepairRercordFragment).commit();
        } else if (intentState == 1) {
            tvTittle.setText("定价服务");
            tvCreateOrder.setText("发起\n定价");
            if (biddingPriceRercordFragment == null) {
                biddingPriceRercordFragment = new BiddingPriceRercordFragment();
            }
            manager.beginTransaction().replace(R.id.lienarAddContentBr, biddingPriceRercordFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; results for REQUEST_CODE get no handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick(View view) {
        // Starts the same screen as create-order does in state 0, whatever intentState is.
        PriceRepairActivity.start(activity, REQUEST_CODE);
    }

    @OnClick(R.id.tvCreateOrder)
    public void tvCreateOrderClick(View view) {
        // Only intentState 0 goes to PriceRepairActivity; 1 and any other value go to
        // BinddingOrderCreateActivity.
        if (intentState == 0) {
            PriceRepairActivity.start(activity, REQUEST_CODE);
        } else {
            BinddingOrderCreateActivity.launch(activity, REQUEST_CODE);
        }

    }

}
