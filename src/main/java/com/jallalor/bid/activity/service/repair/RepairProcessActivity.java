/*
 * Shows the repair process tracking screen, which has only a title bar. Its title text, back icon
 * and left listener are set through helpers on the base activity, and clicks on the back control
 * close the screen.
 */
package com.jallalor.bid.activity.service.repair;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;

public class RepairProcessActivity extends BaseWashActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repair_process);
        ButterKnife.bind(this);
        // Calls the private no-argument overload below, not itself.
        initView();
    }

    private void initView() {
        //标题相关
        setBAMainTainTitle(getString(R.string.track_flow_path));
        setBAMainTainBack(R.drawable.back_new_maintain);
    }

    @Override
    public void setListener() {
        //titleBar
        setBALeftMaintainListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; the back control then returns as the system back key
        // would.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearMaintainBack:
                onBackPressed();
                break;
        }
    }
}
