/*
 * Shows the user's order records under three header tabs, each of which loads the list fragment
 * into one container. The selected tab is shown by disabling its view while the other two stay
 * clickable. initView loads the layout, finds the tabs, gets the fragment manager, selects the
 * maintenance tab and loads its fragment, then asks for location permission. Every tab click runs
 * the same two steps: update the tab states, then replace the container with a new
 * MaintainOrderHomeFragment. Because onClick needs the manager, it must be set in initView before
 * any click arrives.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.mine.orderform.MaintainOrderHomeFragment;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;

/**
 * 我的订单记录，维保信息记录，报价信息记录界面
 */
public class MineOrderFormActivity extends BaseWashActivity {

    /**
     * Fetched once in setFramentmanager and reused by the first load and by every tab switch in
     * onClick.
     */
    private FragmentManager manager;

    /**
     * The three tab views. setStatePressForm disables whichever one is selected, so a disabled
     * view means it is the current tab.
     */
    private TextView bnMaintainOrderForm;//维保订单记录
    private TextView bnRepairOrderForm;//维修订单记录
    private TextView bnPriceOrderForm;//报价订单记录

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_order_form);//设置当前contentview
        initview();

        // Must run before the replace below, or manager is still null and the transaction call
        // throws.
        setFramentmanager();

        // Passing false for the first argument selects the maintenance tab: that view is disabled
        // and the other two stay enabled.
        setStatePressForm(false, true, true);

        /*  切换Fragment  */
        manager.beginTransaction().replace(R.id.linearContenerOrderForm, new
                MaintainOrderHomeFragment()).commit();

        //申请定位权限
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            // Both callbacks are empty, so granting or refusing location permission changes
            // nothing on this screen.
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    private void initview() {
        setBAMainTainTitle("订单");
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();

        bnMaintainOrderForm = (TextView) findViewById(R.id.bnMaintainOrderForm);
        bnRepairOrderForm = (TextView) findViewById(R.id.bnRepairOrderForm);
        bnPriceOrderForm = (TextView) findViewById(R.id.bnPriceOrderForm);
    }

    /*  创建FragmentManager    */
    public void setFramentmanager() {
        // The null check means repeated calls keep the same manager instead of fetching it again.
        if (null == manager) {
            manager = getSupportFragmentManager();
        }
    }

    @Override
    public void setListener() {
        bnMaintainOrderForm.setOnClickListener(this);
        bnRepairOrderForm.setOnClickListener(this);
        bnPriceOrderForm.setOnClickListener(this);
    }


    @Override
    public void initData() {
    }

    /*  设置控件触发    */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each tab case passes false for the tapped view only, then replaces the container
            // with a new fragment instance, so the old list is dropped rather than reused.
            case R.id.bnMaintainOrderForm:
            /*  维保订单记录 */

                setStatePressForm(false, true, true);

            /*  切换Fragment  */
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new
                        MaintainOrderHomeFragment()).commit();
                break;

            // (true, true, false) disables only the price tab; the other two become clickable
            // again.
            case R.id.bnPriceOrderForm:
            /*  报价订单记录 */

                setStatePressForm(true, true, false);

            /*  切换Fragment  */
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new
                        MaintainOrderHomeFragment()).commit();
                break;

            case R.id.bnRepairOrderForm:
            /*  维修订单记录 */

                setStatePressForm(true, false, true);

            /*  切换Fragment  */
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new
                        MaintainOrderHomeFragment()).commit();
                break;

            // The title-bar back control leaves through onBackPressed, the same path as the system
            // back key.
            case R.id.linearMaintainBack:
            /*  返回   */
                onBackPressed();
                break;
        }
    }

    /*  设置控件状态    */
    public void setStatePressForm(boolean isMaintianFormPress, boolean isRepairFormPress, boolean
            isPriceFormPress) {
        // Enabled is the inverse of selected. For example, (true, false, true) leaves only the
        // repair tab disabled.
        bnMaintainOrderForm.setEnabled(isMaintianFormPress);
        bnRepairOrderForm.setEnabled(isRepairFormPress);
        bnPriceOrderForm.setEnabled(isPriceFormPress);
    }

}
