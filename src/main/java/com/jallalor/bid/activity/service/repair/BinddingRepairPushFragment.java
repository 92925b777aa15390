/*
 * Builds and submits a repair-bid request form: plate, vehicle, phone and address are filled from
 * ClySDK, SharedFileUtils and a one-shot location request. The problem description can be
 * pre-filled from a bound CheckRecord or from a self-diagnosis report fetched over HTTP.
 * mViewModel picks that source, so setViewModel, setRecord and setSelfDiagnosis must be called
 * before the view is created, because initData reads them in onViewCreated. Place, vehicle, record
 * and image pickers report back through onActivityResult, which updates SharedFileUtils and the
 * views. gotoFreeCheck validates the form and hands a RepairFreeCheck to
 * FreeCheckServiceShopsActivity. An OnBiddingSuccessEvent from EventBus finishes the host
 * activity.
 */
package com.jallalor.bid.activity.service.repair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.pricerepair.IPriceRepairContract;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairPresenter;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectPicPopupWindow;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.SystemUtils;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BinddingRepairPushFragment extends BaseFragment<IPriceRepairContract.IPresenter> implements IPriceRepairContract.IView, View.OnClickListener {

    public static final int REQUEST_CODE = 1008611;
    /**
     * Request code handed to ImagePickerHelper in onAddClick; onActivityResult does not switch on
     * it, because picked images are read from every result before the switch.
     */
    public static final int REQ_ALBUM = 1086;
    private SelectPicPopupWindow menuWindow = null;
    private IconGridView gridview;
    private NestedScrollView layoutNestedScrollView;
    private TextView tvPlaceHomeSP;//上门地址
    private TextView tvQuesDes;//问题描述
    private TextView tvGoHomeService;
    private TextView tvRelainSR;
    private RelativeLayout rlPlaceMapSR;
    private EditText etPhoneSR;
    private EditText etSRQuestion;//问题描述
    private TextView tvCarTypeSR;
    private TextView tvCarVehicleSR;
    private ImageButton ivLocationSR;
    private LinearLayout rlSystemReportSR;
    private ToggleButton tbReplainSR;
    private ToggleButton tbPlaceGoHomeSR;
    private ImageAdapter mAdapter;
    private ImageView imgPhone;
    private ImageView imgServiceType;
    /**
     * Assigned in initData, so it is null until onViewCreated; refreshAddress callbacks,
     * gotoFreeCheck and onActivityResult all write or read through it.
     */
    SharedFileUtils mSharedFileUtils;
    private TextView tvSystemFaultSR;
    /**
     * Clear button for the description; afterTextChanged keeps it visible only while etSRQuestion
     * has text.
     */
    private Button deleteSelect;

    //绑定的检测报告
    private CheckRecord record;

    public ViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Chooses how the report row is drawn in initData and what a tap on it opens; NORMAL leaves
     * the report summary empty.
     */
    private ViewModel mViewModel = ViewModel.NORMAL;//默认正常模式，不绑定报告

    @Override
    public IPriceRepairContract.IPresenter providerPresenter() {
        // Presenter is created over the shared OkttpModel instance.
        return new PriceRepairPresenter(OkttpModel.getInstance());
    }

    public CheckRecord getRecord() {
        return record;
    }

    public void setRecord(CheckRecord record) {
        this.record = record;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied;
        // the lint warning for this is suppressed above.
        View view = inflater.inflate(R.layout.frag_bidding_repair_push, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView, so each view lifetime registers
        // exactly once.
        EventBus.getDefault().register(this);
        // Runs after initView in onCreateView, because every step here writes into views found
        // there.
        initData();
    }


    private void initData() {
        mSharedFileUtils = SharedFileUtils.getInstance(getContext());
        //如果获取shopscity为空，以定位为准，不为空为默认地点
        mSharedFileUtils.setCity(mSharedFileUtils.getShopsCity());
        // false keeps the locating and failure toasts silent for this automatic request; only the
        // location button passes true.
        refreshAddress(false);

        // 车牌号
        String plate = ClySDK.getInstance().getCarPlate();
        // Plate falls back from the SDK plate to the saved main car number, then to a placeholder
        // string.
        if (TextUtils.isEmpty(plate)) {
            if (!TextUtils.isEmpty(mSharedFileUtils.getMainCarNum())) {
                plate = mSharedFileUtils.getMainCarNum();
            } else {
                plate = getString(R.string.tv_carnum_repair_dtc_shops);
            }
        }
        showPlate(plate);

        //车辆信息
        if (!TextUtils.isEmpty(ClySDK.getInstance().getCarModel())) {
            showVehicleInfo(ClySDK.getInstance().getCarModel());
        } else if (!TextUtils.isEmpty(mSharedFileUtils.getCarVehicle())) {
            showVehicleInfo(mSharedFileUtils.getCarVehicle());
        }

        //联系方式
        showPhone(ClySDK.getInstance().getPhone());

        // RECORD and REALTIME draw from the record field; SELFREPORT shows the uuid and fetches
        // fault codes for it; NORMAL draws nothing.
        if (mViewModel == ViewModel.RECORD || mViewModel == ViewModel.REALTIME) {
            //使用传过来的record进行绘制
            showReportSketchByRecord(record);
        } else if (mViewModel == ViewModel.SELFREPORT) {
            // uuid is only set by setSelfDiagnosis, so that call must precede view creation in
            // this mode or the text shows null.
            showReportSketchByUUID(uuid);
            getSelftChckPreport(uuid);
        }
    }

    @Override
    public void showPlate(String plate) {
        // Same placeholder as initData, so an empty plate from any caller still shows text.
        if (TextUtils.isEmpty(plate)) {
            tvCarTypeSR.setText(getString(R.string.tv_carnum_repair_dtc_shops));
        } else {
            tvCarTypeSR.setText(plate);
        }
    }

    @Override
    public void showPhone(String phone) {
        etPhoneSR.setText(phone);
    }

    @Override
    public void showVehicleInfo(String vehicle) {
        // An empty value is ignored, keeping whatever vehicle text is already shown.
        if (!TextUtils.isEmpty(vehicle)) {
            tvCarVehicleSR.setText(vehicle);
        }
    }

    @Override
    public void showAddress(String address) {
        tvPlaceHomeSP.setText(address);
    }

    @Override
    public void refreshAddress(boolean tip) {
        // Wraps the one-shot location callback in an Observable so it can be tied to the fragment
        // with bindToLifecycle() from the base class and delivered on the main thread before
        // touching views.
        Observable.create(new Observable.OnSubscribe<BDLocation>() {
            @Override
            public void call(final Subscriber<? super BDLocation> subscriber) {
                BDLocationUtils.requestOnceLocation(getContext(), new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // Emits one location and completes, so onNext runs at most once per
                        // request.
                        subscriber.onNext(bdLocation);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(this.<BDLocation>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BDLocation>() {
                    @Override
                    public void onStart() {
                        if (tip) {
                            showToast("正在定位...");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (tip) {
                            showToast("定位失败!");
                        }
                    }

                    @Override
                    public void onNext(BDLocation bdLocation) {
                        // Stores latitude and longitude as one comma-joined string, e.g. 31.2 and
                        // 121.5 become "31.2,121.5", then overwrites province, city and region
                        // with the located values.
                        String address = bdLocation.getAddrStr();
                        showAddress(address);
                        // 将获取的经纬度赋值给 自己的发布框
                        mSharedFileUtils.setMineAddressLatLon(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                        mSharedFileUtils.setProvince(bdLocation.getProvince());
                        mSharedFileUtils.setCity(bdLocation.getCity());
                        mSharedFileUtils.setRegion(bdLocation.getDistrict());
                        // The district becomes the detail handed to PlaceSelectActivity by
                        // gotoPlaceSelect.
                        placeDetail = bdLocation.getDistrict();
                    }
                });
    }

    /**
     * Detail sent to the place picker: the located district after refreshAddress, or the street
     * address returned by the picker.
     */
    private String placeDetail = "";

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_repair_sprice);
    }

    /**
     * View.OnScrollChangeListener, set on the scroll view below, exists only from API 23, hence
     * the annotation.
     */
    @TargetApi(23)
    private void initView(View view) {
        // Hides the repair-service section and its divider in this form.
        view.findViewById(R.id.viewLayoutRepairService).setVisibility(View.GONE);
        view.findViewById(R.id.layoutRepairService).setVisibility(View.GONE);
        layoutNestedScrollView = (NestedScrollView) view.findViewById(R.id.layoutNestedScrollView);
        tvPlaceHomeSP = (TextView) view.findViewById(R.id.tvPlaceHomeSP);
        tvPlaceHomeSP.setOnClickListener(this);
        tvQuesDes = (TextView) view.findViewById(R.id.tvQuesDes);
        tvGoHomeService = (TextView) view.findViewById(R.id.tvGoHomeService);
        etPhoneSR = (EditText) view.findViewById(R.id.etPhoneSR);
        etSRQuestion = (EditText) view.findViewById(R.id.etSRQuestion);
        tvSystemFaultSR = (TextView) view.findViewById(R.id.tvSystemFaultSR);
        tbReplainSR = (ToggleButton) view.findViewById(R.id.tbReplainSR);
        tbPlaceGoHomeSR = (ToggleButton) view.findViewById(R.id.tbPlaceGoHomeSR);
        tvCarTypeSR = (TextView) view.findViewById(R.id.tvCarTypeSR);
        tvRelainSR = (TextView) view.findViewById(R.id.tvRelainSR);
        tvCarVehicleSR = (TextView) view.findViewById(R.id.tvCarVehicleSR);
        tvCarVehicleSR.setOnClickListener(this);
        ivLocationSR = (ImageButton) view.findViewById(R.id.ivLocationSR);
        rlPlaceMapSR = (RelativeLayout) view.findViewById(R.id.rlPlaceMapSR);
        rlSystemReportSR = (LinearLayout) view.findViewById(R.id.rlSystemReportSR);
        gridview = (IconGridView) view.findViewById(R.id.noScrollgridview);
        imgPhone = (ImageView) view.findViewById(R.id.imgPhone);
        imgServiceType = (ImageView) view.findViewById(R.id.imgServiceType);
        deleteSelect = (Button) view.findViewById(R.id.deleteSelect);
        deleteSelect.setOnClickListener(this);

        // Enlarges the small clear button's touch area by 20 on each side via a touch delegate.
        CommonUtils.expandViewTouchDelegate(deleteSelect, 20, 20, 20, 20);

        rlSystemReportSR.setOnClickListener(this);
        ivLocationSR.setOnClickListener(this);
        // Lets a long pre-filled fault description scroll inside the EditText.
        etSRQuestion.setMovementMethod(ScrollingMovementMethod.getInstance());
        layoutNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                gridview.setFocusable(true);
            }
        });
        // Phone starts read-only; TYPE_NULL stops keyboard input until the contact toggle is
        // switched on.
        etPhoneSR.setInputType(InputType.TYPE_NULL);
        // Contact toggle on makes the phone editable with darker colours and moves the cursor to
        // the end; off greys it out and makes it read-only again.
        tbReplainSR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    imgPhone.setImageResource(R.drawable.icon_phone_surppot_bid_big);
                    tvRelainSR.setTextColor(getResources().getColor(R.color.black));
                    etPhoneSR.setTextColor(getResources().getColor(R.color.bn_company_color));
                    etPhoneSR.setInputType(InputType.TYPE_CLASS_TEXT);
                    etPhoneSR.setSelection(etPhoneSR.getText().length());
                } else {
                    imgPhone.setImageResource(R.drawable.icon_phone_surppot_bid_big2);
                    tvRelainSR.setTextColor(getResources().getColor(R.color.repair_sprice_gray_color));
                    etPhoneSR.setTextColor(getResources().getColor(R.color.repair_sprice_gray_color));
                    etPhoneSR.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        // Door-to-door toggle shows the address row only while checked; gotoFreeCheck checks the
        // address only in that state.
        tbPlaceGoHomeSR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    imgServiceType.setImageResource(R.drawable.icon_door2door_bid_big);
                    rlPlaceMapSR.setVisibility(View.VISIBLE);
                    tvGoHomeService.setTextColor(getResources().getColor(R.color.black));
                } else {
                    imgServiceType.setImageResource(R.drawable.icon_door2door_bid_big2);
                    rlPlaceMapSR.setVisibility(View.GONE);
                    tvGoHomeService.setTextColor(getResources().getColor(R.color.repair_sprice_gray_color));
                }
            }
        });
        etSRQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for programmatic setText, so pre-filled reports show the clear button
                // as well.
                if (s.length() != 0) {
                    deleteSelect.setVisibility(View.VISIBLE);
                } else {
                    deleteSelect.setVisibility(View.GONE);
                }
                // Counter shows length over 250, e.g. 12 characters gives "12/250"; it does not
                // cut input at 250.
                tvQuesDes.setText(s.length() + "/" + 250);
            }
        });

        // Transparent selector hides the grid's default press highlight.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //默认Adapter
        mAdapter = new ImageAdapter(getContext());
        mAdapter.setCallBack(new ImageAdapter.CallBack() {

            @Override
            public void onRemove(int position, String path) {
                // Removing a thumbnail also deletes that file path from storage.
                FileUtil.delFile(path);
            }

            @Override
            public void onAdd(int position, String path) {

            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> tempData) {
                PhotoActivity.startActivity(activity, tempData, position, true);
            }

            @Override
            public void onAddClick() {
                // Storage and camera permissions must be granted before the picker opens; a
                // refusal only shows a toast.
                String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                JBTPermissionUtils.checkPermission(activity, permission, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        SystemUtils.hideKeyboard(getActivity());
                        // Remaining slots are 6 minus images already held, e.g. 4 images leave 2
                        // to pick; at 0 only a toast is shown.
                        int count = 6 - mAdapter.getDataCount();
                        if (count == 0) {
                            showToast("最多上传6张图片");
                        } else {
                            ImagePickerHelper.builder()
                                    .withFragment(BinddingRepairPushFragment.this)
                                    .withCrop(false)
                                    .withShowCamera(true)
                                    .withSelectLimit(count)
                                    .withRequestCode(REQ_ALBUM)
                                    .build()
                                    .starPicker();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        ToastUtils.show(activity, "没有权限不能使用该功能");
                    }
                });
            }
        });
        //设置adapter
        gridview.setAdapter(mAdapter);
    }

    @Override
    public void gotoPlaceSelect() {
        // Result comes back under request code 100 and is handled in onActivityResult, which
        // expects result code 200.
        Intent placeIntent = new Intent(getContext(), PlaceSelectActivity.class);
        Bundle placeBundle = new Bundle();
        placeBundle.putString("detailplace", placeDetail);
        placeBundle.putInt("placeselect", 0);
        placeIntent.putExtras(placeBundle);
        startActivityForResult(placeIntent, 100);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bnCommitSR:
                gotoFreeCheck();
                break;
            case R.id.rlSystemReportSR:
                // Report row: RECORD and REALTIME open the bound record's detail; NORMAL first has
                // BindUtils.assertSn check the device and only on success opens the record
                // chooser.
                if (mViewModel == ViewModel.RECORD || mViewModel == ViewModel.REALTIME) {
                    gotoCheckReport();
                } else if (mViewModel == ViewModel.NORMAL) {
                    BindUtils.assertSn(BinddingRepairPushFragment.this, new BindUtils.OnAssertSuccessListener() {
                        @Override
                        public void onAssertSuccess() {
                            gotoCheckRecord();
                        }
                    });
                } else if (mViewModel == ViewModel.SELFREPORT) {
                    gotoSelfCheckReport();
                }
                break;
            case R.id.ivLocationSR:
                refreshAddress(true);
                break;
            case R.id.deleteSelect:
                // Clearing also fires afterTextChanged, which resets the counter to "0/250".
                etSRQuestion.setText("");
                etSRQuestion.setFocusable(true);
                deleteSelect.setVisibility(View.GONE);
                break;
            case R.id.tvCarVehicleSR:
                gotoVehicleChoose();
                break;
            case R.id.tvPlaceHomeSP:
                gotoPlaceSelect();
            default:

                break;
        }
    }

    /**
     * 进入车辆选择页面
     */
    private void gotoVehicleChoose() {
        // Result returns under request code 1000 with key maintainVehicle.
        Intent intent = new Intent(getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 0);
        bundle.putInt("regeistintent", 5);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    /**
     * Checks run in order and the first failure stops the submit: phone shorter than 11 when
     * contact is on, missing city or region for home service, empty address text, empty vehicle,
     * then no report summary with a description under 5 characters. E.g. contact on with a
     * 7-character phone only shows the phone toast.
     */
    public void gotoFreeCheck() {
        System.out.println("###gotoFreeCheck");
        if (tbReplainSR.isChecked() && (etPhoneSR.getText().toString().length() < 11)) {
            showToast(getString(R.string.toast_set_phoneele));

        } else if (tbPlaceGoHomeSR.isChecked() && (TextUtils.isEmpty(mSharedFileUtils.getCity()) || TextUtils.isEmpty(mSharedFileUtils.getRegion()))) {
            // Positive button sends the user to the place picker to fill city and region; the
            // other button only dismisses.
            DialogUtils.showPromptDialog(getContext(),
                    getString(R.string.str_dia_message_place),
                    getString(R.string.dialog_no),
                    getString(R.string.str_dia_bnright_place),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                gotoPlaceSelect();
                            }
                        }
                    });
        } else if (tbPlaceGoHomeSR.isChecked() && TextUtils.isEmpty(tvPlaceHomeSP.getText().toString())) {
            DialogUtils.showTip(getContext(), getString(R.string.toast_set_place_dtc), "确定", null);

        } else if (TextUtils.isEmpty(tvCarVehicleSR.getText().toString())) {
            showToast(getString(R.string.toast_vehicle_service));

        } else if ((TextUtils.isEmpty(tvSystemFaultSR.getText().toString())) && (etSRQuestion.getText().toString().length() < 5)) {
            showToast(getString(R.string.toast_repair_describe_service));
        } else {
            String userName = ClySDK.getInstance().getUser();
            String guid = mSharedFileUtils.getGuid();
            String vehicleInfo = tvCarVehicleSR.getText().toString();
            // Toggles are sent as "1" for checked and "0" for unchecked.
            String allowConnect = tbReplainSR.isChecked() ? "1" : "0";
            String repairMode = tbPlaceGoHomeSR.isChecked() ? "1" : "0";
            String sn = ClySDK.getInstance().getSn();
            // Same plate fallback as initData but without the placeholder, so the value may be
            // empty.
            String plate = !TextUtils.isEmpty(ClySDK.getInstance().getCarPlate()) ? ClySDK.getInstance().getCarPlate() : mSharedFileUtils.getMainCarNum();
            String name = ClySDK.getInstance().getName();
            String gender = ClySDK.getInstance().getGender();
            String tel = etPhoneSR.getText().toString();
            // Province is sent as an empty string, while city and region come from
            // SharedFileUtils.
            String province = "";
            String city = mSharedFileUtils.getCity();
            String region = mSharedFileUtils.getRegion();
            String address = tvPlaceHomeSP.getText().toString();
            String description = etSRQuestion.getText().toString();
            String repairType = "维修服务";
            String faultcodes = null;
            String TimeFaults = null;
            // Both fault fields stay null when no record is bound, as in NORMAL and SELFREPORT
            // modes.
            if (record != null) {
                faultcodes = record.faults();
            }
            if (record != null) {
                TimeFaults = record.normals();
            }
            String uuid = this.uuid;
            // Field map is built by ParamsPostData; uuid is null unless setSelfDiagnosis was
            // called.
            Map<String, Object> mapParams = ParamsPostData.paramsSpriceService("26", userName, guid, vehicleInfo, allowConnect, repairMode, sn, plate, name, gender, tel, province, city, region, address, description, repairType, faultcodes, TimeFaults, uuid);
            Intent intent = new Intent(getContext(), FreeCheckServiceShopsActivity.class);
            Bundle bundle = new Bundle();
            RepairFreeCheck repairFreeCheck = new RepairFreeCheck();
            repairFreeCheck.setStringObjectMap(mapParams);
            System.out.println("##mapParams:" + mapParams);
            // Compressed image paths from the adapter travel with the map inside the serializable
            // RepairFreeCheck under key "freecheck".
            List<String> images = mAdapter.getImages();
            repairFreeCheck.setDrr(images);
            System.out.println("##drr:" + images);
            bundle.putSerializable("freecheck", repairFreeCheck);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // BindUtils sees every result first, before images and request codes are handled here.
        BindUtils.handleResult(requestCode, resultCode, data);

        // Called for every result before the switch; each picked image's compressed path is
        // appended to the grid.
        List<ImagePickerLocalMedia> selectList = ImagePickerHelper.obtainMultipleResult(data);
        for (ImagePickerLocalMedia imagePickerLocalMedia : selectList) {
            mAdapter.add(imagePickerLocalMedia.getCompressPath());
        }

        switch (requestCode) {
            case 100:
                // 200 is the picker's own success code; the view shows city, region and street
                // joined, e.g. "CityA" + "DistrictB" + "Road 1".
                if (resultCode == 200) {//street address
                    if (data != null) {
                        String address = data.getStringExtra("address");
                        String city = data.getStringExtra("city");
                        String regin = data.getStringExtra("regin");
                        placeDetail = address;
                        mSharedFileUtils.setCity(city);
                        mSharedFileUtils.setRegion(regin);
                        showAddress(city + regin + address);
                    }
                }
                break;
            case 1000:
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE) {
                    if (data != null) {
                        showVehicleInfo(data.getExtras().getString("maintainVehicle"));
                    }
                }
                break;
            case CheckRecordActivity.REQUEST_CODE:
                // The chosen record is passed through the GuiglobalService slot "reportVal" rather
                // than the intent, and is used only if it is a CheckRecord.
                Object object = GuiglobalService.getGlobalGuiService("reportVal");
                if (object instanceof CheckRecord) {
                    CheckRecord record = (CheckRecord) object;
                    setRecord(record);
                    showReportSketchByRecord(record);//绘制Header
                }
                // Cleared afterwards so a later result cannot pick up a stale record.
                GuiglobalService.setGlobalGuiService("reportVal", null);//设置空
                break;
            default:
                break;
        }

    }

    //启动检测选择界面
    @Override
    public void gotoCheckRecord() {
        CheckRecordActivity.launch(this);
    }

    // 跳转到检测详情界面
    @Override
    public void gotoCheckReport() {
        // Detail screen is pushed with its bidding entry hidden, so it cannot start another bid
        // from there.
        CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();
        fragment.setRecord(record);
        fragment.setShowBidding(false);
        pushView(fragment, null);
    }

    @Override
    public void gotoSelfCheckReport() {
        Intent intent = new Intent();
        intent.setClass(getContext(), SelfDiagnosisReportActivity.class);
    }

    @Override
    public void getSelftChckPreport(String mUuid) {
        // Posts the report uuid; the response is parsed with Gson into GetDetailResponse on the
        // callback.
        RequestParams params = ParamsPostData.paramsCheckReport(mUuid);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.addHeader("Content-Type", "text/html");
        asyncHttpClient.addHeader("charset", "UTF-8");
        asyncHttpClient.post(com.jallalor.okhttp.HttpConfig.resolve("https://api.repairbid.example/v1/"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                //转换返回数据
                String data = new String(responseBody);
                // Response bytes were decoded with the platform default charset; a null parse or
                // any missing level below leaves the description unchanged.
                GetDetailResponse getDetailResponse = new Gson().fromJson(data, GetDetailResponse.class);
                StringBuilder faultMessage = new StringBuilder();
                if (getDetailResponse != null && getDetailResponse.getReportDetail() != null && getDetailResponse.getReportDetail().getSystems() != null) {
                    for (GetDetailResponse.ReportDetailBean.SystemsBean systemsBean : getDetailResponse.getReportDetail().getSystems()) {
                        if (systemsBean.getFaultcodes() != null) {
                            for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX faultcodesBeanX : systemsBean.getFaultcodes()) {
                                if (faultcodesBeanX.getFaultcodes() != null) {
                                    for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultcodesBean : faultcodesBeanX.getFaultcodes()) {

                                            // Literal backslash-n sequences in the explanation
                                            // become real line breaks; each code adds two lines to
                                            // the description.
                                            String message = "故障码：" + faultcodesBean.getDisplayCode() + "\n" +
                                                    "故障解析：" + (faultcodesBean.getExplainCn().replace("\\n", "\n")) + "\n";
                                            faultMessage.append(message);
                                    }
                                }
                            }
                        }
                    }

                }
                // Fills the description only when at least one fault code was found, replacing any
                // text typed so far.
                if (!TextUtils.isEmpty(faultMessage.toString())) {
                    etSRQuestion.setText(faultMessage.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showToast("获取诊断报告故障码失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //绘制Record报告视图方法
    @SuppressLint("SetTextI18n")
    @Override
    public void showReportSketchByRecord(CheckRecord record) {
        //设置报告摘要
        if (record != null) {
            //判断是否是自定义检测
            if (record.isCustomCheck()) {
                // Custom checks show only the faulty-system count; others prefix the score, e.g.
                // score 85 with 2 faulty systems.
                tvSystemFaultSR.setText(record
                        .getFaultSystemsCount() + "个系统存在故障");
            } else {
                tvSystemFaultSR.setText(record.getSCORE() + "分 "
                        + record.getFaultSystemsCount() + "个系统存在故障");
            }
            //问题描述
            StringBuilder builder = new StringBuilder();
            // Each faulty system adds a header line, then one code and one explanation line per
            // translated fault; the result replaces the description text.
            for (SystemBean systemBea : record.getFaultSystems()) {
                String systemName = "故障系统：" + systemBea.getSYSTEMNAME() + "\n";
                builder.append(systemName);

                for (FaultcodeTranslation faultcodeTranslation : systemBea.getFalutcodeTranslations()) {
                    String fault = "故障码：" + faultcodeTranslation.getFAULTCODE() + "\n" +
                            "故障解析：" + (faultcodeTranslation.getTEXT().replace("\\n", "\n")) + "\n";
                    builder.append(fault);
                }
            }
            String question = builder.toString();
            etSRQuestion.setText(question);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showReportSketchByUUID(String uuid) {
        // Self-diagnosis mode shows only the report number, not a score or fault count.
        tvSystemFaultSR.setText("检测报告编号:" + uuid);
    }

    private SelfDiagnosis selfDiagnosis;

    public SelfDiagnosis getSelfDiagnosis() {
        return selfDiagnosis;
    }

    /**
     * Also copies the uuid used by initData and the submission, so selfDiagnosis must not be null.
     */
    public void setSelfDiagnosis(SelfDiagnosis selfDiagnosis) {
        this.selfDiagnosis = selfDiagnosis;
        this.uuid = selfDiagnosis.getUuid();
    }

    private String uuid;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Deletes the FileUtils.SDPATH directory each time the view is destroyed.
        FileUtils.deleteDir(FileUtils.SDPATH);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread for the
     * matching event type.
     */
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        System.out.println("###onEventMainThread OnBiddingSuccess");
        //竞价成功后直接退出bindding页面
        Intent intent = new Intent();
        // Reports RESULT_OK with an empty intent, then closes the host activity.
        setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

    /**
     * Modes set by the caller before the view is created; initData and the report-row click branch
     * on them.
     */
    public enum ViewModel {
        /**
         * 带record，进入刷新修记录，就直接绘制终端数据
         */
        RECORD,
        /**
         * 带uuid，进行绘制uuid
         */
        SELFREPORT,
        /**
         * 按正常情况进行绘制
         */
        NORMAL,
        /**
         * realtime 实时模式，和record 模式绘制相同
         */
        REALTIME
    }
}
