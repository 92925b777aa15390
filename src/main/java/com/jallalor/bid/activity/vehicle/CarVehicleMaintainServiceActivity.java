/*
 * Lets the user pick a vehicle in three cascading steps: brand, then series, then model. Each list
 * is fetched from getModel() on an io thread and delivered on the main thread, with a progress
 * dialog shown from onStart until onCompleted or onError. A brand tap arrives through
 * getBrandName, either from the brand list or from the search screen's result, and loads series. A
 * series tap loads models. A model tap either returns the choice to the caller or saves it on the
 * server and in shared preferences. carSerializable collects brand, line and model along the way,
 * so the combined name is only complete when the steps run in that order.
 */
package com.jallalor.bid.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SearchVehicleActivity;
import com.jallalor.bid.activity.service.maintain.MainTainFragmentActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.vehicle.VehicleModelMaintianServiceAdapter;
import com.jallalor.bid.adapter.vehicle.VehicleSertesMaintainServiceAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.infor.CarSerializable;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.interfaceclass.IBrandClick;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.base.AppActivityManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarVehicleMaintainServiceActivity extends BaseWashActivity implements IBrandClick, View.OnTouchListener {

    private View view;
    private EditText etSearchVehicle;
    private LinearLayout linearCBLine;
    private LinearLayout linearCBModel;
    private LinearLayout linearSearchVehicle;
    /**
     * Stays null until a brand response with result "10000" arrives; onClick checks for that
     * before opening the search screen.
     */
    private VehicleResoiurceMaintainService vehicleResoiurce;
    private ListView listviewSertes, listModelVehicle, listBrandVehicle;
    /**
     * Accumulates the current selection across the three requests: brand in getBrandName, line on
     * a series tap, and name plus number on a model tap.
     */
    private CarSerializable carSerializable;
    /**
     * Copy of the "regeistintent" extra: 5 when started from the Fragment launcher, and 0 when the
     * extra is absent, as with the BaseActivity launcher.
     */
    private int itentTemp;
    private RelativeLayout layoutSearch;

    public static final int REQUEST_CODE = 108;
    /**
     * Result code that gotoMaintianCarinfEdit sends back to the caller when itentTemp is 5.
     */
    public static final int RESULT_C0DE = 2000;

    private static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_BRANCH = 1001;//品牌
    public static final int ACTION_CODE_CARTYPE = 1002;//车型
    /**
     * In ACTION_CODE_CARTYPE mode a brand tap ends the screen and returns the brand name; any
     * other value runs the full brand-series-model cascade.
     */
    private int actionCode;
    public static final String CARTY = "carType";

    //跳转
    public static void launch(BaseActivity activity, int actionCode) {
        // Carries only the action code, so itentTemp reads 0 and a successful save or a back press
        // opens MainActivity before finishing.
        Intent intent = new Intent(activity, CarVehicleMaintainServiceActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }
    public static void launch(Fragment fragment) {
        // Sets no action code, so actionCode falls back to ACTION_CODE_BRANCH, and "regeistintent"
        // 5 makes a model tap return its choice to the fragment instead of saving it.
        // "maintainFragment" is not read anywhere in this class.
        Intent intent = new Intent(fragment.getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bumdle = new Bundle();
        bumdle.putInt("maintainFragment", 0);
        bumdle.putInt("regeistintent", 5);
        intent.putExtras(bumdle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Falls back to the brand cascade when the caller passed no action code.
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_BRANCH);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The inflated root is kept because the brand list helper builds its views from it once
        // brands arrive.
        view = LayoutInflater.from(this).inflate(R.layout.activity_car_vehicle, null);
        setContentView(view);
        initView();
    }

    @Override
    public void setListener() {

    }

    private void initView() {
        setBack(R.drawable.icon_reback);
        setBATitleColor(context.getResources().getColor(R.color.color_text_little_black));
        setBATitleBackColor(context.getResources().getColor(R.color.white));
        setTitleLeftListener();
        setBAMainTitle(context.getResources().getString(R.string.toast_set_carinfo_cartype));

        itentTemp = this.getIntent().getIntExtra("regeistintent", 0);
        listviewSertes = (ListView) findViewById(R.id.listLineVehicle);
        listModelVehicle = (ListView) findViewById(R.id.listModelVehicle);
        listBrandVehicle = (ListView) findViewById(R.id.listBrandVehicle);
        linearSearchVehicle = (LinearLayout) findViewById(R.id.linearSearchVehicle);
        etSearchVehicle = (EditText) findViewById(R.id.etSearchVehicle);
        // With no input type the keyboard never opens, so the field behaves as a button whose
        // click is handled in onClick.
        etSearchVehicle.setInputType(InputType.TYPE_NULL);//禁止弹出键盘
        // The touch handler always returns false, so scrolling and item clicks on these lists work
        // as normal.
        listBrandVehicle.setOnTouchListener(this);
        listviewSertes.setOnTouchListener(this);
        listModelVehicle.setOnTouchListener(this);
        etSearchVehicle.setOnClickListener(this);
        etSearchVehicle.setFocusable(true);
        linearCBLine = (LinearLayout) findViewById(R.id.linearCBLine);
        linearCBModel = (LinearLayout) findViewById(R.id.linearCBModel);
        carSerializable = new CarSerializable();

        //车型判断
        if (actionCode == ACTION_CODE_CARTYPE) {
            layoutSearch = (RelativeLayout) findViewById(R.id.layoutSearch);
            layoutSearch.setVisibility(View.GONE);
        }
        // Starts the cascade; the series and model lists stay empty until a brand is chosen.
        getBrandResponse();
    }

    @Override
    public void initData() {

    }

    public void getBrandResponse() {
        getModel()
                .getBrandResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BrandParentResponse>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(BrandParentResponse carBrand) {
                        super.onNext(carBrand);
                        // Only result "10000" builds the brand list. Any other result leaves
                        // vehicleResoiurce null, and the search field then just shows a toast.
                        if ("10000".equals(carBrand.getResult())) {
                            // Passing the activity as the IBrandClick target routes brand taps
                            // back to getBrandName.
                            vehicleResoiurce = new VehicleResoiurceMaintainService(context,
                                    carBrand, itentTemp, CarVehicleMaintainServiceActivity.this, listBrandVehicle);
                            vehicleResoiurce.initViews(view);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", true, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The dialog is dismissed here and also in onError, so it closes whether
                        // the request succeeds or fails.
                        CustomProgress.dismissDialog();
                    }
                });
    }

    public void getSeriesResponse(String number) {
        getModel()
                .getSeriesResponse(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<SeriesParentResponse>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(final SeriesParentResponse serteses) {
                        super.onNext(serteses);
                        // Each successful response replaces the series adapter and click listener.
                        // The listener captures this response, so positions map onto the list
                        // shown.
                        if ("10000".equals(serteses.getResult())) {
                            VehicleSertesMaintainServiceAdapter mSertesAdapter = new VehicleSertesMaintainServiceAdapter(
                                    context, serteses.getSeriess());
                            linearCBLine.setVisibility(View.VISIBLE);
                            listviewSertes.setAdapter(mSertesAdapter);

                            listviewSertes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Debounce on the shared static Config.LastClick: taps at t=0
                                    // and t=800 ms load models only once. Because the model list
                                    // checks the same field against 500 ms, a model tap 600 ms
                                    // after a series tap still passes.
                                    if(System.currentTimeMillis() - Config.LastClick > 1000){
                                        Config.LastClick = System.currentTimeMillis();
                                        // The line name is stored before models are requested, so
                                        // it is in place when a model tap builds the combined
                                        // name.
                                        carSerializable.setCarLine(serteses.getSeriess().get(position).getName());
                                        getModelResponse(serteses.getSeriess().get(position).getNumber());
                                    }
                                }
                            });
                        } else if ("24001".equals(serteses.getResult())) {
                            ToastView.setToast(context, serteses.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", true, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }
                });
    }

    public void getModelResponse(String number) {
        getModel()
                .getModelResponse(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ModelParentResponse>(this, null, false) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(final ModelParentResponse models) {
                        super.onNext(models);
                        if ("10000".equals(models.getResult())) {
                            VehicleModelMaintianServiceAdapter mSertesAdapter = new VehicleModelMaintianServiceAdapter(
                                    context, models.getModels());
                            linearCBModel.setVisibility(View.VISIBLE);
                            listModelVehicle.setAdapter(mSertesAdapter);
                            listModelVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Shorter 500 ms window than the series list, but it shares
                                    // the same timestamp.
                                    if (System.currentTimeMillis() - Config.LastClick > 500) {
                                        Config.LastClick = System.currentTimeMillis();
                                        carSerializable.setCarModel(models.getModels().get(position).getName());
                                        // The model code stored here is the model's number, and
                                        // getVehicleResult saves that value as the car model id.
                                        carSerializable.setCarModelCode(models.getModels().get(position).getNumber());
                                        // Fragment mode returns a "brand-line-model" string, for
                                        // example "A-B-C", together with the model number, and
                                        // never calls the server.
                                        if (itentTemp == 5) {
                                            gotoMaintianCarinfEdit((carSerializable.getCarBrand()
                                                            + "-" + carSerializable.getCarLine() + "-" + carSerializable.getCarModel()),
                                                    models.getModels().get(position).getNumber());
                                        } else {
                                            // The request is keyed on the model number, not its
                                            // name.
                                            getVehicleResult(models.getModels().get(position).getNumber());
                                        }
                                    }
                                }
                            });
                        } else if ("24001".equals(models.getResult())) {
                            ToastView.setToast(context, models.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", true, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }
                });
    }

    public void getVehicleResult(String MODLEID) {
        getModel()
                .getSetCarVehicle(MODLEID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(CarVehicleMaintainServiceActivity.this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Only "1000" counts as success here. Any other result keeps the screen
                        // open so the user can pick again.
                        if ("1000".equals(baseBean.getRESULT())) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_fix_success), Toast.LENGTH_SHORT).show();
                            // Persists the choice locally only after the server accepted it, using
                            // the same dash-joined name format as the fragment path.
                            mSharedFileUtils.setCarModelId(carSerializable.getCarModelCode());
                            mSharedFileUtils.setVehicleInfo(carSerializable.getCarBrand() + "-"
                                    + carSerializable.getCarLine() + "-" + carSerializable.getCarModel());

                            // Reads the extra again instead of using itentTemp; the value is the
                            // same because both come from this launch intent.
                            int temp = getIntent().getExtras().getInt("regeistintent");
                            if (temp == 0) {
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        CustomProgress.show(context, "", false, false, null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CustomProgress.dismissDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
            case R.id.etSearchVehicle:
                // Search needs the loaded brand list, which it receives serialized under
                // "brandinfo". Its answer returns through onActivityResult with request code 100.
                if (vehicleResoiurce == null || vehicleResoiurce.getBrandList() == null
                        || vehicleResoiurce.getBrandList().size() == 0) {
                    ToastView.setToast(context, getResources().getString(R.string.vehicle_brand));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, SearchVehicleActivity.class);
                    Bundle bumdle = new Bundle();
                    ListMapSerializable listMapSerializable = new ListMapSerializable();
                    listMapSerializable.setSortModelList(vehicleResoiurce.getBrandList());
                    bumdle.putSerializable("brandinfo", listMapSerializable);
                    bumdle.putInt("vehicleInfo", 1);
                    intent.putExtras(bumdle);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In car-type mode back simply closes; otherwise it follows the same MainActivity rule as
        // a successful save.
        if (actionCode == ACTION_CODE_CARTYPE) {
            finish();
        } else {
            int temp = getIntent().getExtras().getInt("regeistintent");
            if (temp == 0) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void getBrandName(String value, String num, int position) {
        if (actionCode == ACTION_CODE_CARTYPE) {
            Intent intent = new Intent();
            // The brand name is the whole result; the brand number passed in is not used in this
            // mode.
            intent.putExtra(CARTY, value);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            carSerializable.setCarBrand(value);
            // Hides the model panel because models of the previously chosen series no longer match
            // the new brand.
            linearCBModel.setVisibility(View.GONE);
            // Highlights the tapped row before the series request, so the list shows the choice
            // while the request loads.
            vehicleResoiurce.getBrandAdapter().setSelection(position);
            vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();
            getSeriesResponse(num);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every branch falls through to return false, so touches are never consumed.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return false;
    }

    private void gotoMaintianCarinfEdit(String vehicle, String modelId) {
        // The intent is never started. It only carries the choice back as result data, under
        // "maintainVehicle" and "maintainVehicleCode", before the screen finishes.
        Intent intent = new Intent(context, MainTainFragmentActivity.class);
        Bundle bumdle = new Bundle();
        bumdle.putString("maintainVehicle", vehicle);
        bumdle.putString("maintainVehicleCode", modelId);
        intent.putExtras(bumdle);
        setResult(RESULT_C0DE, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data are ignored, so cancelling the search screen leaves the current
        // selection unchanged.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // Result code 200 from the search screen repeats getBrandName's brand path:
                    // "sersets" is taken as the brand name and "carnum" as the brand number used
                    // to fetch series.
                    if (resultCode == 200) {
                        linearCBModel.setVisibility(View.GONE);
                        String sersets = data.getExtras().getString("sersets");
                        String carnum = data.getExtras().getString("carnum");
                        int position = data.getExtras().getInt("brandposition");
                        // The guard covers a result arriving before the brand list has loaded; the
                        // series request still runs.
                        if (vehicleResoiurce != null) {
                            vehicleResoiurce.getBrandAdapter().setSelection(position);
                            vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();
                        }
                        carSerializable.setCarBrand(sersets);
                        // Scrolls the brand list to the chosen row, in addition to highlighting it
                        // in the adapter.
                        listBrandVehicle.setSelection(position);
                        getSeriesResponse(carnum);
                    }
                    break;
            }
        }
    }
}
