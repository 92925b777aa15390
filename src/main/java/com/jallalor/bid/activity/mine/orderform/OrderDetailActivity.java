/*
 * Shows a single order with two switchable panes, the order detail fragment and the shop detail
 * fragment, inside one container. The order object and list position come from intent extras. Both
 * panes are created lazily, added once and then toggled with hide and show, so each keeps its
 * state across switches. The cancel control is offered only on the detail tab and only when the
 * order state is outside "5" to "10". Cancelling goes through a confirm dialog, then
 * OrderFormCancleActivity with request 100. When that screen returns result 1003, this screen
 * returns 2003 to its own caller and finishes.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.fragment.mine.orderform.OrderFormDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;

public class OrderDetailActivity extends BaseWashActivity {
    /**
     * Header tabs. The selected one is disabled and the other stays enabled, as set in
     * setCurrentEnable.
     */
    private TextView tvMainTainTitleDetail, tvMainTainTitleShopsInfo;//标题控件

    /**
     * Underlines under the headers. Only the one under the selected header is VISIBLE.
     */
    private View viewOrderForm, viewShopsInfoMine;//标题下划线

    /**
     * Cancel-order control. It is hidden and disabled on the shop tab, or when the order state is
     * "5" to "10".
     */
    private LinearLayout linearOrderRight;//取消订单控制

    private FragmentManager mFragmentManager;//Fragment 管理器
    /**
     * Created on first switchFragment(0) and kept, so switching back shows the same instance.
     * onBackPressed also depends on it existing.
     */
    private OrderFormDetailFragment mOrderFormDetailFragment;//订单详情页面
    /**
     * Created once, with the order's business id as shopId and its back view turned off.
     */
    private GoldStoreFragment mGoldShopsDetailFragment;//商家详情页面
    private LinearLayout linearMaintainBack;

    private OrderFormListResponseChild mOrderFormListResponseChild;//订单信息
    /**
     * The order's index in the caller's list, passed on to the cancel screen as "position". getInt
     * gives 0 when the extra is absent.
     */
    private int positionOrder;//订单操作位置

    private int switchActivity;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);

        // getExtras() must be non-null and hold a Serializable "orderInfo". initView reads the
        // order's state at once, so a missing order fails at startup.
        mOrderFormListResponseChild = (OrderFormListResponseChild) getIntent().getExtras().getSerializable("orderInfo");
        positionOrder = getIntent().getExtras().getInt("positionOrder");
        switchActivity = getIntent().getExtras().getInt("detailinfo");

        // initView sets mFragmentManager, which switchFragment needs, so it must come before
        // setCurrentEnable.
        initView();
        setCurrentEnable(true, false);
    }

    //切换Fragment
    public void switchFragment(int type) {
        // One transaction per call: hide the other pane, add or show the target, then commit once
        // at the end. Any type other than 0 or 1 commits an empty transaction.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        switch (type) {
            case 0:
                //订单详情
                if (null == mOrderFormDetailFragment) {
                    mOrderFormDetailFragment = new OrderFormDetailFragment();
                }

                // Only a shop pane that is already added gets hidden. On the first call it does
                // not exist yet.
                if (mGoldShopsDetailFragment != null && mGoldShopsDetailFragment.isAdded()) {
                    fragmentTransaction.hide(mGoldShopsDetailFragment);
                }
                // The first time, add puts the fragment into the container. After that show just
                // reveals the kept instance.
                if (!mOrderFormDetailFragment.isAdded()) {
                    fragmentTransaction.add(R.id.linearOrderContainer, mOrderFormDetailFragment);
                } else {
                    fragmentTransaction.show(mOrderFormDetailFragment);
                }
                break;
            case 1:
                //商家详情
                if (null == mGoldShopsDetailFragment) {
                    mGoldShopsDetailFragment = new GoldStoreFragment();
                    // The bundle is built only when the fragment is created, so the shopId is read
                    // from the order once.
                    Bundle bundleShops = new Bundle();
                    bundleShops.putString("shopId", mOrderFormListResponseChild.getBusinessId());
                    bundleShops.putBoolean("isShowBackView", false);
                    mGoldShopsDetailFragment.onGetBundle(bundleShops);
                }

                if (mOrderFormDetailFragment != null && mOrderFormDetailFragment.isAdded()) {
                    fragmentTransaction.hide(mOrderFormDetailFragment);
                }
                if (!mGoldShopsDetailFragment.isAdded()) {
                    fragmentTransaction.add(R.id.linearOrderContainer, mGoldShopsDetailFragment);
                } else {
                    fragmentTransaction.show(mGoldShopsDetailFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }


    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        tvMainTainTitleDetail = (TextView) findViewById(R.id.tvMainTainTitleDetail);
        tvMainTainTitleShopsInfo = (TextView) findViewById(R.id.tvMainTainTitleShopsInfo);

        viewOrderForm = findViewById(R.id.viewOrderForm);
        viewShopsInfoMine = findViewById(R.id.viewShopsInfoMine);

        linearOrderRight = (LinearLayout) findViewById(R.id.linearOrderRight);
        linearMaintainBack = (LinearLayout) findViewById(R.id.linearMaintainBack);

        // The state is compared as a string, so it must be non-null. For example "4" keeps cancel
        // visible and "7" hides it.
        if (mOrderFormListResponseChild.getState().equals("5") ||
                mOrderFormListResponseChild.getState().equals("6") ||
                mOrderFormListResponseChild.getState().equals("7") || //状态5~10的订单均不显示取消
                mOrderFormListResponseChild.getState().equals("8") ||
                mOrderFormListResponseChild.getState().equals("9") ||
                mOrderFormListResponseChild.getState().equals("10")
                ) {
            // INVISIBLE rather than GONE keeps the control's space, so the title row does not
            // shift. Disabling it as well stops clicks.
            linearOrderRight.setVisibility(View.INVISIBLE);
            linearOrderRight.setEnabled(false);
        } else {
            linearOrderRight.setVisibility(View.VISIBLE);
            linearOrderRight.setEnabled(true);
        }

    }

    /**
     * Callers pass exactly one true. If both were true, both blocks would run and the shop pane
     * would end up shown.
     */
    private void setCurrentEnable(boolean isDetailShow, boolean isShopsInfoShow) {
        if (isDetailShow) {
            tvMainTainTitleDetail.setEnabled(false);
            viewOrderForm.setVisibility(View.VISIBLE);
            tvMainTainTitleShopsInfo.setEnabled(true);
            viewShopsInfoMine.setVisibility(View.INVISIBLE);
            switchFragment(0);
        }
        if (isShopsInfoShow) {
            tvMainTainTitleShopsInfo.setEnabled(false);
            viewShopsInfoMine.setVisibility(View.VISIBLE);
            tvMainTainTitleDetail.setEnabled(true);
            viewOrderForm.setVisibility(View.INVISIBLE);
            switchFragment(1);
        }

    }


    @Override
    public void setListener() {
        tvMainTainTitleDetail.setOnClickListener(this);
        tvMainTainTitleShopsInfo.setOnClickListener(this);
        linearOrderRight.setOnClickListener(this);
        linearMaintainBack.setOnClickListener(this);

    }

    @Override
    public void initData() {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvMainTainTitleDetail://订单详情
                // The shop tab always hides the cancel control, so returning to the detail tab
                // must work out its visibility again from the order state.
                if (mOrderFormListResponseChild.getState().equals("5") ||
                        mOrderFormListResponseChild.getState().equals("6") ||
                        mOrderFormListResponseChild.getState().equals("7") || //状态5~10的订单均不显示取消
                        mOrderFormListResponseChild.getState().equals("8") ||
                        mOrderFormListResponseChild.getState().equals("9") ||
                        mOrderFormListResponseChild.getState().equals("10")
                        ) {
                    linearOrderRight.setVisibility(View.INVISIBLE);
                    linearOrderRight.setEnabled(false);
                } else {
                    linearOrderRight.setVisibility(View.VISIBLE);
                    linearOrderRight.setEnabled(true);
                }

                // Fake bold marks the selected header's text, alongside the enabled state and the
                // underline.
                tvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                tvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                setCurrentEnable(true, false);
                break;
            case R.id.tvMainTainTitleShopsInfo://商家信息
                // Cancelling is never offered on the shop tab, whatever the order state.
                linearOrderRight.setVisibility(View.INVISIBLE);
                linearOrderRight.setEnabled(false);
                tvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                tvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                setCurrentEnable(false, true);
                break;
            case R.id.linearOrderRight:
                //取消订单
                setCancleCheck();
                break;
            case R.id.linearMaintainBack: //返回
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // initView always creates the detail fragment through setCurrentEnable(true, false). So
        // back is handed to gotoOrderFormRecord and super is skipped.
        if (null != mOrderFormDetailFragment) {
            mOrderFormDetailFragment.gotoOrderFormRecord();
        } else {
            super.onBackPressed();
        }
    }


    /*  取消订单提醒    */
    private void setCancleCheck() {
        // Only the yes button goes on to gotoOrderCancle. Both buttons dismiss the dialog first.
        CancleDialog.showDialog(context, getResources().getString(R.string.cancle_form_message),
                getResources().getString(R.string.dialog_no_cancle),
                getResources().getString(R.string.dialog_yes_cancle),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.button_prompt_no:
                                CancleDialog.dismissDialog();
                                break;

                            case R.id.button_prompt_yes:
                                CancleDialog.dismissDialog();
                                //去取消订单
                                gotoOrderCancle();
                                break;
                        }
                    }
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request 100 from gotoOrderCancle, and only when data is non-null.
        // OrderFormCancleActivity sends 1003 with an intent, so data is present.
        if (data != null) {
            if (requestCode == 100) {
                switch (resultCode) {
                    case 1003://取消成功
                        gotoCancleOrderFormRecord();
                        break;
                }
            }
        }
    }

    /*  跳转到订单记录  */
    private void gotoCancleOrderFormRecord() {
        // The intent is never started. With an empty bundle, it only carries result 2003 back to
        // whoever opened this screen.
        Intent intentMain = new Intent(context, MineOrderFormActivity.class);

        Bundle bundleMain = new Bundle();

        intentMain.putExtras(bundleMain);

        setResult(2003, intentMain);
        finish();
    }

    /*  跳转到取消订单  */
    private void gotoOrderCancle() {
        Intent intent = new Intent();
        intent.setClass(context, OrderFormCancleActivity.class);

        Bundle bundle = new Bundle();
        // The keys "id" and "position" must match the ones OrderFormCancleActivity reads.
        bundle.putString("id", mOrderFormListResponseChild.getId());
        bundle.putInt("position", positionOrder);

        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }


}
