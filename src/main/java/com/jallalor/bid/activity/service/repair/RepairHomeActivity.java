/*
 * Shows the repair bidding screen: a title bar with a back control, and a pull-to-refresh list.
 * initView sets the layout, binds the views and fills the title texts. setListener then makes the
 * activity the refresh listener, so a pull-down posts a bidding-record request built from the
 * stored user name and guid. The request reports back to mNetResponseCallBack. A separate click
 * interface reacts to row actions by switchState, changing a row's state or opening the parts
 * list, payment or appointment screens for that row.
 */
package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.DtcBiddingRecordAdapter;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修竞价HomeActivity
 */

public class RepairHomeActivity extends BaseWashActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * These fields are package-private because the view binder writes them directly. They are
     * valid only between ButterKnife.bind in initView and unbind.
     */
    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTain)
    PullableListView mPullRefreshMainTain;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    @BindView(R.id.layout)
    SmartLayout mLayout;

    /**
     * Assigned in initUi. onRefresh reads the user name and guid from it for every request, so it
     * must be set before any refresh.
     */
    protected SharedFileUtils mSharedFileUtils;

    /**
     * Rows are read here by the position the click interface passes in, so that position must
     * index into this list.
     */
    private List<BiddingRecordModel> listTotal = new ArrayList<>();
    private List<BiddingRecordModel> list_result = new ArrayList<>();

    private DtcBiddingRecordAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The content view must be set before bind, because the binder looks the views up in it.
        // initUi runs last because it writes to the bound title views.
        setContentView(R.layout.act_repair_home);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void setListener() {
        mPrl.setOnRefreshListener(this);
    }

    private void initUi() {
        mTvTitle.setText("竞价服务");
        mTvRight.setText("发起竞价");
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The response, failure and progress all arrive at mNetResponseCallBack. Every one of its
        // handlers is empty, so a refresh changes nothing on screen.
        HttpClientHelper.getRefreshNetContent("https://info.bidservice.example:8080/bid/Service/", 0, ParamsPostData
                .paramsBiddingRecord("25", mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), "", "0", "1"), false, mNetResponseCallBack);
    }

    /**
     * Pulling up sends no request.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    //用于接收DTC报价与点击事件的接口
    private DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord = new DtcEnterOnclickToBiddingRecord() {
        @Override
        public void onclickDtcBiddingRecord(int position, int switchState) {
            // Only switchState values 0, 1, 2 and 4 do anything; 3 and any other value fall to
            // default and are ignored.
            switch (switchState) {
                case 0:
                    // Marks the row's state as "5" in place, then redraws the whole list so the
                    // change shows.
                    listTotal.get(position).setState("5");
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1://进入配件清单页面
                    Intent intent = new Intent(context, RepairBiddingShopsPartRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putBoolean("isPirceRepair", false);
                    // The cast needs BiddingRecordModel to implement Serializable; otherwise it
                    // throws ClassCastException when this case runs.
                    bundle.putSerializable("recordInfo", (Serializable) listTotal.get(position));
                    intent.putExtras(bundle);
                    // Request code 100 lets the result of this screen be told apart from the
                    // appointment screen, which uses 101.
                    startActivityForResult(intent, 100);
                    break;
                case 2://去支付
                    // Price and order number are passed to the payment screen as the record's
                    // strings, unchanged.
                    String tPrice = listTotal.get(position).getPrice();
                    String tOrderNum = listTotal.get(position).getOrderNum();
                    PayActivity.launch(activity, tPrice, tOrderNum, PayActivity.ACTION_CODE_REPAIR_HOME);
                    break;
                case 4://确认预约信息
                    Intent intentCheck = new Intent(context, FreeCheckAppointInfoActivity.class);
                    intentCheck.putExtra("position", position);
                    intentCheck.putExtra("fault_id", listTotal.get(position).getId());
                    intentCheck.putExtra("order_num", listTotal.get(position).getOrderNum());
                    // The row position and the record's id and order number go along, so the
                    // returned result can be matched to its row.
                    startActivityForResult(intentCheck, 101);
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressWarnings("all")
    private NetResponseCallBack mNetResponseCallBack = new NetResponseCallBack() {
        @Override
        public void onSuccess(String result, int tag) {

        }

        @Override
        public void onStart(boolean showLoadingDialog) {

        }

        @Override
        public void onProgress(final int current, final int count) {

        }

        @Override
        public void onFinish(boolean showLoadingDialog) {

        }

        @Override
        public void onFailure(boolean showLoadingDialog) {

        }

        @Override
        public void onCancel() {

        }
    };
}
