/*
 * Lets the user pick body parts and a treatment for a spray-paint job, then hands the chosen item
 * ids to the shop screen. One SprayItemData instance is shared by the car image view, the grouped
 * item view and the list adapter, so getItemIds and clear act on the same data the other views
 * were bound to. onCreate runs initUI, setListener and initData in that order, because listeners
 * and car info need the views to exist and the data is refreshed only after all three consumers
 * are bound. The header shows the car from the launch extras, and the edit and order buttons pass
 * that car on as it is.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayPaintItemPresenter;
import com.jallalor.bid.activity.set.carinfo.VehicleEditeActivity;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.widget.spraycarview.SprayItemAdapter;
import com.jallalor.bid.widget.spraycarview.SprayItemData;
import com.jallalor.bid.widget.spraycarview.SprayItemView;
import com.jallalor.bid.widget.spraycarview.SprayPaintCarView;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.core.appui.BaseMVPActivity;

/**
 * 钣金喷漆：在车身图或分组列表上选择部位及做法（喷漆/钣金），下一步选择门店
 */
public class SprayPaintActivity extends BaseMVPActivity<SprayPaintItemPresenter> implements SprayPaintView, View.OnClickListener {
    /**
     * Extra key used both by start when writing the car and by onGetBundle when reading it back.
     */
    private static final String CAR_INFO = "carInfo";

    /**
     * Stays null when no car was passed in; showCarInfo then shows a prompt, and the edit and
     * order screens receive null.
     */
    private CarChildMaintainInfo carInfo;
    private SprayItemData sprayItemData;
    private SprayItemAdapter sprayItemAdapter;
    private SprayPaintCarView carView;
    private View layoutCarModel;
    private TextView tvCarType, tvCarNum, tvSprayFold;
    private ImageView ivCarLogo;
    /**
     * Starts true to match the body image being visible; onClick reads it to choose between
     * collapsing and expanding, and only those two methods change it.
     */
    private boolean carModelExpanded = true;

    public static void start(Context context, CarChildMaintainInfo carInfo) {
        Intent intent = new Intent(context, SprayPaintActivity.class);
        // NEW_TASK lets callers holding a non-Activity Context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CAR_INFO, carInfo);
        context.startActivity(intent);
    }

    @Override
    protected SprayPaintItemPresenter createPresenter() {
        return new SprayPaintItemPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing extra leaves carInfo null, which showCarInfo handles later in initData.
            carInfo = (CarChildMaintainInfo) bundle.getSerializable(CAR_INFO);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bida_spray_activity_paint);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // carView is assigned only in initUI, hence the null check before releasing it ahead of
        // the base teardown.
        if (carView != null) {
            carView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_title)).setText("钣金喷漆");
        ((TextView) findViewById(R.id.tv_right)).setText("我的订单");
        layoutCarModel = findViewById(R.id.layoutSprayCarModel);
        tvCarType = (TextView) findViewById(R.id.tv_car_type);
        tvCarNum = (TextView) findViewById(R.id.tv_car_type2);
        ivCarLogo = (ImageView) findViewById(R.id.img_car_logo);
        tvSprayFold = (TextView) findViewById(R.id.tvSprayFold);
        carView = (SprayPaintCarView) findViewById(R.id.sprayCarView);

        // The three bindData calls below all receive this one instance, and the item view is also
        // given carView.
        sprayItemData = new SprayItemData();
        carView.bindData(this, sprayItemData);
        ((SprayItemView) findViewById(R.id.sprayItemView)).bindData(this, sprayItemData, carView);
        sprayItemAdapter = new SprayItemAdapter();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerSprayItems);
        // A RecyclerView lays out no rows until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sprayItemAdapter);
        sprayItemAdapter.bindData(this, sprayItemData);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ivMaintainBack).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.layout_car_type).setOnClickListener(this);
        findViewById(R.id.ivTurnLeft).setOnClickListener(this);
        findViewById(R.id.ivTurnRight).setOnClickListener(this);
        findViewById(R.id.tvSprayClear).setOnClickListener(this);
        findViewById(R.id.tvSprayNext).setOnClickListener(this);
        tvSprayFold.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showCarInfo(carInfo);
        // Runs after showCarInfo and after initUI has bound all three consumers of the shared
        // data.
        sprayItemData.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMaintainBack:
                finish();
                break;
            case R.id.tv_right:
                gotoSprayOrder();
                break;
            case R.id.layout_car_type:
                gotoMaintainServiceCarEdit();
                break;
            case R.id.ivTurnLeft:
                carView.turnLeft();
                break;
            case R.id.ivTurnRight:
                carView.turnRight();
                break;
            case R.id.tvSprayClear:
                // Clears through the adapter, which was bound to the shared selection data in
                // initUI.
                sprayItemAdapter.clear();
                break;
            case R.id.tvSprayFold:
                if (carModelExpanded) {
                    collapsedCarModelView();
                } else {
                    expandCarModelView();
                }
                break;
            case R.id.tvSprayNext:
                // TextUtils.isEmpty is true for both null and "", so when nothing is picked the
                // user gets a toast and stays on this screen.
                String itemIds = sprayItemAdapter.getItemIds();
                if (TextUtils.isEmpty(itemIds)) {
                    showToast("请选择需要钣喷的部位");
                } else {
                    gotoSprayShop(itemIds);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoSprayShop(String metalId) {
        // The ids string from getItemIds goes to the shop screen unchanged, under the parameter
        // name metalId.
        SprayShopActivity.start(this, metalId);
    }

    @Override
    public void showCarInfo(CarChildMaintainInfo carInfo) {
        this.carInfo = carInfo;
        // Without a car only the two text views are reset; the logo keeps whatever it showed
        // before.
        if (carInfo == null) {
            tvCarType.setText("请设置车辆信息");
            tvCarNum.setText("");
            return;
        }
        tvCarType.setText(carInfo.getModelName());
        tvCarNum.setText(carInfo.getVehicleNum());
        // The empty-string concatenation hands load a String even when the icon URL is null.
        ImageLoader.build()
                .load("" + carInfo.getModelIconUrl())
                .placeholder(com.jallalor.ui.R.drawable.icon_car_logo)
                .context(this)
                .into(ivCarLogo);
    }

    @Override
    public void collapsedCarModelView() {
        // GONE removes the body image from layout, not just from sight, and the button label then
        // offers the opposite action.
        carModelExpanded = false;
        layoutCarModel.setVisibility(View.GONE);
        tvSprayFold.setText("展开车身图");
    }

    @Override
    public void expandCarModelView() {
        carModelExpanded = true;
        layoutCarModel.setVisibility(View.VISIBLE);
        tvSprayFold.setText("收起车身图");
    }

    @Override
    public void gotoMaintainServiceCarEdit() {
        // Passes ServiceType.PAINT's type together with the current car, which may be null.
        VehicleEditeActivity.luanch(this, ServiceType.PAINT.getType(), carInfo);
    }

    @Override
    public void gotoSprayOrder() {
        // Opens the order list for the current car, which may be null.
        SprayOrderListActivity.luanch(this, carInfo);
    }
}
