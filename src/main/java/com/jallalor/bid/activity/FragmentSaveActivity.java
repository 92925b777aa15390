/*
 * Shows either the maintenance overview or a shop fragment, chosen once in initView from the
 * "foundFragment" extra and kept in foundFragment. The maintenance branch fetches the mileage
 * summary from the model with the saved SN and displays it. It also opens MaintainRecordActivity
 * to add a record, and a RESULT_OK from there triggers a fresh fetch. initData and setListener
 * test the same field, so each touches only views that the chosen layout has.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.intent.IntentArgument;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 按启动参数显示的页面：
 * "foundFragment" 为 3 时是保养管家（当前里程、上次及下次保养，添加保养记录）；
 * 带 "devicebuy"（action android.intent.action.maintain，购买设备）时在容器中显示配件商城。
 */
public class FragmentSaveActivity extends BaseActivity {
    public static final int FOUND_MAINTAIN = 3;
    private static final int REQUEST_MAINTAIN_RECORD = 101;

    private int foundFragment;
    private MainCareMiles mainCareMiles;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives -1, so any value other than 3 falls to the shop branch.
        foundFragment = intent.getIntExtra("foundFragment", -1);
        if (foundFragment == FOUND_MAINTAIN) {
            setContentView(R.layout.bida_activity_maintain_manager);
            setBack(R.drawable.back_new);
            setTitleLeftListener();
            setBAMainTitle("保养管家");
        } else {
            setContentView(R.layout.bida_activity_fragment_save);
            // On recreation the fragment manager restores the fragment already in the container,
            // so a new one is added only on a fresh start.
            if (savedInstanceState == null) {
                // ShopsFragment reads its page type in onGetBundle, so the extra is handed on there.
                ShopsFragment shopsFragment = new ShopsFragment();
                Bundle bundle = new Bundle();
                // An absent "devicebuy" extra is passed on as 1.
                bundle.putInt("devicebuy", intent.getIntExtra("devicebuy", 1));
                shopsFragment.onGetBundle(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.linearFragmentSave, shopsFragment).commit();
            }
        }
    }

    @Override
    public void initData() {
        if (foundFragment == FOUND_MAINTAIN) {
            getMaintainCareMiles();
        }
    }

    @Override
    public void setListener() {
        // The add button exists only in the maintenance layout; looking it up in the shop layout
        // would return null and throw on setOnClickListener.
        if (foundFragment == FOUND_MAINTAIN) {
            findViewById(R.id.bnAddMaintainRecord).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                finish();
                break;
            case R.id.bnAddMaintainRecord:
                Intent intent = new Intent(context, MaintainRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("maintainrecord", IntentArgument.INTENT_MAINTAIN_ADD_VALUE);
                // Until the summary has loaded, the current mileage is sent as an empty string,
                // which the record screen leaves unfilled.
                bundle.putString("currentMiles", mainCareMiles == null ? "" : mainCareMiles.getCurrent_mileage());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_MAINTAIN_RECORD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAINTAIN_RECORD && resultCode == RESULT_OK) {
            getMaintainCareMiles();
        }
    }

    private void getMaintainCareMiles() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext may update the text views.
        getModel().getMaintainCareMiles(mSharedFileUtils.getSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MainCareMiles>(this) {
                    @Override
                    public void onNext(MainCareMiles miles) {
                        super.onNext(miles);
                        if ("0000".equals(miles.getResult_code())) {
                            // Kept only on success, so the add button pre-fills the mileage from
                            // the last good summary.
                            mainCareMiles = miles;
                            showMiles(miles);
                        } else {
                            showToast(miles.getMessage());
                        }
                    }
                });
    }

    private void showMiles(MainCareMiles miles) {
        ((TextView) findViewById(R.id.tvCurrentMileage)).setText(textOf(miles.getCurrent_mileage()) + "公里");
        ((TextView) findViewById(R.id.tvLastMaintain)).setText(textOf(miles.getLast_mileage()) + "公里  " + textOf(miles.getLast_time()));
        ((TextView) findViewById(R.id.tvNextMaintain)).setText(textOf(miles.getNext_mileage()) + "公里  " + textOf(miles.getNext_time()));
        ((TextView) findViewById(R.id.tvGapMaintain)).setText("距下次保养还有" + textOf(miles.getGap_mileage()) + "公里");
    }

    /**
     * Null fields show as "--"; for example, a last mileage of 12000 with no last time reads
     * "12000公里  --".
     */
    private String textOf(String value) {
        return value == null ? "--" : value;
    }
}
